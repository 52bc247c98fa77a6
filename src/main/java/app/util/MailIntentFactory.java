/*
 * Builds email intents from a mailto string or from separate recipient, subject and body values.
 * createMailtoIntent parses the string and hands off to createMailIntent. createMailIntent picks a
 * SENDTO or SEND intent by SIM country code and URL-decodes subject and body unless told not to.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sysazo.travel.constants.MobileCarrier;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class MailIntentFactory {
    private static final String EXTRA_BODY = "body";
    private static final String EXTRA_ENCODE = "no_decode";
    private static final String EXTRA_SUBJECT = "subject";
    private static final String EXTRA_SUBJECT_VALUE = "";

    private static String urlDecode(String string) {
        try {
            // Decoding turns '+' into a space and throws IllegalArgumentException on a malformed
            // percent escape. UTF-8 is always supported, so the catch does not run in practice.
            return URLDecoder.decode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static Intent createMailtoIntent(Context context, String mailtoParam) {
        String mailto = mailtoParam;
        String subject = EXTRA_SUBJECT_VALUE;
        String body = EXTRA_SUBJECT_VALUE;
        // A string without the lowercase scheme prefix yields null, so callers must handle a null
        // intent.
        if (!mailtoParam.startsWith("mailto:")) {
            return null;
        }
        if (mailtoParam.contains("?")) {
            // Splits at the first '?' only. For mailto:x?subject=Hi&body=a%20b, subject becomes Hi
            // and body stays a%20b until createMailIntent decodes it to "a b". A repeated key
            // keeps its last value, and other keys are ignored.
            String[] splited = mailtoParam.split("\\?", 2);
            mailto = splited[0];
            String params = splited[1];
            String[] paramSlit = params.split("&");
            for (String param : paramSlit) {
                if (param.startsWith(EXTRA_SUBJECT + "=")) {
                    subject = param.split("=", 2)[1];
                } else if (param.startsWith(EXTRA_BODY + "=")) {
                    body = param.split("=", 2)[1];
                }
            }
        }
        return createMailIntent(context, mailto.replace("mailto:", EXTRA_SUBJECT_VALUE), subject, body, null);
    }

    public static Intent createMailIntent(Context context, String to, String subject, String body, String encode) {
        Uri uri;
        Intent intent;
        if (MobileCarrier.NTTDOCOMO.getDisplayName().equals(new NetworkInfo(context).getSimCountryCode())) {
            Intent sendToIntent = new Intent("android.intent.action.SENDTO");
            // A blank or single-space recipient gives a bare mailto: URI here. The other branch
            // gets an EMAIL extra holding EXTRA_SUBJECT_VALUE instead.
            if (TextUtils.isEmpty(to) || " ".equals(to)) {
                uri = Uri.parse("mailto:");
            } else {
                uri = Uri.parse("mailto:" + to);
            }
            sendToIntent.setData(uri);
            intent = sendToIntent;
        } else {
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("plain/text");
            if (TextUtils.isEmpty(to) || " ".equals(to)) {
                sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{EXTRA_SUBJECT_VALUE});
            } else {
                String[] mailAddress = {to};
                sendIntent.putExtra("android.intent.extra.EMAIL", mailAddress);
            }
            intent = sendIntent;
        }
        // Only the exact string no_decode skips decoding. A null encode, as createMailtoIntent
        // passes, decodes.
        if (!EXTRA_ENCODE.equals(encode)) {
            if (!TextUtils.isEmpty(subject)) {
                subject = urlDecode(subject);
            }
            if (!TextUtils.isEmpty(body)) {
                body = urlDecode(body);
            }
        }
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", body);
        intent.setFlags(268435456);
        return intent;
    }
}
