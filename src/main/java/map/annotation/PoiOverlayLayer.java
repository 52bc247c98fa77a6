/*
 * Places map annotation items on the screen each frame and draws the ones that find room. Items
 * queued through addItems are sorted by drawOrder and projected from their stored coordinates to
 * screen points. They are then dispatched by type: markers are placed unrotated, rotated or as
 * towns and must pass the polygonReductor space test, while clickable items must pass labelCache.
 * Every item that finds a place goes into drawnItems, which is drawn in that order and searched
 * back to front for touches. The dot texture comes from update2 and must exist before the first
 * drawContent.
 */
package map.annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import com.sysazo.components.map3.render.ndk.NTNvPolygonReductor;
import com.sysazo.components.map3.util.b_2;
import com.sysazo.components.map3.util.c_2;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import app.render.gl.GraphicContext;
import app.render.gl.Texture;
import app.render.gl.TextureFilter;
import app.render.gl.TextureWrap;

import app.bitmap.BaseTexture;
import app.bitmap.BitmapUtil;
import app.bitmap.TextureSprite2;

import app.eventbus.TouchState;

import app.map.MapCamera;
import app.map.RenderContext;

import app.geom.Point2F;

import annotation.ScaledAnnotation;

import callout.TrafficTypes;

import layer.BaseLayer;

public class PoiOverlayLayer extends BaseLayer {
    /**
     * Sentinel with both coordinates at Integer.MIN_VALUE, the same value drawContent checks to
     * skip items that have no position.
     */
    public static final NTGeoLocation INVALID_LOCATION = new NTGeoLocation(Integer.MIN_VALUE, Integer.MIN_VALUE);
    /**
     * Side in pixels of the square dot texture, set once from 5 density-independent pixels and
     * truncated, so density 1.5 gives 7.
     */
    private final int dotSize;
    /**
     * Null until update2 runs; every marker placement path draws through it, so update2 must come
     * before the first drawContent.
     */
    private BaseTexture dotIcon;

    /**
     * Source bitmaps keyed by region, from which drawLabel cuts tiles when an item is not in
     * normal mode.
     */
    private Map<NTMapRegion, Bitmap> regionBitmaps = new HashMap();
    private Context context;
    private final NTNvPolygonReductor polygonReductor;
    /**
     * Items queued by addItems; the draw loop sorts this list in place each frame.
     */
    private final List<AnnotationItem> pendingItems;
    /**
     * Items that found room in the current frame, in placement order. While pendingItems is being
     * sorted this list still holds the previous frame's result, which drawOrder uses as a
     * tie-breaker.
     */
    private final List<AnnotationItem> drawnItems;
    private final c_2 labelCache = new c_2(256);
    private final c_2 textCache = new c_2();
    private final b_2 regionFilter;

    public c_2 getLabelCache() {
        return this.labelCache;
    }

    public c_2 getTextCache() {
        return this.textCache;
    }

