/*
 * Draws one marker info on the map in one of two modes chosen by update. HEADING draws the icon
 * rotated by its angle relative to the map direction. LOCATION draws a filled, bordered band from
 * a second point to the position, then the icon turned toward that second point. update copies the
 * marker's values and flags the cached texture dirty when the icon id or bitmap changes;
 * drawMarker then releases the stale texture and builds a new one lazily. Each drawing step resets
 * the graphics context's projection matrix and writes its own transform into it.
 */
package app.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.sysazo.components.common.location.NTFloorData;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.layer.marker.AbstractMarkerInfo;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import app.bitmap.TextureSprite2;
import app.geom.Mat4;
import app.geom.Point2F;
import app.map.overlay.LocationSpec;
import app.map.MapCamera;
import app.map.RenderContext;
import app.render.gl.BlendFactor;
import app.render.gl.GraphicContext;
import app.render.gl.QuadRenderer;

public class MarkerRenderer {

    /**
     * Shared placeholder stored as headingLocation in HEADING mode; the HEADING drawing path never
     * reads headingLocation.
     */
    public static final NTGeoLocation EMPTY_LOCATION = new NTGeoLocation();

    private enum MarkerMode {
        /** 位置 */
        LOCATION,
        /** 向き */
        HEADING,
    }

    protected Context context;

    /**
     * Null until update sees a LocationMarker or HeadingMarker, and set back to null for a null
     * marker; draw does nothing while it is null.
     */
    private MarkerMode mode;

    /** 不透明度 */
    private float alpha;

    /** 領域内を塗りつぶす色 */
    private int color;

    /** 表示座標 */
    private NTGeoLocation location;

    /** 向きの座標 */
    private NTGeoLocation headingLocation;

    /** 向き角度 */
    private float heading;

    /** 枠の太さ */
    private float borderWidth;
    /** 枠の色 */
    private int borderColor;

    /** 枠の半透明の部分の幅 */
    private float borderAlpha;

    /** スプライト画像 */
    private TextureSprite2 icon;
    /** リソースID */
    private int iconId = -1;
    /** Bitmap */
    private Bitmap bitmap = null;

    /** 拡大率。 */
    private PointF anchor;

    /** 画像中心座標。 */
    private PointF offset;

    /** 表示するか。 */
    private boolean visible;

    private QuadRenderer rectRenderer;

    /** icon が dirty か */
    private boolean dirty = false;

    public MarkerRenderer(Context context) {
        this.context = context;
        rectRenderer = new QuadRenderer();
        mode = null;
        visible = false;
        alpha = 1.0f;
        borderColor = Color.WHITE;
        color = Color.WHITE;
        borderWidth = 0;
        borderAlpha = 0.0f;
        iconId = -1;
        offset = new PointF(0, 0);
        // Both locations start as objects built from LocationSpec's default; update later replaces
        // them with the marker's own objects.
        location = new NTGeoLocation(LocationSpec.DEFAULT_LOCATION);
        headingLocation = new NTGeoLocation(LocationSpec.DEFAULT_LOCATION);
    }

