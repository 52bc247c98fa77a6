/*
 * Pins a sprite to a map coordinate. A subclass supplies the Bitmap through createBitmap, and draw
 * turns it into a TextureSprite2 held by an OverlayButton. Each frame, draw places that sprite at
 * the screen point of the location. Subclasses call markDirty after changing what the bitmap would
 * look like, so the next draw disposes the old texture before it checks for an image. Both draw
 * and getBounds project the location under an orthographic 2D camera, and draw switches back to
 * perspective afterwards.
 */
package typhoon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLCamera;

import app.bitmap.TextureSprite2;
import app.geom.Point2F;
import app.geom.SizedRect;
import app.overlay.OverlayButton;
import app.render.gl.GraphicContext;

import callout.TrafficTypes.Alignment;

/**
 * 緯経度に固定されるオーバーレイ.
 */
public abstract class LocationOverlay {

    /**
     * Set by markDirty and read by the next draw, which is the only place it is cleared.
     */
    private boolean dirty = false;

    private OverlayButton marker;
    private NTGeoLocation location;
    private Context context;

    public LocationOverlay(Context context, NTGeoLocation location) {
        this.context = context;
        this.location = location;
        // The starting position is replaced by the projected location in draw and getBounds before
        // the button is drawn or measured.
        this.marker = new OverlayButton(Float.MIN_VALUE, Float.MIN_VALUE);
    }

    /**
     * {@link Bitmap}を生成するメソッド.
     * @param context Context.
     * @return 生成したBitmap.
     */
    protected abstract Bitmap createBitmap(Context context);

    /**
     * オーバーレイを表示する.
     * @param graphicContext {@link GraphicContext}.
     * @param camera {@link NTNvGLCamera}.
     */
    public void draw(GraphicContext graphicContext, NTNvGLCamera camera) {
        if (location == null) {
            return;
        }
        // テクスチャが変更されている場合はキャッシュを削除
        if (dirty) {
            marker.dispose(graphicContext);
            dirty = false;
        }
        // The texture is rebuilt from createBitmap only when the button has no current image. A
        // null bitmap, such as TextOverlay returns for empty text, skips drawing for this frame.
        if (marker.getCurrentImage() == null) {
            // 画像がない場合は生成
            Bitmap bm = createBitmap(context);
            if (bm == null) {
                return;
            }
            marker.setImage(new TextureSprite2(graphicContext, bm), OverlayButton.ButtonState.NORMAL);
            // The bitmap is recycled as soon as the sprite is built, so the sprite cannot depend
            // on it afterwards.
            bm.recycle();
        }
        // Bitmapの表示
        camera.setProjectionOrtho2D();
        PointF center = camera.worldToClient(location);
        marker.setPosition(center.x, center.y);
        marker.draw(graphicContext, camera);
        camera.setProjectionPerspective();
    }

    public void onUpdate() {
    }

    public void clear() {
        marker.clearImages();
    }

    public void removeFrom(GraphicContext graphicContext) {
        marker.dispose(graphicContext);
    }

    public SizedRect getBounds(NTNvGLCamera camera) {
        camera.setProjectionOrtho2D();
        PointF center = camera.worldToClient(location);
        marker.setPosition(center.x, center.y);
        return marker.getBounds();
    }

    public void setAnchor(Alignment anchor) {
        marker.setAnchor(anchor);
    }

    public void setOffset(Point2F marker) {
        this.marker.setOffset(marker);
    }

    /**
     * Builds a whole bitmap only to read its height, and returns 0 when none is produced.
     */
    public int getBitmapHeight() {
        Bitmap bm = createBitmap(context);
        if (bm == null) {
            return 0;
        }
        int height = bm.getHeight();
        bm.recycle();
        return height;
    }

    protected void markDirty() {
        this.dirty = true;
    }
}
