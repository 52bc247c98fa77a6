// Invented library name for Firebase Dynamic Links' PendingDynamicLinkData (a() getLink).
package na;

import android.net.Uri;

public class c_2 {
    private final Uri link;

    c_2(Uri link) {
        this.link = link;
    }

    public Uri a() {
        return link;
    }
}
