package com.sysazo.components.map3.options.access.loader.common.value.additiontile;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.online.additiontile.NTAdditionTileServerInfoListener;

import java.util.ArrayList;
import java.util.List;

import mb.JsonEncoder;

import annotation.JsonKey;

public class NTAdditionTileMetaInfo {

    @JsonKey("serial")
    private String mSerial = "";

    @JsonKey("copyright")
    private List<String> mCopyright = new ArrayList<String>();

    private String mMetaJson = null;

    private NTAdditionTileMetaInfo() {
    }

    public static NTAdditionTileMetaInfo create(NTAdditionTileServerInfoListener listener) {
        NTAdditionTileMetaInfo metaInfo = new NTAdditionTileMetaInfo();
        metaInfo.mSerial = listener.getSerial() == null ? "" : listener.getSerial();
        metaInfo.mCopyright = new ArrayList<String>(listener.getCopyright());

        JsonEncoder encoder = new JsonEncoder();
        try {
            // Serialization runs after both fields are filled, so the stored text reflects them. A
            // failure makes the whole result null.
            metaInfo.mMetaJson = encoder.toJson(metaInfo);
        } catch (Exception e) {
            return null;
        }

        return metaInfo;
    }

    public static NTAdditionTileMetaInfo create(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JsonEncoder encoder = new JsonEncoder();
        NTAdditionTileMetaInfo metaInfo;
        try {
            metaInfo = encoder.fromJson(json, NTAdditionTileMetaInfo.class);
            // The input string is kept exactly as given rather than re-encoded from the parsed
            // fields.
            metaInfo.mMetaJson = json;
        } catch (Exception e) {
            return null;
        }

        return metaInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NTAdditionTileMetaInfo)) {
            return false;
        }

        NTAdditionTileMetaInfo another = (NTAdditionTileMetaInfo) obj;
        return TextUtils.equals(mSerial, another.getSerial());
    }

    @Override
    public int hashCode() {
        return mSerial == null ? 0 : mSerial.hashCode();
    }

    public List<String> getCopyright() {
        return mCopyright;
    }

    public String getMetaJson() {
        return mMetaJson;
    }

    public String getSerial() {
        return mSerial;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(mSerial);
    }

}
