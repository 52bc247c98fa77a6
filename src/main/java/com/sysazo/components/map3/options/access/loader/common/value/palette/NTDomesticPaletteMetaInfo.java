/*
 * Builds palette meta info for the domestic region that holds at most one detail entry. The
 * factory puts the detail's fields into nested maps, encodes them to JSON and decodes that JSON
 * into an NTPaletteMetaInfoDetail, so the map keys must match the names the decoder maps. The
 * region comes from NTMapRegion's default region and is the same for each instance. Equality is
 * handed to the parent's region and details comparison, and custom-palette queries return true for
 * any name.
 */
package com.sysazo.components.map3.options.access.loader.common.value.palette;

import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import com.sysazo.components.map3.options.access.loader.common.value.palette.request.NTPaletteMetaInfoDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mb.JsonEncoder;

public class NTDomesticPaletteMetaInfo extends NTPaletteMetaInfo {

    /**
     * Resolved once at class load and passed to the parent constructor for each instance.
     */
    private static final String DEFAULT_DOMESTIC_REGION = NTMapRegion.createDefaultRegion().getRegion();
    private static final String DEFAULT_DETAIL_TYPE_KEY = "type";
    private static final String DEFAULT_DETAIL_TYPE_VALUE = "normal";
    private static final String DEFAULT_DETAIL_PALETTE_NAME_KEY = "palette_name";
    public static final String DEFAULT_E3_PALETTE_NAME = "e3_default";
    private static final String DEFAULT_DETAIL_SERIALS_KEY = "serials";
    private static final String DEFAULT_DETAIL_SERIALS_JAPANESE_KEY = "ja";
    public static final String DEFAULT_SERIAL = "0";
    private static final String DEFAULT_DETAIL_AVAILABLE_LANGUAGES_KEY = "available_languages";
    private static final String DEFAULT_DETAIL_DEFAULT_LANGUAGE_KEY = "default_language";

    private NTDomesticPaletteMetaInfo(List<NTPaletteMetaInfoDetail> details) {
        super(DEFAULT_DOMESTIC_REGION, details);
    }

    /**
     * パレットのデフォルトのメタ情報を生成します.
     */
    public static NTDomesticPaletteMetaInfo createDomesticMetaInfo() {
        // Same as createDomesticMetaInfo("0", "e3_default").
        return createDomesticMetaInfo(DEFAULT_SERIAL, DEFAULT_E3_PALETTE_NAME);
    }

    /**
     * パレットのメタ情報を生成します.
     */
    public static NTDomesticPaletteMetaInfo createDomesticMetaInfo(String serial, String paletteName) {
        JsonEncoder encoder = new JsonEncoder();

        // The serial is stored only under the "ja" key, so the detail's serials map has one entry.
        Map<String, Object> detailBaseInfoSerialsMap = new HashMap<>();
        detailBaseInfoSerialsMap.put(DEFAULT_DETAIL_SERIALS_JAPANESE_KEY, serial);

        Map<String, Object> detailBaseInfoMap = new HashMap<>();
        // The "normal" type is what the parent's getDefaultDetail searches for, so this detail
        // becomes the default detail.
        detailBaseInfoMap.put(DEFAULT_DETAIL_TYPE_KEY, DEFAULT_DETAIL_TYPE_VALUE);
        // paletteName must be non-null because isEmpty is called on it; an empty name falls back,
        // e.g. ("5", "") gives palette_name "e3_default" with serial "5".
        if (paletteName.isEmpty()) {
            paletteName = DEFAULT_E3_PALETTE_NAME;
        }
        detailBaseInfoMap.put(DEFAULT_DETAIL_PALETTE_NAME_KEY, paletteName);
        detailBaseInfoMap.put(DEFAULT_DETAIL_SERIALS_KEY, detailBaseInfoSerialsMap);
        List<String> detailBaseInfoAvailableLanguages = Collections.singletonList(NTPaletteKey.DEFAULT_LANG);
        detailBaseInfoMap.put(DEFAULT_DETAIL_AVAILABLE_LANGUAGES_KEY, detailBaseInfoAvailableLanguages);
        detailBaseInfoMap.put(DEFAULT_DETAIL_DEFAULT_LANGUAGE_KEY, NTPaletteKey.DEFAULT_LANG);

        // マップをJSON経由で詳細情報オブジェクトに変換する
        String detailBaseInfoJson = encoder.toJson(detailBaseInfoMap);
        NTPaletteMetaInfoDetail detail = encoder.fromJson(detailBaseInfoJson, NTPaletteMetaInfoDetail.class);
        List<NTPaletteMetaInfoDetail> details;
        // If decoding yields null, the instance gets an empty list rather than null, so isValid
        // still sees a non-null details list.
        if (detail == null) {
            details = Collections.emptyList();
        } else {
            details = new ArrayList<>();
            details.add(detail);
        }
        return new NTDomesticPaletteMetaInfo(details);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Only another NTDomesticPaletteMetaInfo can be equal; a plain NTPaletteMetaInfo with the
        // same region and details is not.
        if (obj instanceof NTDomesticPaletteMetaInfo) {
            return super.equals(obj);
        }

        return false;
    }

    @Override
    public boolean hasCustomPalette(String paletteName) {
        // Ignores paletteName and returns true, while the parent searches its details by name.
        return true;
    }
}
