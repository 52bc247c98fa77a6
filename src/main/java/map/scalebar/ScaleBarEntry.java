/*
 * Holds one scale distance and, once loadBitmap has run, a texture showing that distance's text
 * label. loadBitmap draws the label into a bitmap, copies it into a BaseTexture and recycles the
 * bitmap. disposeTexture frees the texture through the graphics context, while release only drops
 * the reference. Drawing does nothing and the size getters return 0 while no texture exists, so
 * callers check hasBitmap to decide whether to load it again.
 */
package map.scalebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PointF;

import app.render.gl.GraphicContext;
import app.map.MapCamera;
import app.map.overlay.Distance;
import app.bitmap.BaseTexture;
import app.bitmap.BitmapUtil;

/**
 * A scale step together with the texture of its label.
 */
public class ScaleBarEntry {

    protected Context context;
    private BaseTexture bitmapTile;
    private Distance scale;

    public ScaleBarEntry(final Context context, final Distance aScale) {
        this.context = context;
        this.scale = aScale;
    }

    public void release() {
        this.bitmapTile = null;
    }

    public void loadBitmap(final GraphicContext context, final Paint fillPaint, final Paint outlinePaint) {
        final Bitmap bitmap = BitmapUtil.createTextBitmap(this.scale.toString(), fillPaint, outlinePaint);
        this.bitmapTile = new BaseTexture(context, bitmap);
        bitmap.recycle();
    }

    public void disposeTexture(final GraphicContext gl) {
        if (this.bitmapTile != null) {
            this.bitmapTile.release(gl);
            this.bitmapTile = null;
        }
    }

    public void drawTexture(final GraphicContext gl, final MapCamera context, final PointF position) {
        if (this.bitmapTile != null) {
            this.bitmapTile.draw(gl, context, position.x, position.y);
        }
    }

    public Distance getScale() {
        return this.scale;
    }

    public float getBitmapHeight() {
        return this.bitmapTile == null ? 0.f : this.bitmapTile.getHeight();
    }

    public float getBitmapWidth() {
        return this.bitmapTile == null ? 0.f : this.bitmapTile.getWidth();
    }

    public boolean hasBitmap() {
        return this.bitmapTile != null;
    }
}
