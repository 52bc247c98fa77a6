/*
 * Draws each enabled point item inside the camera's view and zoom range as a 64×64 grid of points,
 * with a texture of random colours chosen per key. Every frame drawContent first destroys textures
 * queued for release, then drawPoints rebuilds visibleItems from pendingItems, creates one point
 * mesh shared by all items, draws it once per item and frees it. A true result from drawPoints
 * requests another redraw, so the time-based point size keeps changing while any item is visible.
 */
package map.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoRect;

import java.nio.FloatBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.map.MapCamera;

import app.map.RenderContext;

import app.eventbus.TouchState;

import app.geom.Mat4;

import app.render.gl.BlendFactor;
import app.render.gl.BufferUtils;
import app.render.gl.GraphicContext;
import app.render.gl.IndexedMesh;
import app.render.gl.PrimitiveType;
import app.render.gl.ShapeMaterial;
import app.render.gl.Texture;
import app.render.gl.TextureFilter;
import app.render.gl.TextureWrap;
import app.render.gl.VertexBuffer;

import layer.BaseLayer;

/**
 * Creates a PointLayer to display PointItems.
 *
 */
public class PointLayer extends BaseLayer {

    private final Context context;
    /**
     * Maps an item key to its texture; getTexture fills it lazily, and onDestroy and onUnload
     * empty it.
     */
    private final Map<String, Texture> textureCache;
    /**
     * Textures moved here by onDestroy; drawContent destroys them at its start, where a
     * GraphicContext is available.
     */
    private final List<Texture> texturesToRelease;
    private final List<PointItem> pendingItems;
    /**
     * Rebuilt on every drawPoints call and holds only enabled, zoom-matching items inside the
     * camera's bounding rectangle.
     */
    private final List<PointItem> visibleItems;
    private static final FloatBuffer pointIndices;
    private static final FloatBuffer pointUvs;

    static {
        //creates the geometry for a "fixed" point
        float[] indices = new float[64 * 64 * 3];
        float[] uvs = new float[64 * 64 * 2];
        for (int y = 0; y < 64; ++y) {
            for (int x = 0; x < 64; ++x) {
                int i = y * 64 + x;
                //first component holds the vertex index
                indices[i * 3] = i;
                // UVs run from 0 to 1 in steps of 1/63, so x = 63 gives exactly 1.0; the second
                // and third floats of each position stay 0.
                uvs[i * 2] = (float) (x * 1.0 / 63);
                uvs[i * 2 + 1] = (float) (y * 1.0 / 63);
            }
        }
        //sets variables to the FloatBuffer
        pointIndices = BufferUtils.toDirectFloatBuffer(indices);
        pointUvs = BufferUtils.toDirectFloatBuffer(uvs);
    }

    public PointLayer(Context context, RenderContext rc) {
        super(rc);
        this.context = context;
        pendingItems = Collections.synchronizedList(new LinkedList<PointItem>());
        visibleItems = new LinkedList<PointItem>();
        textureCache = new HashMap<String, Texture>();
        texturesToRelease = new LinkedList<Texture>();
    }

    /**
     * Returns the cached texture for key, or builds a 64×64 bitmap, uploads it with clamped,
     * linear-filtered options, caches it and recycles the bitmap; there is one texture per
     * distinct key, so items sharing a key share colours.
     */
    private synchronized Texture getTexture(GraphicContext gc, String key) {
        if (textureCache.get(key) != null) {
            return textureCache.get(key);
        }
        //creates Bitmap and pixels
        Bitmap bitmap;
        int[] pixels;
        int size = 64;
        pixels = new int[size * size];
        //creates randomized colors and saves them to pixels (16 blocks of 256 pixels)
        for (int y = 0; y < 16; y++) {
            // The 4096-pixel array is filled as 16 blocks of 256 pixels, four bitmap rows each:
            // the values in bits 16–23 and 8–15 are fixed per block, the low byte varies per pixel
            // and alpha is always 0xFF.
            int r = (int) Math.floor(Math.random() * 256) << 16;
            int b = (int) Math.floor(Math.random() * 256) << 8;
            for (int x = 0; x < 256; x++) {
                int a = 0xFF << 24;
                int g = (int) Math.floor(Math.random() * 256);
                pixels[y * 256 + x] = a | r | b | g;
            }
        }
        //creates a new Bitmap containing the size, pixels, and image type of the Bitmap
        bitmap = Bitmap.createBitmap(pixels,
                size,
                size,
                Bitmap.Config.ARGB_8888);

        //creates new Texture and loads Bitmap to it
        textureCache.put(key, gc.createTexture(bitmap,
                new Texture.TextureOptions(TextureWrap.CLAMP_TO_EDGE, TextureWrap.CLAMP_TO_EDGE, TextureFilter.LINEAR, TextureFilter.LINEAR)));
        bitmap.recycle();
        //returns the cached Texture
        return textureCache.get(key);
    }

