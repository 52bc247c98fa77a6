package com.sysazo.components.map3.options.access.loader.common.value.map;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mb.JsonEncoder;

import jsonmapping.Disposable;

public class NTMapMetaInfo {

    @Disposable("region")
    private String mRegion = null;

    @Disposable("serial")
    private String mSerial = null;

    @Disposable("copyright")
    private Map<String, List<String>> mCopyright = new HashMap<>();

    private NTMapMetaInfo() {
    }

    public static NTMapMetaInfo createDefault() {
        return new NTMapMetaInfo();
    }

    public static NTMapMetaInfo createFromRegion(String regionName, String serialName) {
        // Only the serial is required here. A null region is accepted, but the result then fails
        // isValid.
        if (TextUtils.isEmpty(serialName)) {
            return null;
        }
        NTMapMetaInfo info = new NTMapMetaInfo();
        info.mRegion = regionName;
        info.mSerial = serialName;
        return info;
    }

    public static NTMapMetaInfo create(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        JsonEncoder encoder = new JsonEncoder();
        NTMapMetaInfo info = null;
        try {
            // Any parse exception is swallowed and null is returned, the same as for empty input.
            info = encoder.fromJson(jsonStr, NTMapMetaInfo.class);
        } catch (Exception e) {
            // Do nothing.
        }
        return info;
    }

    public static NTMapMetaInfo createDomestic(String jsonStr) {
        NTMapMetaInfo info = create(jsonStr);
        if (info == null) {
            return null;
        }
        // Replaces whatever region the JSON held, so every info from this factory reports "jp".
        info.mRegion = "jp";
        return info;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NTMapMetaInfo)) {
            return false;
        }
        NTMapMetaInfo other = (NTMapMetaInfo) o;
        // TextUtils.equals treats two nulls as equal, so two default instances are equal.
        return (TextUtils.equals(mRegion, other.getRegion()) && TextUtils.equals(mSerial, other.getSerial()));
    }

    @Override
    public int hashCode() {
        // Null-tolerant hash that matches equals. For example, region "jp" with a null serial
        // gives 31 * "jp".hashCode() + 0.
        int result = (mRegion == null) ? 0 : mRegion.hashCode();
        return 31 * result + ((mSerial == null) ? 0 : mSerial.hashCode());
    }

    public String getRegion() {
        return mRegion;
    }

    public String getSerial() {
        return mSerial;
    }

    public Map<String, List<String>> getCopyright() {
        return mCopyright;
    }

    /**
     * JSONから解析したデータが正しいかチェックします.
     *
     * @return 正しい場合はtrue,不正な場合はfalse
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mRegion) && !TextUtils.isEmpty(mSerial);
    }
}
