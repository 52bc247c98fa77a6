/*
 * Draws a single-colour quad through QuadRenderer, placed using the bottom edge of the camera's
 * sky rectangle and the client width and height. setSkyColor stores the colour and reset marks it
 * unset. Both are synchronized with drawContent, so a frame never reads a half-written colour, and
 * both request a redraw. The layer ignores gestures and has no per-frame update.
 */
package sky;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;

import app.eventbus.TouchState;
import app.map.MapCamera;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import app.render.gl.QuadRenderer;

import layer.BaseLayer;

public class SkyLayer extends BaseLayer {
    private QuadRenderer skyRenderer;
    private Context context;
    /**
     * Hold the red, green, blue and alpha channels scaled to 0..1, in that order; -1 marks that no
     * colour is set.
     */
    private float startX, startY, endX, endY;

    public SkyLayer(Context context, RenderContext renderer) {
        super(renderer);

        this.context = context;

        skyRenderer = new QuadRenderer();
        reset();
    }

    @Override
    public void update2(GraphicContext context) {

    }

    @Override
    protected synchronized void drawContent(GraphicContext context, RenderContext renderContext) {
        // Channels from setSkyColor are never negative, so -1 comes only from reset and skips
        // drawing.
        if (startX == -1 || startY == -1 || endX == -1 || endY == -1) {
            return;
        }
        final MapCamera camera = renderContext.getCamera();
        camera.setProjectionOrtho2D();

        RectF skyRect = camera.getSkyRect();
        final float top = skyRect.bottom;

        final float cw = camera.getClientWidth();
        final float ch = camera.getClientHeight();

        skyRenderer.drawRect(context, camera, null, 0f, top, cw, ch, startX, startY, endX, endY);
    }

    @Override
    protected boolean handleGesture(TouchState event) {
        return false;
    }

    /**
     * 描画パラメータを未設定の状態に戻す.
     */
    synchronized public void reset() {
        startX = -1;
        startY = -1;
        endX = -1;
        endY = -1;

        requestRedraw();
    }

    /**
     * The colour (ARGB) the sky area is filled with.
     */
    synchronized public void setSkyColor(int color) {
        // For 0xFF336699 this gives 51/255 = 0.2, 102/255 = 0.4, 153/255 = 0.6 and an alpha of
        // 1.0.
        startX = Color.red(color) / 255.0f;
        startY = Color.green(color) / 255.0f;
        endX = Color.blue(color) / 255.0f;
        endY = Color.alpha(color) / 255.0f;

        requestRedraw();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    synchronized public void onUnload() {
    }
}
