/*
 * String helpers that map the fullwidth backslash to a newline or space, apply NFKC normalization,
 * and trim whitespace including no-break and ideographic spaces. Every method returns null or
 * empty input as it is.
 */
package app.util;

import android.text.TextUtils;

import java.text.Normalizer;

public class TextUtil {
    private static final char BACKSLASH = '＼';
    private static final char IDEOGRAPHIC_SPACE = 12288;
    private static final char NEWLINE = '\n';
    private static final char SPACE = ' ';

    public static String replaceWithNewlines(String text) {
        return TextUtils.isEmpty(text) ? text : text.replace(BACKSLASH, NEWLINE);
    }

    public static String replaceWithSpaces(String text) {
        return TextUtils.isEmpty(text) ? text : text.replace(BACKSLASH, SPACE);
    }

    public static String normalizeNfkc(String text) {
        // NFKC folds fullwidth forms, so ＡＢ１ becomes AB1.
        return TextUtils.isEmpty(text) ? text : Normalizer.normalize(text, Normalizer.Form.NFKC);
    }

    public static String normalizeAndTrim(String text) {
        String normalized = normalizeNfkc(text);
        // NFKC has already turned ideographic and no-break spaces into plain spaces, so trim()
        // removes them here.
        return TextUtils.isEmpty(normalized) ? normalized : normalized.trim();
    }

    // Like String.trim(), but also strips no-break spaces and ideographic spaces.
    public static String trimWhitespace(String str) {
        char c;
        if (str == null || str.length() == 0) {
            return str;
        }
        int len = str.length();
        int st = 0;
        int end = len;
        char[] val = str.toCharArray();
        while (st < end && ((c = val[st]) <= ' ' || c == 160 || c == IDEOGRAPHIC_SPACE)) {
            st++;
        }
        while (st < end) {
            char tail = val[end - 1];
            if (tail <= ' ' || tail == 160 || tail == IDEOGRAPHIC_SPACE) {
                end--;
            } else {
                return (st > 0 || end < str.length()) ? str.substring(st, end) : str;
            }
        }
        return (st > 0 || end < str.length()) ? str.substring(st, end) : str;
    }
}