    /**
     * Orders items for placement so earlier items claim screen space first: clickable items before
     * markers, selectable before non-selectable, then higher getPriority2 first, lower ntjCode
     * first, and items shown last frame before new ones. For example, two non-selectable markers
     * with priorities 500 and 400 compare as -1, so the 500 one is placed first.
     */
    private final Comparator<AnnotationItem> drawOrder = new Comparator<AnnotationItem>() {
        @Override
        public int compare(AnnotationItem lhs, AnnotationItem rhs) {
            if ((lhs instanceof ClickableAnnotation) && (rhs instanceof MarkerAnnotation)) {
                return -1;
            } else if ((lhs instanceof MarkerAnnotation) && (rhs instanceof ClickableAnnotation)) {
                return 1;
            } else if (!lhs.isSelectable() || !rhs.isSelectable()) {
                if (lhs.isSelectable() && !rhs.isSelectable()) {
                    return -1;
                } else if (!lhs.isSelectable() && rhs.isSelectable()) {
                    return 1;
                } else {
                    // Equal priority and both unrotated: the lower ntjCode wins, and on a tie the
                    // item already drawn last frame wins.
                    if (lhs.getPriority2() == rhs.getPriority2() && lhs.getAngle3() == 0 && rhs.getAngle3() == 0) {
                        if (lhs.getData().getAnnotationData().getNtjCode() < rhs.getData().getAnnotationData().getNtjCode()) {
                            return -1;
                        } else if (lhs.getData().getAnnotationData().getNtjCode() > rhs.getData().getAnnotationData().getNtjCode()) {
                            return 1;
                        } else if (PoiOverlayLayer.this.drawnItems.contains(lhs) && !PoiOverlayLayer.this.drawnItems.contains(rhs)) {
                            return -1;
                        } else if (!PoiOverlayLayer.this.drawnItems.contains(lhs) && PoiOverlayLayer.this.drawnItems.contains(rhs)) {
                            return 1;
                        } else {
                            return 0;
                        }
                    } else if (lhs.getPriority2() > rhs.getPriority2()) {
                        return -1;
                    } else if (lhs.getPriority2() < rhs.getPriority2()) {
                        return 1;
                    } else if (lhs.getData().getAnnotationData().getNtjCode() < rhs.getData().getAnnotationData().getNtjCode()) {
                        return -1;
                    } else if (lhs.getData().getAnnotationData().getNtjCode() > rhs.getData().getAnnotationData().getNtjCode()) {
                        return 1;
                    } else {
                        // Same priority and code: unrotated items that were drawn last frame still
                        // go first, then any unrotated item goes before a rotated one.
                        if (lhs.getAngle3() == 0 && rhs.getAngle3() == 0) {
                            if (PoiOverlayLayer.this.drawnItems.contains(lhs) && !PoiOverlayLayer.this.drawnItems.contains(rhs)) {
                                return -1;
                            } else if (!PoiOverlayLayer.this.drawnItems.contains(lhs) && PoiOverlayLayer.this.drawnItems.contains(rhs)) {
                                return 1;
                            }
                        }

                        if (lhs.getAngle3() == 0 && rhs.getAngle3() != 0) {
                            return -1;
                        } else if (lhs.getAngle3() != 0 && rhs.getAngle3() == 0) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                }
            } else if (lhs.getPriority2() > rhs.getPriority2()) {
                return -1;
            } else if (lhs.getPriority2() < rhs.getPriority2()) {
                return 1;
            } else if (lhs.getData().getAnnotationData().getNtjCode() < rhs.getData().getAnnotationData().getNtjCode()) {
                return -1;
            } else if (lhs.getData().getAnnotationData().getNtjCode() > rhs.getData().getAnnotationData().getNtjCode()) {
                return 1;
            } else if (PoiOverlayLayer.this.drawnItems.contains(lhs) && !PoiOverlayLayer.this.drawnItems.contains(rhs)) {
                return -1;
            } else if (!PoiOverlayLayer.this.drawnItems.contains(lhs) && PoiOverlayLayer.this.drawnItems.contains(rhs)) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    public PoiOverlayLayer(Context context, RenderContext renderContext, NTNvPolygonReductor polygonReductor, b_2 regionFilter) {
        super(renderContext);
        this.context = context;
        this.dotSize = (int) (5.0F * context.getResources().getDisplayMetrics().density);
        this.polygonReductor = polygonReductor;
        this.regionFilter = regionFilter;
        // Both lists are wrapped as synchronized, while the methods here also lock the layer
        // itself for the frame and for queue changes.
        this.pendingItems = Collections.synchronizedList(new LinkedList());
        this.drawnItems = Collections.synchronizedList(new LinkedList());
    }

    /**
     * Places a marker whose data carries a nonzero angle, but only while the camera tilt is at
     * most 20 degrees; above that it is skipped. It culls against the draw area, works out the
     * on-screen angle, and keeps the item only if polygonReductor reports free space for the
     * rotated box.
     */
    private void placeRotated(GraphicContext graphicContext, MapCamera camera, PointF pt, int angle, MarkerAnnotation overlay) {
        if (camera.getTilt() <= 20.0F) {
            int width = overlay.getData().getWidth2();
            int height = overlay.getData().getHeight();
            // cx and cy come from integer division, so an odd width of 41 gives 20.
            float cx = width / 2;
            float cy = height / 2;
            float left = pt.x - cx;
            float top = pt.y - cy;
            float right = pt.x + cx;
            float bottom = pt.y + cy;
            // The visibility box is widened on the short axis by half the long side so a rotated
            // item is not culled while still partly on screen; width 40 and height 10 give cx 20,
            // cy 5, and a box reaching 20 pixels further above and below.
            if (cx > cy) {
                if (!camera.getDrawArea().intersects(left, top - cx, right, bottom + cx)) {
                    return;
                }
            } else if (cx < cy) {
                if (!camera.getDrawArea().intersects(left - cy, top, right + cy, bottom)) {
                    return;
                }
            } else if (!camera.getDrawArea().intersects(left, top, right, bottom)) {
                return;
            }

            // Screen angle is the camera direction plus the item angle, wrapped by the remainder;
            // direction 300 and angle 90 give 30.
            float dir = (camera.getDirection() + (float) angle) % 360.0F;
            // Under tilt the angle is corrected by the direction of the item's vertical extent
            // projected onto the ground, and by a term that grows with the tilt and with the
            // point's height above the middle of the view, then read back from a 2D vector.
            if (camera.getTilt() != 0.0F) {
                double rad = Math.toRadians((double) dir);
                PointF upper = camera.clientToGround(new PointF(pt.x, top));
                PointF below = camera.clientToGround(new PointF(pt.x, bottom));
                Point2F upperMap = new Point2F(upper.x, upper.y);
                Point2F belowMap = new Point2F(below.x, below.y);
                dir = dir + upperMap.subtract(belowMap).normalize().angleDegrees() - 270.0F;
                double fixRad = Math.toRadians((double) dir);
                double VFov = camera.getClientHeight() / 2.0F;
                double etaRad = Math.toRadians((double) camera.getTilt() + 22.5F * ((VFov - (double) pt.y) / VFov));
                Point2F fixed = new Point2F((float) Math.cos(fixRad), (float) Math.sin(rad) * (float) Math.cos(etaRad));
                dir = fixed.normalize().angleDegrees();
            }

            // Angles between 90 and 270 in magnitude are turned by 180, so 120 becomes 300 and the
            // item is not drawn upside down.
            if (90.0F <= Math.abs(dir) && 270.0F >= Math.abs(dir)) {
                dir += 180.0F;
            }

            // The angle is negated for both the space test and the stored angle; only an item that
            // passes is added to drawnItems and gets its dot.
            if (this.polygonReductor.isSpace(new android.graphics.RectF(left, top, right, bottom), pt.x, pt.y, -dir)) {
                overlay.setAngle(-dir);
                this.drawnItems.add(overlay);
                if (overlay.getData().isVisible()) {
                    this.dotIcon.drawAt(graphicContext, camera, pt.x, pt.y, true);
                }

            }
        }
    }

    /**
     * Dispatches by type: town markers go to placeTown whatever their angle, other markers split
     * on angle zero, clickable items go to drawLabel, and any other type is ignored.
     */
    private void drawItem(GraphicContext graphicContext, MapCamera camera, Point2F pt, AnnotationItem item) {
        if (item instanceof MarkerAnnotation) {
            int angle = item.getData().getAnnotationData().getAngle();
            if (item.getData().getAnnotationData().isTown()) {
                this.placeTown(graphicContext, camera, pt, angle, (MarkerAnnotation) item);
            } else if (angle == 0) {
                this.placeUnrotated(graphicContext, camera, pt, (MarkerAnnotation) item);
            } else {
                this.placeRotated(graphicContext, camera, pt, angle, (MarkerAnnotation) item);
            }
        } else if (item instanceof ClickableAnnotation) {
            this.drawLabel(graphicContext, camera, pt, (ClickableAnnotation) item);
        }

    }

    /**
     * Places a marker with no angle: the point is moved by its anchor, then the box is shifted by
     * the padding code, culled against the draw area and tested for free space.
     */
    private void placeUnrotated(GraphicContext graphicContext, MapCamera camera, PointF point, MarkerAnnotation item) {
        PointF position = this.offsetByAnchor(point, item);
        float left = position.x;
        float top = position.y;
        float width = (float) item.getData().getWidth2();
        float height = (float) item.getData().getHeight();
        // Codes 4 to 6 centre the box vertically on the point and 7 to 9 put it above; other codes
        // leave the top at the point.
        switch (item.getData().getPadding()) {
            case 4:
            case 5:
            case 6:
                top -= height / 2.0F;
                break;
            case 7:
            case 8:
            case 9:
                top -= height;
        }

        // Codes 2, 5 and 8 centre the box horizontally and 3, 6 and 9 put it to the left; 5 and 8
        // fall through into the empty cases for 4 and 7. With code 9, size 30 by 12 and position
        // (100, 50) the box is 70, 38, 100, 50.
        switch (item.getData().getPadding()) {
            case 2:
                left -= width / 2.0F;
                break;
            case 3:
            case 6:
            case 9:
                left -= width;
                break;
            case 5:
            case 8:
                left -= width / 2.0F;
            case 4:
            case 7:
        }

        float right = left + width;
        float bottom = top + height;
        if (!camera.getDrawArea().intersects(left, top, right, bottom)) {
            return;
        } else {
            if (!this.polygonReductor.isSpace(new android.graphics.RectF(left, top, right, bottom), position.x, position.y, 0.0F)) {
                return;
            } else {
                // Items of priority 470 or more also register their box in textCache through b.
                if (item.getPriority2() >= 470) {
                    this.textCache.b(left, top, right, bottom, null);
                }

                // The stored position is the anchor-shifted point, while the dot is drawn at the
                // original projected point.
                item.setPosition(new Point2F(position.x, position.y));
                this.drawnItems.add(item);
                if (item.getData().isVisible()) {
                    this.dotIcon.drawAt(graphicContext, camera, point.x, point.y, true);
                }

            }
        }
    }

    /**
     * Same as placeRotated, tilt limit, culling and tilt correction included, except that the
     * angle is never turned by 180, so towns keep angles between 90 and 270.
     */
    private void placeTown(GraphicContext graphicContext, MapCamera camera, PointF pt, int angle, MarkerAnnotation overlay) {
        if (camera.getTilt() <= 20.0F) {
            int width = overlay.getData().getWidth2();
            int height = overlay.getData().getHeight();
            float cx = width / 2;
            float cy = height / 2;
            float left = pt.x - cx;
            float top = pt.y - cy;
            float right = pt.x + cx;
            float bottom = pt.y + cy;
            if (cx > cy) {
                if (!camera.getDrawArea().intersects(left, top - cx, right, bottom + cx)) {
                    return;
                }
            } else if (cx < cy) {
                if (!camera.getDrawArea().intersects(left - cy, top, right + cy, bottom)) {
                    return;
                }
            } else if (!camera.getDrawArea().intersects(left, top, right, bottom)) {
                return;
            }

            float dir = (camera.getDirection() + (float) angle) % 360.0F;
            if (camera.getTilt() != 0.0F) {
                double rad = Math.toRadians((double) dir);
                PointF upper = camera.clientToGround(new PointF(pt.x, top));
                PointF below = camera.clientToGround(new PointF(pt.x, bottom));
                Point2F upperMap = new Point2F(upper.x, upper.y);
                Point2F belowMap = new Point2F(below.x, below.y);
                dir = dir + upperMap.subtract(belowMap).normalize().angleDegrees() - 270.0F;
                double fixRad = Math.toRadians((double) dir);
                double VFov = camera.getClientHeight() / 2.0F;
                double etaRad = Math.toRadians((double) camera.getTilt() + 22.5F * ((VFov - (double) pt.y) / VFov));
                Point2F fixed = new Point2F((float) Math.cos(fixRad), (float) Math.sin(rad) * (float) Math.cos(etaRad));
                dir = fixed.normalize().angleDegrees();
            }

            if (this.polygonReductor.isSpace(new android.graphics.RectF(left, top, right, bottom), pt.x, pt.y, -dir)) {
                overlay.setAngle(-dir);
                this.drawnItems.add(overlay);
                if (overlay.getData().isVisible()) {
                    this.dotIcon.drawAt(graphicContext, camera, pt.x, pt.y, true);
                }

            }
        }
    }

    /**
     * Copies the point and shifts it by the anchor; it also sets the item's style from its padding
     * code, so placeUnrotated relies on this call for that side effect.
     */
    private PointF offsetByAnchor(PointF point, MarkerAnnotation item) {
        PointF ret = new PointF(point.x, point.y);
        item.setStyle(TrafficTypes.Alignment.fromPosition(item.getData().getPadding()));
        PointF offset = item.getData().getAnchor();
        ret.offset(offset.x, offset.y);
        return ret;
    }

    /**
     * Draws an anti-aliased filled circle that fills a dotSize square and wraps it as a texture;
     * the bitmap is recycled right after the texture is built.
     */
    private BaseTexture createDotIcon(GraphicContext graphicContext) {
        Bitmap bmp = Bitmap.createBitmap(this.dotSize, this.dotSize, BitmapUtil.defaultConfig);
        Canvas canvas = new Canvas(bmp);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(-12303292);
        canvas.drawCircle((float) this.dotSize / 2.0F, (float) this.dotSize / 2.0F, (float) this.dotSize / 2.0F, paint);
        BaseTexture ret = new BaseTexture(graphicContext, bmp);
        bmp.recycle();
        return ret;
    }

    public void putRegionBitmap(NTMapRegion region, Bitmap bitmap) {
        this.regionBitmaps.put(region, bitmap);
    }

    /**
     * Cuts one tile out of the region's bitmap: x and y are tile indices multiplied by the tile
     * size, so x 2 with width 48 starts at 96 and needs a bitmap at least 144 wide. Returns null
     * when there is no bitmap, it is recycled, or the tile runs past its edges.
     */
    private Bitmap cropRegionBitmap(int x, int y, float width, float height, int angle, float scale, NTMapRegion region) {
        if (this.regionBitmaps == null) {
            return null;
        } else {
            Bitmap bitmap = this.regionBitmaps.get(region);
            if (bitmap != null && !bitmap.isRecycled()) {
                int offsetX = (int) ((float) x * width);
                int offsetY = (int) ((float) y * height);
                if ((float) bitmap.getHeight() < (float) offsetY + height) {
                    return null;
                } else if ((float) bitmap.getWidth() < (float) offsetX + width) {
                    return null;
                } else {
                    Matrix matrix = new Matrix();
                    // Negative angles are treated as zero; rotation is applied before scaling, and
                    // filtering is on.
                    matrix.postRotate((float) (angle < 0 ? 0 : angle));
                    matrix.postScale(scale, scale);
                    return Bitmap.createBitmap(bitmap, offsetX, offsetY, (int) width, (int) height, matrix, true);
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Places a clickable item whose box is centred on the point, with width from getSize and
     * height from getMargin. It is dropped when outside the draw area or when labelCache.h returns
     * false for its box.
     */
    private void drawLabel(GraphicContext graphicContext, MapCamera camera, PointF point, ClickableAnnotation item) {
        float halfWidth = item.getData().getSize() / 2.0F;
        float halfHeight = item.getData().getMargin() / 2.0F;
        float left = point.x - halfWidth;
        float top = point.y - halfHeight;
        float right = point.x + halfWidth;
        float bottom = point.y + halfHeight;
        if (!camera.getDrawArea().intersects(left, top, right, bottom)) {
            return;
        } else {
            if (!this.labelCache.h(left, top, right, bottom)) {
                return;
            }

            // Outside normal mode the icon is rebuilt on each placement from a region tile, and
            // the base scale is screen density divided by the scaled size.
            if (!item.isNormalMode()) {
                ScaledAnnotation data = item.getData();
                Point offset = data.getPixelOffset();
                item.setIcon(new TextureSprite2(graphicContext, cropRegionBitmap(offset.x, offset.y, data.getSize(), data.getMargin(), data.getAnnotationData().getAngle(), data.getAlpha(), data.getRegion()), new Texture.TextureOptions(TextureWrap.CLAMP_TO_EDGE, TextureWrap.CLAMP_TO_EDGE, TextureFilter.LINEAR, TextureFilter.LINEAR)));
                item.setBaseScale(this.context.getResources().getDisplayMetrics().density / data.getScaledSize());
            }

            this.drawnItems.add(item);

        }
    }

    /**
     * Draws in placement order, so later items paint over earlier ones; handleGesture walks the
     * same list backwards.
     */
    private synchronized void drawDrawn(GraphicContext graphicContext, RenderContext renderContext) {
        for (AnnotationOverlay item : this.drawnItems) {
            item.onDraw(graphicContext, renderContext);
        }

    }

    /**
     * Builds the dot texture for the given graphic context; a later call replaces the field with a
     * new texture.
     */
    @Override
    public void update2(GraphicContext graphicContext) {
        this.dotIcon = this.createDotIcon(graphicContext);
    }

    @Override
    protected synchronized void drawContent(GraphicContext graphicContext, RenderContext renderContext) {
        // Both caches are reset by e at the start of each frame before any placement.
        this.labelCache.e();
        this.textCache.e();
        MapCamera camera = renderContext.getCamera();
        // Placement and drawing use the 2D projection; both exits restore perspective.
        camera.setProjectionOrtho2D();
        NTGeoLocation pos = new NTGeoLocation();
        Point2F point = new Point2F();
        if (this.pendingItems.isEmpty()) {
            camera.setProjectionPerspective();
            return;
        }
        try {
            // Sorting runs before drawnItems is cleared, so the comparator still sees last frame's
            // placed items.
            Collections.sort(this.pendingItems, drawOrder);
        } catch (IllegalArgumentException e) {
            // the draw order may violate the comparator contract; keep the current order
        }

        this.drawnItems.clear();
        for (AnnotationItem item : this.pendingItems) {
            // Latitude is used as x and longitude as y; items at the Integer.MIN_VALUE sentinel,
            // or for which regionFilter.c returns true, are skipped.
            double x = item.getData().getAnnotationData().getLat();
            double y = item.getData().getAnnotationData().getLon();
            pos.set(x, y);
            if (x != Integer.MIN_VALUE && y != Integer.MIN_VALUE && !this.regionFilter.c(pos)) {
                // One Point2F is reused for every item, filled by worldToClient, then set as the
                // item's position and passed on for placement.
                camera.worldToClient(pos, point);
                item.setPosition(point);
                this.drawItem(graphicContext, camera, point, item);
            }
        }

        this.drawDrawn(graphicContext, renderContext);
        camera.setProjectionPerspective();
    }

    @Override
    public void onUnload() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Queues items and asks for a redraw; holding the layer lock keeps this from running in the
     * middle of drawContent.
     */
    public synchronized void addItems(List<AnnotationItem> items) {
        this.pendingItems.addAll(items);
        this.requestRedraw();
    }

    /**
     * Removes matching items from the queue only, leaving drawnItems as it is, and asks for a
     * redraw.
     */
    public synchronized void removeItems(List<AnnotationItem> items) {
        this.pendingItems.removeAll(items);
        this.requestRedraw();
    }

    /**
     * Checks the placed items from last to first, so the topmost drawn item is asked first, and
     * returns true on the first whose isInView accepts the touch, or false if none do.
     */
    @Override
    protected synchronized boolean handleGesture(TouchState touchState) {
        ListIterator it = this.drawnItems.listIterator(this.drawnItems.size());

        AnnotationOverlay item;
        do {
            if (!it.hasPrevious()) {
                return false;
            }

            item = (AnnotationOverlay) it.previous();
        } while (!item.isInView(touchState));

        return true;
    }

}
