/*
 * Value key for annotation requests: a language, a prefer-default flag and a worldwide flag. An
 * empty language falls back to "ja". The one-argument constructor sets prefer-default true, and
 * the one- and two-argument forms set worldwide to false.
 */
package com.sysazo.components.map3.options.access.loader.common.value.annotation;

import android.text.TextUtils;

public class NTMapAnnotationKey {

    private static final String DEFAULT_LANG = "ja";
    private static final boolean DEFAULT_WORLDWIDE = false;

    private String mLang;
    private boolean mPreferDefault;
    private boolean mWorldwideEnable;

    public NTMapAnnotationKey(String lang) {
        this(lang, true);
    }

    public NTMapAnnotationKey(String lang, boolean preferDefault) {
        this(lang, preferDefault, DEFAULT_WORLDWIDE);
    }

    public NTMapAnnotationKey(String lang, boolean preferDefault, boolean worldwideEnable) {
        // Normalizing the language means mLang is never null, and new NTMapAnnotationKey(null)
        // equals new NTMapAnnotationKey("ja").
        mLang = TextUtils.isEmpty(lang) ? DEFAULT_LANG : lang;
        mPreferDefault = preferDefault;
        mWorldwideEnable = worldwideEnable;
    }

    /**
     * Gives "ja" with prefer-default true and worldwide false.
     */
    public static NTMapAnnotationKey createDefaultKey() {
        return new NTMapAnnotationKey(DEFAULT_LANG);
    }

    private boolean equals(NTMapAnnotationKey key) {
        return mLang.equals(key.getLang())
                && mPreferDefault == key.isPreferDefault()
                && mWorldwideEnable == key.isWorldwideEnable();
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        } else if (object instanceof NTMapAnnotationKey) {
            return equals((NTMapAnnotationKey) object);
        } else {
            return false;
        }
    }

    public String getLang() {
        return mLang;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode is 1231 for true and 1237 for false. With prefer-default true and
        // worldwide false, the flags contribute 1231 ^ 1237 = 26. When both flags are equal they
        // cancel to 0, so keys that differ by flipping both flags share a hash but are not equal.
        return mLang.hashCode() ^ Boolean.valueOf(mPreferDefault).hashCode() ^ Boolean.valueOf(mWorldwideEnable).hashCode();
    }

    public boolean isPreferDefault() {
        return mPreferDefault;
    }

    public boolean isWorldwideEnable() {
        return mWorldwideEnable;
    }

}
