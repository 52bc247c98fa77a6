/*
 * Draws a sky image into the sky rectangle reported by the map camera, as a layer that ignores
 * gestures. setSkyResourceId records which drawable resource to show and flags a reload.
 * drawContent then calls loadSkyImage, which decodes the resource into a texture on first use or
 * after a change, and otherwise reuses it. Drawing switches the camera to a 2D orthographic
 * projection and back to perspective around the single drawRegion call.
 */
package map.sky;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import app.bitmap.BaseTexture;
import app.eventbus.TouchState;
import app.map.MapCamera;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;

/**
 * 空領域を表すレイヤー.
 * 
 */
public class SkyLayer extends BaseLayer {

    /**
     * Android context used only to reach resources; in drawContent and loadSkyImage a
     * GraphicContext parameter shadows this name, so the code writes this.context.
     */
    private final Context context;

    /**
     * -1 means no resource has been chosen; loadSkyImage then returns null and nothing is drawn.
     */
    private int skyResourceId = -1;
    private BaseTexture skyImage;
    private boolean needsReload;

    public SkyLayer(Context context, RenderContext renderContext) {
        super(renderContext);
        this.context = context;
    }

    @Override
    public void onUnload() {
        skyImage = null;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void update2(GraphicContext context) {

    }

    @Override
    protected void drawContent(GraphicContext context, RenderContext renderContext) {
        MapCamera camera = renderContext.getCamera();

        RectF skyRect = camera.getSkyRect();
        // Both early exits come before the projection switch, so they leave the camera in its
        // current projection.
        if (skyRect.height() < 1.0f) {
            return;
        }

        BaseTexture skyImage = loadSkyImage(context);
        if (skyImage == null) {
            return;
        }

        camera.setProjectionOrtho2D();

        // Each cut is how far the image exceeds the sky rectangle, and zero if it fits; an 800x400
        // image in a 600x300 rect gives cutWidth 200 and cutHeight 100, so left 100, top 100,
        // right 600 and bottom 300.
        float cutHeight = skyImage.getHeight() > skyRect.height() ? skyImage.getHeight() - skyRect.height() : 0.0f;
        float cutWidth = skyImage.getWidth() > skyRect.width() ? skyImage.getWidth() - skyRect.width() : 0.0f;

        float left = cutWidth / 2;
        float right = skyImage.getWidth() - cutWidth;
        float top = cutHeight;
        float bottom = skyImage.getHeight() - cutHeight;
        skyImage.drawRegion(context, camera, left, top, right, bottom, 0, 0, skyRect.width(), skyRect.height() + 1.0f, false);

        camera.setProjectionPerspective();
    }

    @Override
    protected boolean handleGesture(TouchState touchState) {
        return false;
    }

    public void setSkyResourceId(int id) {
        if (skyResourceId == id) {
            return;
        }

        skyResourceId = id;
        // Decoding waits for the next draw; an unchanged id returns early above, so it triggers
        // neither a reload nor a redraw.
        needsReload = true;

        // 画像が変わるかもしれないので再描画。
        requestRedraw();
    }

    /**
     * 空の画像を読み込む。
     */
    private BaseTexture loadSkyImage(GraphicContext context) {
        // The texture is rebuilt only after a new id has been set or when none is loaded yet.
        if (!needsReload && skyImage != null) {
            // 再度の読み込みは要求されていないので、読み込み済みの画像を返す。
            return skyImage;
        }

        if (skyResourceId == -1) {
            // リソースIDが設定されていないので、nullを返す。
            return null;
        }

        // The old texture is released through the GraphicContext before the field is overwritten
        // by the new one.
        if (skyImage != null) {
            skyImage.release(context);
        }

        // リソースから空の画像を読み込む。
        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), skyResourceId);
        skyImage = new BaseTexture(context, bitmap);
        needsReload = false;
        return skyImage;
    }
}
