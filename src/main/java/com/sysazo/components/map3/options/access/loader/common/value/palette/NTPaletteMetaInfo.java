/*
 * Holds palette meta info for one region: the region name and a list of per-palette details,
 * mapped to the JSON keys "region" and "palette_details". Lookups scan the details linearly and
 * return the first match, either by palette name or by the "normal" type. isValid checks that the
 * region is non-empty and the details are present. equals and hashCode dereference both fields, so
 * they expect a valid instance.
 */
package com.sysazo.components.map3.options.access.loader.common.value.palette;

import android.text.TextUtils;

import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMetaInfoDetail;

import java.util.List;

import jsonannotations.JsonName;

public class NTPaletteMetaInfo {
    @JsonName("region")
    private String mRegion;
    @JsonName("palette_details")
    private List<NTPaletteMetaInfoDetail> mDetails;

    private NTPaletteMetaInfo() {
        // Leaves both fields null, which isValid reports as invalid.
        mRegion = null;
        mDetails = null;
    }

    /**
     * The list is kept by reference, so later changes to it show through getDetails.
     */
    protected NTPaletteMetaInfo(String region, List<NTPaletteMetaInfoDetail> details) {
        mRegion = region;
        mDetails = details;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof NTPaletteMetaInfo) {
            return equals((NTPaletteMetaInfo) obj);
        }
        return false;
    }

    private boolean equals(final NTPaletteMetaInfo other) {
        // Both fields must be non-null; list equality means the order of details and each detail's
        // equals both matter.
        return mRegion.equals(other.mRegion) && mDetails.equals(other.mDetails);
    }

    @Override
    public int hashCode() {
        return mRegion.hashCode() ^ mDetails.hashCode();
    }

    /**
     * 現状有効なデータか否か判定します.
     *
     * @return 有効なデータであればtrue
     */
    public boolean isValid() {
        // An empty details list still counts as valid; only null fails.
        return !(TextUtils.isEmpty(mRegion) || mDetails == null);
    }

    /**
     * 対象のパレットを保持しているか否かチェックします.
     *
     * @param paletteName パレット名
     * @return 対象のパレットを保持していればtrue
     */
    public boolean hasCustomPalette(String paletteName) {
        return getDetail(paletteName) != null;
    }

    /**
     * 対象のパレットのメタ情報を取得します.
     *
     * @param paletteName パレット名
     * @return 対象のパレットのメタ情報
     */
    public NTPaletteMetaInfoDetail getDetail(String paletteName) {
        if (mDetails == null) {
            return null;
        }
        for (NTPaletteMetaInfoDetail detail : mDetails) {
            // Returns the first detail whose name equals paletteName, or null if none matches or
            // the details are absent.
            if (detail.getPaletteName().equals(paletteName)) {
                return detail;
            }
        }
        return null;
    }

    /**
     * デフォルトのパレットのメタ情報を取得します.
     *
     * @return デフォルトのパレットのメタ情報
     */
    public NTPaletteMetaInfoDetail getDefaultDetail() {
        if (mDetails == null) {
            return null;
        }
        for (NTPaletteMetaInfoDetail detail : mDetails) {
            // "normal" is the type that the domestic factory writes.
            if (detail.getPaletteType().equals("normal")) {
                return detail;
            }
        }
        return null;
    }

    /**
     * メタ情報が対応している地域名を取得します.
     *
     * @return 地域名
     */
    public String getRegion() {
        return mRegion;
    }

    /**
     * メタ情報に含まれるパレットのリストを取得します.
     *
     * @return パレットのリスト
     */
    public List<NTPaletteMetaInfoDetail> getDetails() {
        return mDetails;
    }
}
