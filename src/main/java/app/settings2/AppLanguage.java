package app.settings2;

import java.util.Locale;

public class AppLanguage {
    /**
     * This is used when no other language is chosen.
     */
    public static final Language defaultLanguage = Language.JAPANESE;

    /**
     * Only the Chinese entries carry a script subtag; the others pass an empty one. Constructor
     * order is locale, subtag, code.
     */
    public static enum Language {
        // 基本的な要素を列挙
        ENGLISH(Locale.ENGLISH, "", "en"),
        JAPANESE(Locale.JAPANESE, "", "ja"),
        HANGEUL(Locale.KOREAN, "", "ko"),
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
    }
}
