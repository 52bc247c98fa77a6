package com.sysazo.components.map3.options.access.loader.common.value.satellite;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mb.JsonEncoder;

import jsonannotation.JsonField;

public class NTMapSatelliteMetaInfo {

    @JsonField("serial")
    private String mSerial = null;

    @JsonField("copyright")
    private Map<String, List<String>> mCopyright = new HashMap<String, List<String>>();

    @JsonField("tilesize")
    public List<String> mTileSize = new ArrayList<String>();

    private String mMetaJson = null;

    private NTMapSatelliteMetaInfo() {
    }

    public static NTMapSatelliteMetaInfo create(final String metaJson) {
        if (TextUtils.isEmpty(metaJson)) {
            return null;
        }

        final JsonEncoder encoder = new JsonEncoder();

        try {
            final NTMapSatelliteMetaInfo metaInfo = encoder.fromJson(metaJson, NTMapSatelliteMetaInfo.class);
            // The raw text is kept alongside the parsed fields so getMetaJson can return exactly
            // what was read; instances from createDefault leave it null.
            metaInfo.mMetaJson = metaJson;
            return metaInfo;
        } catch (Exception ignored) {
        }
        return null;
    }

    public static NTMapSatelliteMetaInfo createDefault() {
        return new NTMapSatelliteMetaInfo();
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof NTMapSatelliteMetaInfo)) {
            return false;
        }

        final NTMapSatelliteMetaInfo target = (NTMapSatelliteMetaInfo) obj;

        return TextUtils.equals(mSerial, target.getSerial());
    }

    @Override
    public int hashCode() {
        return mSerial == null ? 0 : mSerial.hashCode();
    }

    public Map<String, List<String>> getCopyright() {
        return mCopyright;
    }

    public String getMetaJson() {
        return this.mMetaJson;
    }

    public String getSerial() {
        return mSerial;
    }

    public List<String> getTileSize() {
        return mTileSize;
    }

    /**
     * False for a createDefault instance, whose serial is null.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mSerial);
    }

}
