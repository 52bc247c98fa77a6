/*
 * Wraps a link record, stamping it with the current time when its timestamp is zero, and exposes
 * its link as a parsed Uri.
 */
package app.dynamiclink;

import android.net.Uri;

import com.google.android.gms.common.util.DefaultClock;

import app.dynamiclink.internal.DynamicLinkRecord;
import app.dynamiclink.internal.DynamicLinkView;

public class DynamicLinkData {
    private final DynamicLinkRecord linkData;
    private final DynamicLinkView linkDataView;

    public DynamicLinkData(DynamicLinkRecord dynamicLinkData) {
        // A null record leaves both fields null, and getUri then returns null.
        if (dynamicLinkData == null) {
            this.linkData = null;
            this.linkDataView = null;
            return;
        }
        if (dynamicLinkData.getTimestamp() == 0) {
            // This writes into the passed record itself.
            dynamicLinkData.setTimestamp(DefaultClock.getInstance().currentTimeMillis());
        }
        this.linkData = dynamicLinkData;
        this.linkDataView = new DynamicLinkView(dynamicLinkData);
    }

    public Uri getUri() {
        if (this.linkData == null) {
            return null;
        }
        String url = this.linkData.getLink();
        return url != null ? Uri.parse(url) : null;
    }
}
