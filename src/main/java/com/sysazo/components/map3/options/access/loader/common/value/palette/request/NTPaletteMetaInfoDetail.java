/*
 * Carries one palette's metadata as read from JSON: name, type, available languages, default
 * language and a string-to-string map of serials. Each field is bound to its JSON key by
 * annotation. Value equality and hashing cover all five fields.
 */
package com.sysazo.components.map3.options.access.loader.common.value.palette.request;

import java.util.List;
import java.util.Map;

import annotation.JsonKey;

public class NTPaletteMetaInfoDetail {

    /**
     * Compared against getPaletteType to tell a standard palette from a user-defined one.
     */
    public static final String PALETTE_TYPE_DEFAULT = "normal";
    public static final String PALETTE_TYPE_CUSTOM = "custom";

    @JsonKey("palette_name")
    private String mPaletteName;
    @JsonKey("type")
    private String mPaletteType;
    @JsonKey("available_languages")
    private List<String> mAvailableLang;
    @JsonKey("default_language")
    private String mDefaultLang;
    @JsonKey("serials")
    private Map<String, String> mSerials;

    public String getPaletteName() {
        return mPaletteName;
    }

    public String getPaletteType() {
        return mPaletteType;
    }

    public List<String> getAvailableLang() {
        return mAvailableLang;
    }

    public String getDefaultLang() {
        return mDefaultLang;
    }

    public Map<String, String> getSerials() {
        return mSerials;
    }

    @Override
    public int hashCode() {
        // Every field must be non-null or this throws. The list hash depends on element order,
        // while the map hash does not.
        return mPaletteName.hashCode() ^
                mPaletteType.hashCode() ^
                mAvailableLang.hashCode() ^
                mDefaultLang.hashCode() ^
                mSerials.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if(object == null) return false;
        else if(object instanceof NTPaletteMetaInfoDetail) return equals((NTPaletteMetaInfoDetail) object);
        return false;
    }

    private boolean equals(NTPaletteMetaInfoDetail object) {
        // List equality requires the same languages in the same order, so [ja, en] differs from
        // [en, ja]. Map equality ignores entry order.
        return mPaletteName.equals(object.mPaletteName) &&
                mPaletteType.equals(object.mPaletteType) &&
                mAvailableLang.equals(object.mAvailableLang) &&
                mDefaultLang.equals(object.mDefaultLang) &&
                mSerials.equals(object.mSerials);
    }
}