    /**
     * In LOCATION mode the band is drawn before the icon, so the icon lies on top. A LOCATION
     * marker whose second point has no value is skipped entirely, icon included, because the
     * else-if returns for every mode other than HEADING.
     */
    protected synchronized void draw(final GraphicContext gc, RenderContext renderContext) {
        if (!visible || this.alpha == 0) {
            return;
        }
        // A NullPointerException anywhere below, for example from a null anchor or location, is
        // swallowed, and the marker is simply not drawn this frame.
        try {
            if (!location.existValue()) {
                return;
            }
            if (mode == MarkerMode.LOCATION
                    && headingLocation.existValue()) {
                drawAccuracyRange(gc, renderContext);
            } else if (mode != MarkerMode.HEADING) {
                return;
            }
            drawMarker(gc, renderContext);
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * マーカーを描画します。
     * @param gc {@link GraphicContext}
     */
    private void drawMarker(final GraphicContext gc, RenderContext renderContext) {
        // update only sets the flag, because it has no GraphicContext; the old texture is released
        // here, before a new one is created.
        if (dirty) {
            if (icon != null) {
                icon.release(gc);
            }
            this.dirty = false;
            icon = null;
        }

        if (iconId == -1 && bitmap == null) {
            return;
        }

        // 必要ならアイコンを生成する
        if (icon == null) {
            icon = createIcon(gc, renderContext);
        }

        MapCamera mapCamera = renderContext.getCamera();
        mapCamera.setProjectionPerspective();
        float rotate;
        if (mode == MarkerMode.HEADING) {
            // 地図の向きに合わせる
            rotate = heading - mapCamera.getDirection();
        } else {
            // headingLocationに向かって回転させる
            PointF toHeading = mapCamera.worldToGround(headingLocation);
            PointF toLocation = mapCamera.worldToGround(location);

            float xDistance = toHeading.x - toLocation.x;
            float yDistance = toHeading.y - toLocation.y;
            // The base is 90 when the target lies to the right (x difference zero or more) and 270
            // when it lies to the left; adding the arctangent of the slope keeps the result within
            // one turn. For example, dx 1, dy 1 gives 90+45 = 135, and dx -1, dy 1 gives 270-45 =
            // 225. Coinciding points give 0/0 and a NaN angle.
            rotate = 0 <= xDistance ? 90.f : 270.f;
            rotate += (float) Math.toDegrees(Math.atan(yDistance / xDistance));
        }

        // Offset is half the texture size, so the icon is centred on the position; drawIconAt
        // subtracts it after scaling.
        offset.set(icon.getWidth() / 2f, icon.getHeight() / 2f);
        Point2F point = new Point2F();
        renderContext.getCamera().worldToGround(location, point);
        drawIconAt(gc, mapCamera, point, rotate);
    }

    /** 向きの座標から現在地までの線を描画 */
    private void drawAccuracyRange(final GraphicContext gc, RenderContext renderContext) {
        MapCamera mapCamera = renderContext.getCamera();
        mapCamera.setProjectionPerspective();
        // 向きの座標を基点に現在地の方向へ回転させる
        PointF pivot = mapCamera.worldToGround(headingLocation);
        PointF current = mapCamera.worldToGround(location);

        float dx = current.x - pivot.x;
        float dy = current.y - pivot.y;
        // The band's length is the on-ground distance between the two points. For dx -3, dy 4, the
        // length is 5, and the angle is atan(-4/3) = -53.13 plus 180 = 126.87, because the current
        // point lies left of the pivot.
        float length = (float) Math.sqrt(dx * dx + dy * dy);

        float degree = (float) Math.toDegrees(Math.atan(dy / dx));
        if (current.x < pivot.x) {
            degree += 180;
        }

        // ボーダー幅に応じて上端と下端を求める
        int _w = 0;
        int _h = 0;
        // Hands out borderWidth one unit at a time, alternately above the centre line (_w) and
        // below it (_h). Since both are ints, the compound assignments truncate fractions: 3 gives
        // _w 2 and _h -1, while 2.5 gives _w 1 and _h -1.
        for (float f = borderWidth; f > 0; ) {
            if (f >= 1.0f) {
                _w += 1;
                f -= 1.0f;
            } else {
                _w += f;
                f = 0;
            }
            if (f >= 1.0f) {
                _h -= 1;
                f -= 1.0f;
            } else {
                _h -= f;
                f = 0;
            }
        }

        Mat4 t = gc.getProjection();
        t.reset();
        t.translate(pivot.x, pivot.y, 0);
        // After this transform the band's x axis points from the second point toward the current
        // position, so rectangles spanning x 0 to length join the two points.
        t.rotate(degree, 0, 0, 1);

        // ブレンド（背後の地図の色と合成)
        gc.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);

        // 中を塗りつぶす
        if (borderAlpha > 0) {
            // The fill is the border band widened by borderAlpha on each side; for example, _w 2,
            // _h -1 and borderAlpha 1 span y -2 to 3. It is drawn first, so the border covers its
            // middle.
            RectF rectF = new RectF(0, _w + borderAlpha, length, _h - borderAlpha);
            drawRect(gc, mapCamera, t, rectF, color);
        }

        // ボーダーを描画
        if (borderWidth > 0) {
            RectF rectF = new RectF(0, _w, length, _h);
            drawRect(gc, mapCamera, t, rectF, borderColor);
        }

        // 戻す
        gc.setBlendFunc(BlendFactor.ONE, BlendFactor.ONE_MINUS_SRC_ALPHA);
    }

    private void drawRect(final GraphicContext gc, final NTNvProjectionCamera camera,
                          Mat4 projection, final RectF rectF, int color) {
        float r = (float) Color.red(color) / 255.0f;
        float g = (float) Color.green(color) / 255.0f;
        float b = (float) Color.blue(color) / 255.0f;
        // Channels are scaled to 0..1, and the colour's own alpha is multiplied by the floor
        // alpha: an alpha byte of 128 at floor alpha 0.5 gives about 0.25.
        float a = (float) Color.alpha(color) / 255.0f * alpha;
        rectRenderer.drawRect(gc, camera, projection, rectF.left, rectF.top, rectF.right, rectF.bottom, r, g, b, a);
    }

    /**
     * A resource id takes precedence over a bitmap. A bitmap whose density differs from the
     * screen's is rescaled by the density ratio before upload; for example, 100x50 at 160 dpi on a
     * 480 dpi screen becomes 300x150.
     */
    private TextureSprite2 createIcon(GraphicContext gc, RenderContext renderContext) {
        if (iconId != -1) {
            return new TextureSprite2(context, gc, iconId,
                    renderContext.getTextureOption());
        } else if (bitmap != null) {
            // 画面密度に応じたbitmapを設定
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // 画面密度とbitmapの密度を比較
            Bitmap bitmapdata = this.bitmap;
            if (metrics.densityDpi != bitmap.getDensity()) {
                // 密度の比率からscaleの倍率を算出
                double scale = (double) metrics.densityDpi / (double) bitmap.getDensity();
                bitmapdata = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
            }
            return new TextureSprite2(gc, bitmapdata);
        }
        return null;
    }

    private void drawIconAt(final GraphicContext gc,
                            final NTNvProjectionCamera camera,
                            final Point2F pWorldPos,
                            float degree) {
        Mat4 t = gc.getProjection();
        t.reset();
        t.translate(pWorldPos.x, pWorldPos.y, 0);
        t.rotate(degree, 0, 0, 1);
        // The x and y of anchor act as horizontal and vertical scale factors applied before the
        // centring offset.
        t.scale(anchor.x, anchor.y, 1);
        t.translate(-offset.x, -offset.y, 0);
        icon.draw(gc, camera, t);
    }

    /**
     * Other marker types change nothing, so the renderer keeps its previous mode and values. The
     * icon id and bitmap are compared by value and by reference respectively, so drawing into the
     * same Bitmap object does not mark the texture dirty.
     */
    final void update(RenderContext renderContext, AbstractMarkerInfo tmp) {
        // 未設定の場合は非表示
        if (tmp == null) {
            mode = null;
            return;
        }
        renderContext.getCamera();
        NTFloorData floorData = renderContext.getFloorData();
        boolean isReady = tmp.isReady();
        if (tmp instanceof LocationMarker) {
            mode = MarkerMode.LOCATION;
            LocationMarker locationMarker = (LocationMarker) tmp;
            visible = isReady && locationMarker.isVisible();
            anchor = locationMarker.getAnchor();
            alpha = locationMarker.getFloorScale(floorData);
            location = locationMarker.getPosition();
            headingLocation = locationMarker.getLocation2();
            heading = locationMarker.getHeading();
            borderColor = locationMarker.getWidth();
            borderWidth = locationMarker.getRotation();
            color = locationMarker.getHeight();
            borderAlpha = locationMarker.getAlpha();
            if (iconId != locationMarker.getIconId()) {
                dirty = true;
                iconId = locationMarker.getIconId();
            }
            if (bitmap != locationMarker.getBitmap()) {
                dirty = true;
                bitmap = locationMarker.getBitmap();
            }
        } else if (tmp instanceof HeadingMarker) {
            mode = MarkerMode.HEADING;
            HeadingMarker headingMarker = (HeadingMarker) tmp;
            visible = isReady && headingMarker.isVisible();
            anchor = headingMarker.getAnchor();
            alpha = headingMarker.getFloorScale(floorData);
            location = headingMarker.getPosition();
            // Placeholder only; the HEADING drawing path does not read the second location.
            headingLocation = EMPTY_LOCATION;
            heading = headingMarker.getHeading();
            if (iconId != headingMarker.getIconId()) {
                dirty = true;
                iconId = headingMarker.getIconId();
            }
            if (bitmap != headingMarker.getBitmap()) {
                dirty = true;
                bitmap = headingMarker.getBitmap();
            }
        }
    }

    /**
     * Frees the texture on gc but keeps the reference; MarkerLayer discards the renderer
     * immediately afterwards.
     */
    void release(GraphicContext gc) {
        if (icon != null) {
            icon.release(gc);
        }
    }

    /**
     * Forgets the cached texture and clears dirty, so the next drawMarker creates a new texture
     * instead of releasing the old one.
     */
    void reset() {
        icon = null;
        dirty = false;
    }
}
