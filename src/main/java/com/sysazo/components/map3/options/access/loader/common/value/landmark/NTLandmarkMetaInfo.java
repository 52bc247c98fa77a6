/*
 * Landmark meta information created from JSON, holding a serial, a map of named placements and the
 * original text. createFromJson returns null for blank input or for any exception from h, and
 * otherwise stores the input text on the result. equals and hashCode compare only the serial, so
 * two infos with the same serial but different placements are equal.
 */
package com.sysazo.components.map3.options.access.loader.common.value.landmark;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.landmark.parse.NTLandmarkPlacementParseData;

import java.util.HashMap;
import java.util.Map;

import mb.f_2;

import nb.c_2;

/**
 * ランドマークのメタ情報。<br>
 */
public class NTLandmarkMetaInfo {

    @c_2("serial")
    private String mSerial = null;

    @c_2("placement")
    private Map<String, NTLandmarkPlacementParseData> mPlacements = new HashMap<>();

    private String mMetaJson = null;

    private NTLandmarkMetaInfo() {

    }

    public static NTLandmarkMetaInfo createFromJson(final String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        f_2 jsonDecoder = new f_2();
        try {
            NTLandmarkMetaInfo info = jsonDecoder.h(json, NTLandmarkMetaInfo.class);
            info.mMetaJson = json;
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof NTLandmarkMetaInfo)) {
            return false;
        }

        final NTLandmarkMetaInfo info = (NTLandmarkMetaInfo)o;
        return TextUtils.equals(mSerial, info.getSerial());
    }

    @Override
    public int hashCode() {
        return mSerial == null ? 0 : mSerial.hashCode();
    }

    public String getMetaJson() {
        return mMetaJson;
    }

    public Map<String, NTLandmarkPlacementParseData> getPlacements() {
        return mPlacements;
    }

    public String getSerial() {
        return mSerial;
    }

    /**
     * A null serial also gives a hashCode of 0.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(mSerial);
    }

}