    /**
     * Returns false when no item passes the filter and true after drawing at least one; the vertex
     * buffer and mesh are created and destroyed within this call.
     */
    private synchronized boolean drawPoints(GraphicContext gc, RenderContext rc) {
        MapCamera c = rc.getCamera();
        c.setProjectionPerspective();
        final float zoomLevel = c.getTileZoomLevel();

        //filters out non-visible PointItems
        visibleItems.clear();
        NTGeoRect bounding = c.getBoundingRect();
        for (PointItem item : pendingItems) {
            if (item.isEnabled() && item.isVisibleAtZoom(zoomLevel) && bounding.contains(item.getLocation())) {
                visibleItems.add(item);
            }
        }

        //returns false if there are no visible PointItems
        if (visibleItems.isEmpty()) {
            return false;
        }

        ShapeMaterial sm = gc.getShapeMaterial();
        //creates VertexBuffer using the geometry of a "fixed point"
        VertexBuffer buffer = gc.createIndexedPrimitive(64 * 64, //number of vertices
                new VertexBuffer.PositionBuffer(pointIndices, 3, 3 * 4),
                new VertexBuffer.Vec2Buffer(pointUvs, 2, 2 * 4));
        //creates Mesh from VertexBuffer
        IndexedMesh mesh = gc.createMeshFromPrimitive(PrimitiveType.POINTS, buffer);
        //binds texture and draws points
        for (PointItem item : visibleItems) {
            // The reciprocal of d_2.e for the item's location, zoom and tile size becomes the
            // uniform scale applied below.
            float size = 1.0f / com.sysazo.components.map3.util.d_2.e(item.getLocation(), c.getTileZoomLevel(), c.getTileSize());

            //translates each point item to the appropriate location
            PointF ptNow = c.worldToGround(item.getLocation());
            // The GraphicContext's projection matrix is reset and reused as this item's matrix:
            // translate to the item's ground position, then scale.
            Mat4 m = gc.getProjection();
            m.reset();
            m.translate(ptNow.x, ptNow.y, 0);
            m.scale(size, size, size);

            sm.bind(gc, m, c.getModelViewMatrix(), c.getProjectionMatrix());
            sm.setTexture(getTexture(gc, item.getKey()));
            // Size is the seconds since the item's time, e.g. 2500 ms elapsed gives 2.5, so it
            // grows on each redraw.
            sm.setSize((System.currentTimeMillis() - item.getTime()) / 1000f);
            sm.setLineWidth(c.getTileZoomLevel());
            sm.setRadius(gc.getZoom());

            sm.setMesh2(mesh);

                // Alpha blending is switched on only around apply, and the blend function is then
                // set back to ONE, ONE_MINUS_SRC_ALPHA for later drawing.
                gc.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
                sm.apply(gc);
                gc.setBlendFunc(BlendFactor.ONE, BlendFactor.ONE_MINUS_SRC_ALPHA);
        }
        gc.destroyMaterial(sm);

        gc.destroyMeshAndBuffers(mesh);

        return true;
    }

    @Override
    public void update2(GraphicContext gc) {

    }

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext rc) {


        for (Texture tex : texturesToRelease) {
            if (tex != null) {
                gc.destroyTexture(tex);
            }
        }
        texturesToRelease.clear();

        // With no items, visibleItems is cleared and no redraw is requested, so the redraw loop
        // stops.
        if (pendingItems.isEmpty()) {
            visibleItems.clear();
            return;
        }

        boolean b = drawPoints(gc, rc);
        MapCamera c = rc.getCamera();

        c.setProjectionPerspective();
        if (b) {
            super.requestRedraw();
        }
    }

    @Override
    protected boolean handleGesture(TouchState state) {
        return false;
    }

    @Override
    public void onDestroy() {
        // The cached textures are queued for release. The next draw builds fresh textures with new
        // random colors.
        synchronized (this) {
            texturesToRelease.addAll(textureCache.values());
            textureCache.clear();
        }
    }

    @Override
    public void onUnload() {
        // Empties the cache without adding its textures to texturesToRelease; the next draw
        // creates new textures with fresh colours for each key.
        textureCache.clear();
    }

}
