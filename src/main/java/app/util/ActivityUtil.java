/*
 * Decides whether an activity should be tracked by checking its exact class against a fixed
 * exclusion list.
 */
package app.util;

import com.sysazo.travel.ui.BaseActivity;
import com.sysazo.travel.ui.top.MainActivity;
import com.sysazo.travel.ui.webview.WebViewActivity;

public class ActivityUtil {
    private static final Class[] ignoredActivities = {MainActivity.class, WebViewActivity.class};

    public static boolean shouldTrackActivity(BaseActivity activity) {
        // The match is on the exact class, so subclasses of listed activities are still tracked.
        for (Class cls : ignoredActivities) {
            if (activity.getClass() == cls) {
                return false;
            }
        }
        return true;
    }
}
