/*
 * A map layer that draws markers as batched bitmap sprites, grouped by region. addMarkers and
 * removeMarkers change the per-region lists under a lock on regionSprites and then ask for a
 * redraw. drawContent copies those lists, drops positions outside a slightly enlarged camera view,
 * and hands each region's survivors to drawSprites. drawSprites fills per-sprite arrays in
 * parallel on a fixed thread pool, waits on a latch, builds vertex buffers with the sprite batch
 * builder, and draws a temporary mesh. A region is drawn only after setRegionRenderer has given it
 * a sprite.
 */
package navigation;

import android.content.Context;

import com.sysazo.components.map3.options.access.loader.common.value.common.type.NTMapRegion;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLCamera;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLSpriteBatchBuilder;

import java.nio.FloatBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bitmap.BitmapSprite;
import app.eventbus.TouchState;
import app.map.MapCamera;
import app.map.RenderContext;
import app.render.gl.BufferUtils;
import app.render.gl.GraphicContext;
import app.render.gl.IndexedMesh;
import app.render.gl.PrimitiveType;
import app.render.gl.VertexBuffer;

import layer.BaseLayer;

public class SpriteLayer extends BaseLayer {

    /**
     * Also serves as the lock for every read and write of the marker lists.
     */
    private final Map<NTMapRegion, List<MapPosition>> regionSprites;
    private Map<NTMapRegion, BitmapSprite> regionRenderers = new HashMap<>();
    /**
     * A working camera that is reset from the map camera for each region and then widened for
     * culling.
     */
    private NTNvGLCamera camera;
    /**
     * Gives both the pool size and the number of slices the per-sprite work is split into.
     */
    private final int threadCount;
    private ExecutorService executor;
    private Context context;
    public SpriteLayer(Context context,RenderContext renderer) {
        super(renderer);

        this.context=context;
        this.camera=new NTNvGLCamera();

        this.threadCount = Runtime.getRuntime().availableProcessors();
        this.executor = Executors.newFixedThreadPool(this.threadCount);
        this.regionSprites = new HashMap<>();
    }


    @Override
    public void update2(GraphicContext gc) {

    }

    @Override
    protected void drawContent(GraphicContext gc, RenderContext renderer) {
        if (regionRenderers == null) {
            return;
        }

        // Each list is copied so that culling can remove items without touching the stored
        // markers, and so the lock is held only while copying.
        Map<NTMapRegion, List<MapPosition>> tmpCopy = new HashMap<>();
        synchronized (regionSprites) {
            for (Map.Entry<NTMapRegion, List<MapPosition>> pair : regionSprites.entrySet())
                tmpCopy.put(pair.getKey(), new LinkedList<>(pair.getValue()));
        }
        MapCamera mapCamera = renderer.getMapCamera();



        for (Map.Entry<NTMapRegion, List<MapPosition>> entry : tmpCopy.entrySet()) {
            BitmapSprite sprite = regionRenderers.get(entry.getKey());
            if (sprite == null)
                continue;


            // The camera is reset for each region because the client size is widened by the size
            // of that region's sprite. Without the reset, the widening would add up across
            // regions. A 1080x1920 view with a 64x64 sprite is culled as 1144x1984, so markers
            // just past the edge still count as in view.
            this.camera.set(mapCamera);
            float w = this.camera.getClientWidth() + sprite.getPixelWidth();
            float h = this.camera.getClientHeight() + sprite.getPixelHeight();
            this.camera.setClientSize(w, h);
            for (int idx = 0; idx < entry.getValue().size(); idx++) {

                if (!this.camera.isLocationInView(entry.getValue().get(idx).getGeoLocation())) {
                    entry.getValue().remove(idx);
                    // Moving the index back after a removal makes sure the element that shifted
                    // into this slot is still checked.
                    idx--;
                }
            }
            drawSprites(gc, mapCamera, sprite, entry.getValue());

        }

    }

