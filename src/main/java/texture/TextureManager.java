/*
 * One shared instance keeps a HashMap of bitmaps keyed by any object, and clear, synchronized on
 * that instance, empties the map.
 */
package texture;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * The process-wide store of the bitmaps the map turns into textures.
 */
public final class TextureManager {

    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private static final TextureManager INSTANCE = new TextureManager();

    private final Map<Object, Bitmap> bitmaps = new HashMap<>();

    private TextureManager() {
    }

    public static TextureManager getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        bitmaps.clear();
    }
}
