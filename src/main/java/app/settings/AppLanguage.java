/*
 * Picks one of five language codes for the device's default locale, falling back to Japanese. Each
 * Language constant pairs a Locale with the code string that languageCode and the getters return.
 */
package app.settings;

import java.util.Locale;

public class AppLanguage {
    public static final Language defaultLanguage = Language.JAPANESE;

    public static final Language DEFAULT_LANGUAGE = defaultLanguage;

    /**
     * The code of the language of the device locale, or of defaultLanguage when the app has none
     * for it.
     */
    public static String languageCode() {
        Locale device = Locale.getDefault();
        // Full Locale equality is tried first, so a zh_TW device matches CHINEZE_TW and gets
        // zh-tw.
        for (Language language : Language.values()) {
            if (language.locale.equals(device)) {
                return language.code;
            }
        }
        // Then only the language part is compared, in declaration order: ja_JP gives ja, and zh_HK
        // gives zh-cn because CHINEZE_CN comes first.
        for (Language language : Language.values()) {
            if (language.locale.getLanguage().equals(device.getLanguage())) {
                return language.code;
            }
        }
        // Reached when nothing matches, such as fr_FR, which gives ja.
        return defaultLanguage.code;
    }

    public static enum Language {
        // 基本的な要素を列挙
        ENGLISH(Locale.ENGLISH, "", "en"),
        JAPANESE(Locale.JAPANESE, "", "ja"),
        HANGEUL(Locale.KOREAN, "", "ko"),
        /**
         * Keep this before CHINEZE_TW, because the language-only pass returns the first zh entry.
         */
        CHINEZE_CN(Locale.SIMPLIFIED_CHINESE, "Hans", "zh-cn"),
        CHINEZE_TW(Locale.TRADITIONAL_CHINESE, "Hant", "zh-tw");

        private final Locale locale;
        private final String code;
        private final String scriptSubtag;

        Language(Locale locale, String scriptSubtag, String code) {
            this.locale = locale;
            this.scriptSubtag = scriptSubtag;
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }

        public String getLangCode() {
            return this.code;
        }

        public String getPathSegment() {
            return this.code;
        }
    }
}
