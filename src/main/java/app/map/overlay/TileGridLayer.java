/*
 * Draws a blue outline around each tile in the render context's tile list. It starts out disabled.
 * The outlines are drawn in a local frame anchored at the top-left ground corner of the tile
 * containing the camera. The camera location is converted to WGS84 first when the datum is TOKYO.
 * The frame is rotated by the camera direction and scaled by the fractional part of the tile zoom.
 * The render state and the line-loop mesh are created lazily during drawing and cleared on unload,
 * so they are rebuilt against the next graphic context.
 */
package app.map.overlay;

import android.graphics.PointF;

import com.sysazo.components.common.location.NTDatum;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.ndk.NTNvDatumUtil;
import com.sysazo.components.map3.render.ndk.tile.NTNvTile;

import app.map.overlay.ColorRgba;
import app.map.overlay.TileCoordinate;

import java.nio.FloatBuffer;
import java.util.List;

import app.map.MapCamera;

import app.map.RenderContext;

import app.render.gl.BufferUtils;
import app.render.gl.DepthMaterial;
import app.render.gl.GraphicContext;
import app.render.gl.IndexedMesh;
import app.render.gl.PrimitiveType;
import app.render.gl.VertexBuffer;
import app.render.gl.VertexBuffer.PositionBuffer;

import app.geom.Mat4;

import app.eventbus.TouchState;

import layer.BaseLayer;

public class TileGridLayer extends BaseLayer {

    private final FloatBuffer quadBuffer;
    private DepthMaterial outlineRenderer;
    private IndexedMesh outlineShape;

    public TileGridLayer(RenderContext renderContext) {
        super(renderContext);
        // Holds 8 floats, which is four 2-component corners. drawRect overwrites these each time.
        quadBuffer = BufferUtils.toDirectFloatBuffer(new float[]{1, 1, 1, 1, 1, 1, 1, 1});
        super.setEnabled(false);
    }

    /**
     * Creates each graphics object only when it is missing, so that after onUnload the next draw
     * builds them again.
     */
    private void ensureGraphics(GraphicContext graphicContext) {
        if (outlineRenderer == null) {
            outlineRenderer = graphicContext.getRenderState();
        }
        if (outlineShape == null) {
            VertexBuffer tileVB = graphicContext.createPrimitive(4, new PositionBuffer(quadBuffer, 2, 8));
            outlineShape = graphicContext.createMeshFromPrimitive(PrimitiveType.LINE_LOOP, tileVB);
        }
    }

    /**
     * Writes the corners as left-top, left-bottom, right-bottom, right-top, so the line loop
     * traces the rectangle and closes it. The positions are bound before apply is called, once per
     * rectangle.
     */
    private void drawRect(GraphicContext graphicContext, float left, float top, float right, float bottom) {
        quadBuffer.put(0, left);
        quadBuffer.put(1, top);
        quadBuffer.put(2, left);
        quadBuffer.put(3, bottom);
        quadBuffer.put(4, right);
        quadBuffer.put(5, bottom);
        quadBuffer.put(6, right);
        quadBuffer.put(7, top);
        outlineShape.getPrimitive().bindPositions(graphicContext, new PositionBuffer(quadBuffer, 2, 8));
        outlineRenderer.apply(graphicContext);
    }

    private void drawGrid(GraphicContext graphicContext, List<TileCoordinate> list, TileCoordinate ref, int i) {
        for (TileCoordinate tc : list) {
            // Cell offsets are measured in tile-size units from the reference tile. For example,
            // with the reference at (100, 200), a tile at (102, 199) and size 256, the cell spans
            // x from 512 to 768 and y from -256 to 0.
            int x = (tc.getX() - ref.getX()) * i;
            int y = (tc.getY() - ref.getY()) * i;
            drawRect(graphicContext, x, y, x + i, y + i);
        }
    }

    @Override
    public void update2(GraphicContext gc) {
    }

    @Override
    protected void drawContent(GraphicContext graphicContext, RenderContext renderContext) {
        MapCamera mapCamera = renderContext.getMapCamera();
        List<TileCoordinate> visibleTiles = renderContext.getTileList();
        int tileSize = mapCamera.getTileSize();
        mapCamera.setProjectionPerspective();
        NTGeoLocation camLoc = mapCamera.getLocation();
        // A TOKYO-datum camera location is converted to WGS84 before the reference tile is chosen.
        // Any other datum is used as it is.
        NTGeoLocation convertedLoc = (renderContext.getDatumInfo().getDatum() == NTDatum.TOKYO)
                ? NTNvDatumUtil.toWgs84(camLoc, renderContext.getDatumInfo().isFlagged())
                : camLoc;
        TileCoordinate refTile = new TileCoordinate(convertedLoc, (int) mapCamera.getTileZoomLevel());
        PointF topLeft = mapCamera.worldToGround(NTNvTile.getLocation(refTile, 0.0f, 0.0f, renderContext.getDatumInfo()));
        // Grows from 1 toward 2 within a zoom level. For example, a tile zoom of 14.3 gives a
        // scale of 1.3.
        float scale = 1.0f + (mapCamera.getTileZoomLevel() % 1.0f);
        Mat4 projection = graphicContext.getProjection();
        // Resets the context's shared projection matrix, then builds translate, rotate and scale
        // on it in place. Anything the context held there before is replaced.
        projection.reset();
        projection.translate(topLeft.x, topLeft.y, 0.0f);
        projection.rotate(mapCamera.getDirection(), 0.0f, 0.0f, -1.0f);
        projection.scale(scale, scale, 1.0f);
        // Must come before bind, because outlineRenderer is null on the first draw and after
        // onUnload.
        ensureGraphics(graphicContext);
        outlineRenderer.bind(graphicContext, projection, mapCamera.getModelViewMatrix(), mapCamera.getProjectionMatrix());
        outlineRenderer.setTransform(new ColorRgba(0.0f, 0.0f, 1.0f, 1.0f));
        outlineRenderer.setDepthWrite(true);
        outlineRenderer.setMesh2(outlineShape);
        graphicContext.setLineWidth(3.0f);
        // Relies on the blue colour, depth write, mesh and line width set just above, all of which
        // apply to every rectangle in the grid.
        drawGrid(graphicContext, visibleTiles, refTile, tileSize);
    }

    @Override
    protected boolean handleGesture(TouchState gesture) {
        return false;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onUnload() {
        // Only the references are dropped here. ensureGraphics recreates both objects on the next
        // draw.
        outlineRenderer = null;
        outlineShape = null;
    }
}
