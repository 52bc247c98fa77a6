/*
 * Draws the indoor map through a native indoor renderer, either as plain shapes or, in parts mode,
 * with symbols, one-way marks and labels that the renderer hands back to this layer through the
 * native canvas callbacks. The callbacks draw with the graphics context and camera that
 * drawContent stores only for the length of one frame, so they are meant to run inside that call.
 * Symbol and one-way placements go through a collision checker that is emptied each frame, so a
 * mark overlapping one placed earlier in the frame is skipped. Labels are painted into a reusable
 * bitmap and uploaded to a single texture sprite.
 */
package indoor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;
import com.sysazo.components.map3.render.ndk.NTNvCanvas;
import com.sysazo.components.map3.render.ndk.gl.indoor.NTNvIndoorRenderer;
import com.sysazo.components.map3.render.ndk.palette.INTNvPalette;
import com.sysazo.components.map3.render.ndk.palette.NTNvPaletteAnnotationPaint;
import com.sysazo.components.map3.render.ndk.palette.NTNvPaletteMatPaint;
import com.sysazo.components.map3.util.RectCollisionChecker;

import app.map.MapCamera;
import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.bitmap.BaseTexture;
import app.bitmap.BitmapSprite;
import app.bitmap.TextureSprite2;

import app.eventbus.TouchState;

import layer.BaseLayer;

