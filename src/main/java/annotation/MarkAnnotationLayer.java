/*
 * Draws each held mark annotation as its texture centred on its screen point. addMarks and
 * removeMarks change the list in batches under the list's own lock. drawContent works on the copy
 * from getMarks, so those calls may run while a frame is drawn. Each frame first calls e on
 * annotationCache. A mark is then skipped when its annotation data or texture is missing or
 * tileCache.c accepts its location, and it is drawn only when textCache.h and annotationCache.h
 * both accept its rectangle.
 */
package annotation;

import android.content.Context;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.util.b_2;
import com.sysazo.components.map3.util.c_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bitmap.BitmapSprite;
import app.bitmap.TextureSprite2;
import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import app.eventbus.TouchState;
import app.map.MapCamera;
import app.map.RenderContext;
import app.render.gl.GraphicContext;
import layer.BaseLayer;
import map.mark.MarkAnnotationItem;

/**
 * The mark annotations of the meshes in view (the annotation manager adds and removes them by
 * mesh). Each mark takes its screen rectangle in the shared annotation cache, skips places an
 * addition tile covers and places the POI layer's texts took, and is drawn as its bitmap.
 */
public class MarkAnnotationLayer extends BaseLayer {

    /**
     * Guarded by synchronizing on the list itself, while setMark uses the layer's own monitor, so
     * the two locks are separate.
     */
    private final List<MarkAnnotationItem> marks = new ArrayList<>();
    private final c_2 textCache;
    private final b_2 tileCache;
    private final c_2 annotationCache = new c_2();
    private final Map<NTMapRegion, BitmapSprite> regionMarks = new HashMap<>();

    public MarkAnnotationLayer(Context context, RenderContext renderContext, c_2 textCache, b_2 tileCache) {
        super(renderContext);
        this.textCache = textCache;
        this.tileCache = tileCache;
    }

    /** The screen rectangles the marks took in the last frame. */
    public c_2 getAnnotationCache() {
        return annotationCache;
    }

    /** The palette's mark image of a region, once its texture is ready. */
    public synchronized void setMark(NTMapRegion region, BitmapSprite mark) {
        regionMarks.put(region, mark);
        requestRedraw();
    }

    public void addMarks(Collection<MarkAnnotationItem> items) {
        if (items == null) {
            return;
        }
        synchronized (marks) {
            marks.addAll(items);
        }
        requestRedraw();
    }

    public void removeMarks(Collection<MarkAnnotationItem> items) {
        if (items == null) {
            return;
        }
        synchronized (marks) {
            marks.removeAll(items);
        }
        requestRedraw();
    }

    public List<MarkAnnotationItem> getMarks() {
        synchronized (marks) {
            // A copy lets drawContent loop without holding the lock while other threads add or
            // remove marks.
            return new ArrayList<>(marks);
        }
    }

    @Override
    protected void drawContent(GraphicContext context, RenderContext renderContext) {
        // Runs on annotationCache before any mark in this frame is checked against it.
        annotationCache.e();
        MapCamera camera = renderContext.getCamera();
        for (MarkAnnotationItem item : getMarks()) {
            BitmapAnnotation annotation = item.getAnnotation();
            if (annotation.getAnnotationData() == null) {
                continue;
            }
            NTGeoLocation location = new NTGeoLocation(annotation.getAnnotationData().getLat(),
                    annotation.getAnnotationData().getLon());
            // A mark whose location tileCache.c accepts is dropped before any screen projection or
            // texture lookup.
            if (tileCache.c(location)) {
                continue;
            }
            PointF point = camera.worldToClient(location);
            TextureSprite2 texture = item.getTexture(context);
            if (texture == null) {
                continue;
            }
            // The rectangle is the texture's size centred on the point: a 40 by 20 texture at
            // (100, 50) spans 80 to 120 across and 40 to 60 down.
            float halfWidth = texture.getWidth() / 2f;
            float halfHeight = texture.getHeight() / 2f;
            float left = point.x - halfWidth;
            float top = point.y - halfHeight;
            float right = point.x + halfWidth;
            float bottom = point.y + halfHeight;
            // && stops early, so annotationCache.h runs only for rectangles textCache.h has
            // already accepted.
            if (textCache.h(left, top, right, bottom) && annotationCache.h(left, top, right, bottom)) {
                texture.drawOrtho2D(context, camera, point.x, point.y, 0);
            }
        }
    }

    @Override
    protected boolean handleGesture(TouchState event) {
        // Returning false for every touch means this layer never consumes a gesture.
        return false;
    }

    @Override
    public void update2(GraphicContext context) {
    }

    @Override
    public void onDestroy() {
        // Destroying only empties the mark list; regionMarks and annotationCache keep their
        // contents.
        onUnload();
    }

    @Override
    public void onUnload() {
        synchronized (marks) {
            marks.clear();
        }
    }
}
