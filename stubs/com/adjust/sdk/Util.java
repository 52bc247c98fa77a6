// Stand-in for the Adjust SDK's Util.
package com.adjust.sdk;

import java.util.Map;

public class Util {
    /** True for Adjust's silent push that checks whether the app is still installed. */
    public static boolean isAdjustUninstallDetectionPayload(Map<String, String> payload) {
        return payload != null && "uninstall detection".equals(payload.get("adjust_purpose"));
    }
}
