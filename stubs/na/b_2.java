// Invented library name for Firebase Dynamic Links' FirebaseDynamicLinks (c() getInstance, a() createDynamicLink, b(Intent) getDynamicLink): a stand-in that builds long links locally and reads the link out of an incoming one.
package na;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b_2 {
    private static b_2 instance;

    public static synchronized b_2 c() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public a_2.c_2 a() {
        return new a_2.c_2();
    }

    /** The deep link carried in the intent's long dynamic link ("link" parameter), or null when there is none. */
    public Task<c_2> b(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        String link = data != null && data.isHierarchical() ? data.getQueryParameter("link") : null;
        return Tasks.forResult(link != null ? new c_2(Uri.parse(link)) : null);
    }
}
