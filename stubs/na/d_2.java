// Invented library name for Firebase Dynamic Links' ShortDynamicLink (a() getShortLink).
package na;

import android.net.Uri;

public class d_2 {
    private final Uri shortLink;

    d_2(Uri shortLink) {
        this.shortLink = shortLink;
    }

    public Uri a() {
        return shortLink;
    }
}