    private void drawSprites(GraphicContext gc, MapCamera mapCamera, BitmapSprite renderer, List<MapPosition> positions) {
        if (positions.isEmpty())
            return;

        // The arrays run in parallel, with one slot for each position, in list order.
        int cnt = positions.size();
        int[] xses = new int[cnt];
        int[] yses = new int[cnt];
        int[] lngs = new int[cnt];
        int[] lats = new int[cnt];
        float[] angls = new float[cnt];
        float[] speeds = new float[cnt];
        final float camAngle = mapCamera.getDirection();
        // Uses the fractional part of the tile zoom plus one. Zoom 14.3 gives 1.3, and the value
        // stays in [1,2) for positive zoom.
        final float rendererScale = (mapCamera.getTileZoomLevel() - (int) mapCamera.getTileZoomLevel()) + 1.0f;
        // Splits the work into slices of cnt/threadCount+1 items. With 10 items and 4 threads, the
        // slices are [0,3), [3,6), [6,9) and [9,10). Slices that start past the end are empty, but
        // their tasks still count down.
        final int offItems = cnt / this.threadCount + 1;
        // The latch expects one count from each submitted task.
        CountDownLatch latch = new CountDownLatch(this.threadCount);

        for (int idx = 0; idx < this.threadCount; idx++) {
            if (this.executor.isShutdown())
                continue;

            final int start = offItems * idx;
            int n = (idx + 1) * offItems;
            final int end = n <= cnt ? n : cnt;
            this.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Each task writes only its own index range of the shared arrays, so no
                    // locking is needed. It only reads the copied list.
                    for (int idx = start; idx < end; idx++) {
                        MapPosition item = positions.get(idx);
                        float angle = item.getAngle2() + camAngle;

                        xses[idx] = (int) item.getPixelPoint().x;
                        yses[idx] = (int) item.getPixelPoint().y;
                        lngs[idx] = item.getGeoLocation().getLongitudeMillSec();
                        lats[idx] = item.getGeoLocation().getLatitudeMillSec();
                        // The annotation angle is added to the camera direction and stored
                        // negated.
                        angls[idx] = -angle;
                        // The sprite scale is rendererScale times the item's scale divided by the
                        // sprite's pixel width, multiplied by the item's zoom and the screen
                        // density, and divided by the item's speed.
                        speeds[idx] = rendererScale * ((item.getScale()) / renderer.getPixelWidth()) * item.getZoom() * context.getResources().getDisplayMetrics().density / item.getSpeed();
                    }

                    latch.countDown();
                }
            });
        }

        try {
            // Blocks until every slice is filled, so the builder never reads partly written
            // arrays. If the thread is interrupted, the interrupt flag is restored and this region
            // is not drawn this frame.
            latch.await();
        } catch ( InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }

        NTNvGLSpriteBatchBuilder builder = new NTNvGLSpriteBatchBuilder(cnt
                ,true
                , renderer.getUScale()
                , renderer.getVScale()
                , renderer.getPixelWidth()
                , renderer.getPixelHeight());

        builder.setTexArray(xses, yses).setLocationArray(lngs, lats).setAngleArray(angls).setScaleArray(speeds);

        // Six vertices per sprite make two triangles. Each vertex takes three position floats and
        // two UV floats.
        float[] positionsBuffer = new float[cnt * 3 * 6];
        float[] uvBuffer = new float[cnt * 2 * 6];
        // The returned count is treated as the number of sprites actually written and is turned
        // into a vertex count below. It can be smaller than cnt, in which case the tails of the
        // buffers go unused.
        int pointIdx = builder.build(mapCamera, positionsBuffer, uvBuffer);

        // The builder is released as soon as the buffers are filled.
        builder.destroy();



        mapCamera.setProjectionPerspective();
        int vertexCount = pointIdx * 6;
        IndexedMesh m2 = createSpriteMesh(gc, vertexCount, positionsBuffer, uvBuffer);
        renderer.drawMesh(gc, mapCamera, m2);
        // The mesh is destroyed right after drawing, so every frame builds a fresh one from that
        // frame's buffers.
        gc.destroyMeshAndBuffers(m2);



    }

    /**
     * Copies the arrays into direct float buffers and creates a triangle mesh with vertexCount
     * vertices, which may cover only the front of those buffers.
     */
    private IndexedMesh createSpriteMesh(GraphicContext gc, int vertexCount, float[] positions, float[] uvCoords) {
        FloatBuffer positionsBuffer = BufferUtils.toDirectFloatBuffer(positions);
        FloatBuffer uvCoordBuffer = BufferUtils.toDirectFloatBuffer(uvCoords);
        VertexBuffer vertices = gc.createIndexedPrimitive(vertexCount,
                new VertexBuffer.PositionBuffer(positionsBuffer),
                new VertexBuffer.Vec2Buffer(uvCoordBuffer));
        return gc.createMeshFromPrimitive(PrimitiveType.TRIANGLES, vertices);
    }


    @Override
    protected boolean handleGesture(TouchState state) {
        return false;
    }

    /**
     * Markers are grouped by their region, and each new region gets a synchronized list. Adding
     * the same marker twice stores it twice, so it is drawn twice.
     */
    public void addMarkers(LinkedList<MapPosition> markers) {
        synchronized (regionSprites) {
            for (MapPosition item : markers) {
                NTMapRegion region = item.getMapRegion();
                if (!regionSprites.containsKey(region))
                    regionSprites.put(region, Collections.synchronizedList(new LinkedList<MapPosition>()));

                regionSprites.get(region).add(item);
            }
        }
        // The redraw is requested after the lock is released.
        requestRedraw();
    }

    @Override
    public void onDestroy() {
        this.executor.shutdown();
    }

    @Override
    public void onUnload() {

    }

    public void removeMarkers(LinkedList<MapPosition> markers) {
        synchronized (regionSprites) {
            for (MapPosition marker : markers) {
                NTMapRegion region = marker.getMapRegion();
                // Unknown regions are ignored. remove takes out one matching entry per call, and a
                // list that becomes empty stays in the map.
                if (regionSprites.containsKey(region)) {
                    regionSprites.get(region).remove(marker);
                }
            }
        }
        requestRedraw();
    }

    /**
     * Regions without a renderer are skipped in drawContent, but their markers stay stored and
     * appear once a renderer is set.
     */
    public void setRegionRenderer(NTMapRegion region, BitmapSprite renderer) {
        this.regionRenderers.put(region, renderer);
    }
}
