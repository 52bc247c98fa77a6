/*
 * Immutable key that selects a palette by display density, language, palette name and two flags
 * (prefer-default and worldwide). The constructor normalizes a null or empty language and name to
 * "ja" and "", so keys built from missing values compare equal to keys built from the defaults.
 * equals and hashCode both cover all five fields, so instances can serve as map keys.
 */
package com.sysazo.components.map3.options.access.loader.common.value.palette;

import android.text.TextUtils;

public class NTPaletteKey {

    public static final float DEFAULT_DENSITY = 1f;
    public static final String DEFAULT_LANG = "ja";
    public static final String DEFAULT_NAME = "";

    private static final boolean DEFAULT_WORLDWIDE = false;

    /**
     * Boxed Float so hashCode can call hashCode on it; the constructor autoboxes the float
     * argument.
     */
    private final Float mDensity;
    private final String mLang;
    private final String mName;
    private final boolean mPreferDefault;
    private final boolean mWorldwideEnable;

    /**
     * コンストラクタ
     *
     * @param density ディスプレイの密度
     * @param lang    言語
     * @param name    名前
     */
    public NTPaletteKey(final float density, final String lang, final String name) {
        // Prefer-default is fixed to true and worldwide to false.
        this(density, lang, name, true, DEFAULT_WORLDWIDE);
    }

    /**
     * コンストラクタ
     *
     * @param density       ディスプレイの密度
     * @param lang          言語
     * @param name          名前
     * @param usePreferSize 海外対応パレットを使用するか否か
     */
    public NTPaletteKey(final float density, final String lang, final String name, final boolean usePreferSize) {
        // The fourth argument is stored as the worldwide flag, and prefer-default is still fixed
        // to true.
        this(density, lang, name, true, usePreferSize);
    }

    /**
     * コンストラクタ
     *
     * @param density          ディスプレイの密度
     * @param lang             言語
     * @param name             名前
     * @param isUsePrefer      デフォルトを優先する場合true
     * @param isWorldwideEnable 海外対応パレットを使用するか否か
     */
    public NTPaletteKey(final float density, final String lang, final String name, final boolean isUsePrefer, final boolean isWorldwideEnable) {
        mDensity = density;
        // For example, lang null or "" becomes "ja", so new NTPaletteKey(2f, "", null) equals a
        // key made with (2f, "ja", "").
        mLang = TextUtils.isEmpty(lang) ? DEFAULT_LANG : lang;
        mName = TextUtils.isEmpty(name) ? DEFAULT_NAME : name;
        mPreferDefault = isUsePrefer;
        mWorldwideEnable = isWorldwideEnable;
    }

    public static NTPaletteKey createDefaultKey() {
        // Density 1, "ja", "", prefer-default true, worldwide false.
        return new NTPaletteKey(DEFAULT_DENSITY, DEFAULT_LANG, DEFAULT_NAME);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof NTPaletteKey) {
            return equals((NTPaletteKey) obj);
        }

        return false;
    }

    private boolean equals(final NTPaletteKey key) {
        // Density is compared as a float after unboxing, so values must match exactly; 1.0f and
        // 1.0000001f give different keys.
        return mDensity == key.getDensity() &&
                mLang.equals(key.getLang()) &&
                mName.equals(key.getName()) &&
                mPreferDefault == key.isPreferDefault() &&
                mWorldwideEnable == key.isWorldwideEnable();
    }

    /**
     * ディスプレイの密度を取得します.
     *
     * @return ディスプレイの密度
     */
    public float getDensity() {
        return mDensity;
    }

    /**
     * デフォルトを優先するか否か
     *
     * @return デフォルトを優先する場合true
     */
    public boolean isPreferDefault() {
        return mPreferDefault;
    }

    /**
     * 言語名を取得します.
     *
     * @return 言語
     */
    public String getLang() {
        return mLang;
    }

    /**
     * パレットの名前を取得します.
     *
     * @return パレットの名前
     */
    public String getName() {
        return mName;
    }

    /**
     * 海外対応パレットを使用可能か否か
     *
     * @return 海外対応パレットを使用可能な場合true
     */
    public boolean isWorldwideEnable() {
        return mWorldwideEnable;
    }

    @Override
    public int hashCode() {
        // XOR of each field's hash, which stays consistent with equals because equal fields give
        // equal hashes.
        return mDensity.hashCode() ^
                mLang.hashCode() ^
                mName.hashCode() ^
                Boolean.valueOf(mPreferDefault).hashCode() ^
                Boolean.valueOf(mWorldwideEnable).hashCode();
    }
}
