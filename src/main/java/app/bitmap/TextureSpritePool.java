/*
 * Synchronized pool of sprites for bitmaps that change often. obtain takes a queued sprite and
 * uploads the new bitmap into its texture. When the queue is empty, it creates a sprite with
 * clamped, linearly filtered texture options instead. recycle queues sprites for later reuse.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.util.LinkedList;
import java.util.Queue;

import app.render.gl.GraphicContext;
import app.render.gl.TextureFilter;
import app.render.gl.TextureWrap;
import app.render.gl.Texture;

public class TextureSpritePool {
    private final Queue<TextureSprite2> pool = new LinkedList<>();

    /**
     * This empties the queue without releasing the sprites' textures.
     */
    public synchronized void clear() {
        pool.clear();
    }

    public synchronized TextureSprite2 obtain(GraphicContext gc, Bitmap image) {
        TextureSprite2 sprite = pool.poll();
        if (null == sprite) {
            Texture.TextureOptions options = new Texture.TextureOptions(
                    TextureWrap.CLAMP_TO_EDGE,
                    TextureWrap.CLAMP_TO_EDGE,
                    TextureFilter.LINEAR,
                    TextureFilter.LINEAR);
            sprite = new TextureSprite2(gc, image, options);
        } else {
            sprite.updateBitmap(gc,image);
        }

        return sprite;
    }

    public synchronized void recycle(TextureSprite2 spaceship) {
        if (null == spaceship) {
            return;
        }

        pool.add(spaceship);
    }
}
