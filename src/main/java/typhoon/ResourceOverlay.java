/*
 * Supplies LocationOverlay's image by decoding the drawable resource id given at construction
 * whenever the base class asks for a bitmap.
 */
package typhoon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sysazo.components.common.location.NTGeoLocation;

/**
 * DrawableのResourceからBitmapを生成する{@link LocationOverlay}.
 */
public class ResourceOverlay extends LocationOverlay {

    private int resourceId;

    public ResourceOverlay(Context context, NTGeoLocation location, int resourceId) {
        super(context, location);
        this.resourceId = resourceId;
    }

    @Override
    protected Bitmap createBitmap(Context context) {
        // Decoded anew on every call, including each call from getBitmapHeight.
        return BitmapFactory.decodeResource(context.getResources(), resourceId);
    }
}