public class IndoorLayer extends BaseLayer implements NTNvCanvas.INTNvSymbolCanvas, NTNvCanvas.INTNvTextCanvas,
        NTNvCanvas.INTNvOneWayCanvas {

    private final RectCollisionChecker tileCache;

    @NonNull
    private final NTNvIndoorRenderer renderer11;
    @Nullable
    private INTNvPalette palette;
    private boolean partsMode = false;

    @NonNull
    private final NTNvCanvas nativeCanvas;
    @Nullable
    private BitmapSprite symbolDrawer;

    @Nullable
    private NTNvPaletteAnnotationPaint annotationPaint;
    @Nullable
    private NTNvPaletteMatPaint matPaint;
    @Nullable
    private TextureSprite2 labelDrawer;
    @Nullable
    private Bitmap bitmap;
    @Nullable
    private Canvas canvas;

    private MapCamera mapState;
    private GraphicContext renderTarget;

    public IndoorLayer(@NonNull INTNvMeshLoader meshLoader,
                       @NonNull RenderContext context) {
        super(context);
        this.renderer11 = new NTNvIndoorRenderer(meshLoader);
        this.nativeCanvas = new NTNvCanvas();
        // Registers this layer as the symbol, text and one-way target, so the renderer's parts
        // drawing calls back into the draw methods below.
        this.nativeCanvas.setSymbolCanvas(this);
        this.nativeCanvas.setTextCanvas(this);
        this.nativeCanvas.setOneWayCanvas(this);
        this.tileCache = new RectCollisionChecker(256);
    }

    @Override
    public void update2(@NonNull GraphicContext gl) {

    }

    @Override
    protected void drawContent(@NonNull GraphicContext gl, @NonNull RenderContext RenderContext) {
        // Nothing is drawn until a palette is set.
        if (palette == null) {
            return;
        }
        // Stored for the callbacks that drawParts triggers and cleared afterwards, so the
        // callbacks see no target outside a frame; the checker is reset so collisions only count
        // within this frame.
        renderTarget = gl;
        mapState = RenderContext.getMapCamera();
        tileCache.clear();
        if (partsMode) {
            renderer11.drawParts(gl, mapState, nativeCanvas);
        } else {
            renderer11.drawShape(gl, mapState);
        }
        renderTarget = null;
    }

    @Override
    protected boolean handleGesture(@NonNull TouchState event) {
        return false;
    }

    @NonNull
    public NTFloorData getFloorData() {
        // Never returns null: an empty floor object replaces a missing one.
        NTFloorData floor = renderer11.getFloor();
        return floor != null ? floor : new NTFloorData();
    }

    public void setPalette(@Nullable INTNvPalette palette) {
        // The same instance is a no-op, so the renderer is not handed an unchanged palette again.
        if (this.palette == palette) {
            return;
        }
        this.palette = palette;
        renderer11.setPalette(palette);
    }

    @Override
    public void onDestroy() {
        renderer11.destroy();
        nativeCanvas.destroy();
    }

    @Override
    public void onUnload() {
        // Dropping the sprite makes the next drawText build a new one rather than update the old
        // one.
        labelDrawer = null;
    }

    public void setPartsMode(boolean partsMode) {
        this.partsMode = partsMode;
    }

    public void setSymbolDrawer(@Nullable BitmapSprite symbolDrawer) {
        this.symbolDrawer = symbolDrawer;
    }

    @Override
    public boolean setFontPaint(long annotationId, long matId) {
        // Stores the paints used by every following drawText; drawText needs this to have been
        // called first.
        annotationPaint = new NTNvPaletteAnnotationPaint(annotationId, 1.0F, null);
        matPaint = new NTNvPaletteMatPaint(matId);
        return true;
    }

    @Override
    public boolean drawSymbol(int symbolId, int zIndex, float centerX, float centerY,
                              float scale, float angle) {
        @Nullable
        BitmapSprite drawer = symbolDrawer;
        if (drawer == null) {
            return false;
        }
        // Example: a 32x16 sprite centered at (100, 50) claims the rect (84, 42)-(116, 58). A
        // rejected rect still returns true, as handled but not drawn; false means there is no
        // sprite to draw with.
        float halfWidth = drawer.getPixelWidth() * 0.5f;
        float halfHeight = drawer.getPixelHeight() * 0.5f;
        if (!tileCache.tryAdd(new RectF(centerX - halfWidth,
                centerY - halfHeight,
                centerX + halfWidth,
                centerY + halfHeight))) {
            return true;
        }
        drawer.draw(renderTarget, mapState,
                symbolId, zIndex, centerX, centerY,
                scale, angle);
        return true;
    }

    @Override
    public boolean drawCityText(@Nullable String text, float centerX, float centerY, int type, float scale, boolean flag) {
        return false;
    }

    @Override
    public boolean drawOneWay(int symbolId, int zIndex, float centerX, float centerY,
            float scale, float angle , int width) {
        @Nullable
        BitmapSprite drawer = symbolDrawer;
        if (drawer == null) {
            return false;
        }
        // Same collision rule as drawSymbol, drawn as a cell with the given width.
        float halfWidth = drawer.getPixelWidth() * 0.5f;
        float halfHeight = drawer.getPixelHeight() * 0.5f;
        if (!tileCache.tryAdd(new RectF(centerX - halfWidth,
                centerY - halfHeight,
                centerX + halfWidth,
                centerY + halfHeight))) {
            return true;
        }
        drawer.drawCell(renderTarget, mapState,
                symbolId, zIndex, centerX, centerY,
                scale, angle, width);
        return true;
    }

    @Override
    public boolean drawText(@Nullable String text, float centerX, float centerY, int textAngle) {
        NTNvPaletteAnnotationPaint font = annotationPaint;
        NTNvPaletteMatPaint mat = matPaint;
        int padding = mat.getPadding();
        float drawWidth = font.getDrawWidth(text);
        float drawHeight = font.getDrawHeight(text);
        // Label size is the text size truncated to int plus padding on each side; a 40.7 by 12.2
        // text with padding 4 gives 48 by 20.
        int width = (int) drawWidth + padding * 2;
        int height = (int) drawHeight + padding * 2;
        PointF center = anchorPoint(width, height, centerX, centerY, font.getOrigin());
        PointF offset = font.getOffset();
        center.offset(offset.x, offset.y);

        ensureBitmap(width, height);

        // The mat fills the whole label, then the text is drawn inset by the padding.
        mat.draw(canvas, 0f, 0f, width, height);
        font.drawText(canvas, text, padding, padding);

        @Nullable
        BaseTexture drawer = labelDrawer;
        // The first label creates the sprite; later ones upload the new bitmap into it and rebuild
        // its buffers.
        if (drawer == null) {
            this.labelDrawer = new TextureSprite2(renderTarget, bitmap);
        } else {
            drawer.updateBitmap(renderTarget, this.bitmap);
            this.labelDrawer.updateBuffers();
        }

        if (textAngle == 0) {
            this.labelDrawer.draw(renderTarget, mapState, center.x, center.y);
        } else {
            // The angle is relative to the map direction and is turned by 180 when its magnitude
            // is between 90 and 270, keeping text upright: direction 30 plus 80 gives 110, drawn
            // at 290. This path places the label at the raw centerX, centerY rather than the
            // anchored center.
            float offsetAngle = (mapState.getDirection() + textAngle) % 360;
            float drawAngle = (Math.abs(offsetAngle) >= 90 && Math.abs(offsetAngle) <= 270) ? offsetAngle + 180 : offsetAngle;
            this.labelDrawer.drawPerspective(renderTarget, mapState, centerX, centerY, drawAngle);
        }
        return true;
    }

    /**
     * Moves the point so the anchor lands on (x, y). Anchors 1 to 9 run in rows top, middle,
     * bottom and columns left, center, right; other values leave the point unchanged. For 48 by 20
     * and anchor 5, x drops by 24 and y by 10; halves use integer division, so width 49 also gives
     * 24.
     */
    @NonNull
    private static PointF anchorPoint(int width,
                                      int height,
                                      float x,
                                      float y,
                                      int anchor) {
        PointF result = new PointF(x, y);

        // 縦方向のアンカー補正
        switch (anchor) {
            case 1:
            case 2:
            case 3: // 上端
                break;

            case 4:
            case 5:
            case 6: // 縦方向中心
                result.y -= height / 2;
                break;

            case 7:
            case 8:
            case 9: // 下端
                result.y -= height;
                break;
        }

        // 横方向のアンカー補正
        switch (anchor) {
            case 1:
            case 4:
            case 7: // 左端
                break;

            case 2:
            case 5:
            case 8: // 横方向中心
                result.x -= width / 2;
                break;

            case 3:
            case 6:
            case 9: // 右端
                result.x -= width;
                break;
        }

        return result;
    }

    /**
     * The bitmap is reused, cleared to transparent, only when the request is strictly smaller on
     * both sides; an equal or larger size recycles it and makes a new one of exactly that size,
     * with a canvas bound to it, so a 48 by 20 bitmap asked for 48 by 20 is rebuilt.
     */
    private void ensureBitmap(int width, int height) {
        if (bitmap != null) {
            if (width < bitmap.getWidth() && height < bitmap.getHeight()) {
                bitmap.eraseColor(Color.argb(0x0, 0x0, 0x0, 0x0));
            } else {
                bitmap.recycle();
                bitmap = null;
            }
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
    }
}
