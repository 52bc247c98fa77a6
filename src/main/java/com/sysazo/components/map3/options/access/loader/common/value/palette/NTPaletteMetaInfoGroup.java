/*
 * Groups palette meta info for several regions, stored under the JSON key "header". Instances come
 * from decoding JSON text or from wrapping a single NTPaletteMetaInfo. isValid checks that the
 * list is non-empty and each entry is valid, and getMetaInfo then picks an entry by region.
 */
package com.sysazo.components.map3.options.access.loader.common.value.palette;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import mb.JsonEncoder;

import jsonannotations.JsonName;

public class NTPaletteMetaInfoGroup {
    @JsonName("header")
    private List<NTPaletteMetaInfo> mPaletteMetaInfoList;

    public NTPaletteMetaInfoGroup(List<NTPaletteMetaInfo> paletteMetaInfoList) {
        mPaletteMetaInfoList = paletteMetaInfoList;
    }

    public static NTPaletteMetaInfoGroup createFromJson(String json) {
        // Null or empty text returns null without decoding.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JsonEncoder encoder = new JsonEncoder();
        NTPaletteMetaInfoGroup info = null;
        try {
            // Any exception thrown while decoding is swallowed, so malformed JSON also yields null
            // and callers see only null.
            info = encoder.fromJson(json, NTPaletteMetaInfoGroup.class);
        } catch (Exception e) {
        }
        return info;
    }

    public static NTPaletteMetaInfoGroup createFromMetaInfo(NTPaletteMetaInfo metaInfo) {
        List<NTPaletteMetaInfo> paletteMetaInfoList = new ArrayList<NTPaletteMetaInfo>();
        // metaInfo is added as given, even when it is null.
        paletteMetaInfoList.add(metaInfo);
        return new NTPaletteMetaInfoGroup(paletteMetaInfoList);
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof NTPaletteMetaInfoGroup) {
            return equals((NTPaletteMetaInfoGroup) obj);
        }
        return false;
    }

    private boolean equals(final NTPaletteMetaInfoGroup other) {
        // List equality, so entry order matters; the list must be non-null.
        return mPaletteMetaInfoList.equals(other.mPaletteMetaInfoList);
    }

    @Override
    public int hashCode() {
        return mPaletteMetaInfoList.hashCode();
    }

    /**
     * 現状有効なデータか否か判定します.
     *
     * @return 有効なデータであればtrue
     */
    public boolean isValid() {
        // A null or empty list is invalid; otherwise a single invalid entry makes the whole group
        // invalid.
        if (mPaletteMetaInfoList == null || mPaletteMetaInfoList.isEmpty()) {
            return false;
        }

        for (NTPaletteMetaInfo metaInfo : mPaletteMetaInfoList) {
            if (!metaInfo.isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * パレットのメタ情報のリストを取得します.
     *
     * @return パレットのメタ情報のリスト
     */
    public List<NTPaletteMetaInfo> getPaletteMetaInfoList() {
        return mPaletteMetaInfoList;
    }

    /**
     * 個別パレットのメタ情報を取得します.
     *
     * @param region リージョンコード
     * @return 個別パレットのメタ情報
     */
    public NTPaletteMetaInfo getMetaInfo(final String region) {
        if (mPaletteMetaInfoList == null || mPaletteMetaInfoList.isEmpty()) {
            return null;
        }
        for (NTPaletteMetaInfo metaInfo : mPaletteMetaInfoList) {
            // Each scanned entry needs a non-null region, which a passing isValid ensures; returns
            // the first entry whose region matches, or null.
            if (metaInfo.getRegion().equals(region)) {
                return metaInfo;
            }
        }
        return null;
    }

}
