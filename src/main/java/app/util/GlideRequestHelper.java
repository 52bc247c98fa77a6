/*
 * Returns Glide's request manager for a context or a view, cast to AppRequestManager. The cast
 * throws ClassCastException unless Glide produces that type.
 */
package app.util;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public final class GlideRequestHelper {
    public static AppRequestManager getGlideRequests(Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    public static AppRequestManager getGlideRequests(View view) {
        return (AppRequestManager) Glide.with(view);
    }
}
