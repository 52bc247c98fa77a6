/*
 * Declares a single accessor that supplies a Uri.
 */
package app.dynamiclink;

import android.net.Uri;

public interface UriSource {
    Uri getUri();
}
