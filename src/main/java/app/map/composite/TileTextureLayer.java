/*
 * Draws one textured quad per map tile for the tiles that NTNvTileScanner finds at the camera's
 * tile zoom plus an adjustable offset. Textures are registered per TileCoordinate, optionally with
 * geographic bounds, in concurrent maps, so putTile and removeTile need no lock against drawing.
 * For each tile the four ground-space corners are written into one shared vertex buffer. The
 * tile's own texture is drawn if present; otherwise, unless fallback is disabled, the matching
 * sub-square of the nearest loaded ancestor is drawn. Whenever the drawn tile has stored bounds,
 * the listener gets those bounds and its coordinate. update2 must run before drawContent, because
 * it builds the fan mesh that drawing binds into.
 */
package app.map.composite;

import android.graphics.Point;
import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.tile.NTNvTile;
import com.sysazo.components.map3.render.ndk.tile.NTNvTileScanner;
import com.sysazo.components.map3.util.b_2;

import app.map.overlay.TileCoordinate;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.map.MapCamera;

import app.render.gl.BlendFactor;
import app.render.gl.BufferUtils;
import app.render.gl.GraphicContext;
import app.render.gl.IndexedMesh;
import app.render.gl.PrimitiveType;
import app.render.gl.VertexBuffer;
import app.render.gl.VertexBuffer.PositionBuffer;
import app.render.gl.VertexBuffer.Vec2Buffer;

import app.bitmap.TextureSprite2;

import app.geom.Mat4;

import app.map.RenderContext;

import app.eventbus.TouchState;

import layer.BaseLayer;

public class TileTextureLayer extends BaseLayer {

    /**
     * Gives one UV pair per corner in the same bottom-left, top-left, top-right, bottom-right
     * order used for the vertex positions, so the fan covers the whole texture.
     */
    private static final float[] UNIT_QUAD_UV = { 0, 0, 0, 1, 1, 1, 1, 0 };

    private final Map<TileCoordinate, TextureSprite2> tileTextures;
    private final Map<TileCoordinate, NTGeoRect> tileBounds;
    /**
     * Holds 12 floats, which is 4 corners of x, y, z. Only the x and y slots are written per tile,
     * so z stays at the 0 it was created with.
     */
    private final FloatBuffer vertexBuffer;
    /**
     * This buffer is shared by the exact and fallback paths. A fallback draw leaves sub-square UVs
     * in it, which the exact path must overwrite.
     */
    private final FloatBuffer texCoordBuffer;
    private final b_2 listener;
    private NTNvTileScanner tileScanner;
    private IndexedMesh fanDrawable;
    /**
     * transform stays null and uvRect stays all zero until setTransform is called. Both are passed
     * to every texture that is drawn.
     */
    private Mat4 transform;
    private float[] uvRect;
    private int order;
    private float alpha;
    /**
     * Added to the camera's tile zoom before truncating to an int, so a negative offset such as -1
     * selects coarser tiles.
     */
    private float zoomOffset;
    private boolean fallbackDisabled;

    public TileTextureLayer(RenderContext renderContext, b_2 listener) {
        super(renderContext);
        tileTextures = new ConcurrentHashMap<>();
        tileBounds = new ConcurrentHashMap<>();
        uvRect = new float[]{0, 0, 0, 0};
        vertexBuffer = BufferUtils.toDirectFloatBuffer(new float[12]);
        texCoordBuffer = BufferUtils.toDirectFloatBuffer(UNIT_QUAD_UV);
        this.listener = listener;
        order = 0;
        alpha = 1.0f;
        zoomOffset = 0.0f;
        fallbackDisabled = false;
        tileScanner = new NTNvTileScanner();
    }

    private boolean drawExactTile(GraphicContext gc, NTNvProjectionCamera cam, TextureSprite2 tex) {
        if (tex == null) {
            return false;
        }
        // Rewrites the full unit quad every time, because a fallback draw on an earlier tile may
        // have left a sub-square here. The second rewind puts the position back at 0 after the
        // relative put moved it to 8.
        texCoordBuffer.rewind();
        texCoordBuffer.put(UNIT_QUAD_UV);
        ((Buffer) texCoordBuffer).rewind();
        drawTexture(gc, cam, tex);
        return true;
    }

    /**
     * Binds the current corner and UV buffers to the shared fan mesh. It then hands the layer's
     * alpha, uvRect and transform to the texture before rendering, so all three apply to exact and
     * fallback draws alike.
     */
    private void drawTexture(GraphicContext gc, NTNvProjectionCamera cam, TextureSprite2 tex) {
        fanDrawable.getPrimitive().bindPositions(gc, new PositionBuffer(vertexBuffer));
        fanDrawable.getPrimitive().bindTexCoords(gc, new Vec2Buffer(texCoordBuffer));
        tex.setScale(alpha);
        tex.setColorOffset(uvRect[0], uvRect[1], uvRect[2], uvRect[3]);
        tex.setTransform(transform);
        tex.renderWithMatrix(gc, cam, null, fanDrawable);
    }

    // Draws the part of the nearest loaded ancestor tile's texture that covers this tile.
    private boolean drawFallbackTile(GraphicContext gc, NTNvProjectionCamera cam, TileCoordinate tile) {
        TileCoordinate tc = tile.ancestor(1);
        while (tc != null) {
            TextureSprite2 tex = tileTextures.get(tc);
            if (tex == null) {
                tc = tc.ancestor(1);
            } else {
                // The gap in zoom gives how many child tiles span the ancestor along each axis.
                // For example, a tile at zoom 15 with x=13, y=6 and an ancestor at zoom 13 gives
                // scale 4, and the offset within the ancestor is (13%4, 6%4) = (1, 2). With a
                // texture width and height of 1, the UVs then run from 0.25 to 0.5 in u and from
                // 0.5 to 0.75 in v.
                int scale = (int) Math.pow(2, tile.getZoom() - tc.getZoom());
                float u = tex.getTexWidth() / (float) scale;
                float v = tex.getTexHeight() / (float) scale;
                Point offsetPoint = new Point(tile.getX() % scale, tile.getY() % scale);
                // Absolute puts are used, so the buffer position is left alone. The corner order
                // matches UNIT_QUAD_UV, scaled and shifted onto the sub-square.
                texCoordBuffer.put(0, offsetPoint.x * u);
                texCoordBuffer.put(1, offsetPoint.y * v);
                texCoordBuffer.put(2, offsetPoint.x * u);
                texCoordBuffer.put(3, offsetPoint.y * v + v);
                texCoordBuffer.put(4, offsetPoint.x * u + u);
                texCoordBuffer.put(5, offsetPoint.y * v + v);
                texCoordBuffer.put(6, offsetPoint.x * u + u);
                texCoordBuffer.put(7, offsetPoint.y * v);
                drawTexture(gc, cam, tex);
                // The listener is told about the ancestor that was actually drawn, not the
                // requested tile.
                if (tileBounds.containsKey(tc)) {
                    listener.a(tileBounds.get(tc), tc);
                }
                return true;
            }
        }
        // Reached when every ancestor returned by ancestor(1) up the chain lacks a texture, in
        // which case nothing is drawn for the tile.
        return false;
    }

    @Override
    public void update2(GraphicContext gc) {
        // Builds the 4-vertex triangle-fan mesh over the two direct buffers. drawTexture depends
        // on fanDrawable, so this has to happen before the first draw.
        VertexBuffer tileVB = gc.createIndexedPrimitive(4, new PositionBuffer(vertexBuffer), new Vec2Buffer(texCoordBuffer));
        fanDrawable = gc.createMeshFromPrimitive(PrimitiveType.TRIANGLE_FAN, tileVB);
    }

    @Override
    protected void drawContent(GraphicContext graphicContext, RenderContext renderContext) {
        MapCamera mapCamera = renderContext.getMapCamera();
        // The cast truncates toward zero. For example, a tile zoom of 14.7 with an offset of -1
        // gives 13.7, which becomes zoom 13.
        int tileZoom = (int) (mapCamera.getTileZoomLevel() + zoomOffset);
        tileScanner.update(mapCamera, tileZoom, renderContext.getDatumInfo());
        List<TileCoordinate> tileList = tileScanner.getTileList();
        // Switches to straight alpha blending for these tiles. On exit the blend function is set
        // to ONE, ONE_MINUS_SRC_ALPHA for whatever draws next.
        graphicContext.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
        for (TileCoordinate tile : tileList) {
            PointF bl = mapCamera.worldToGround(NTNvTile.getLocation(tile, 0.0f, 0.0f, renderContext.getDatumInfo()));
            PointF tl = mapCamera.worldToGround(NTNvTile.getLocation(tile, 0.0f, 1.0f, renderContext.getDatumInfo()));
            PointF tr = mapCamera.worldToGround(NTNvTile.getLocation(tile, 1.0f, 1.0f, renderContext.getDatumInfo()));
            PointF br = mapCamera.worldToGround(NTNvTile.getLocation(tile, 1.0f, 0.0f, renderContext.getDatumInfo()));
            // Writes x and y into slots 0/1, 3/4, 6/7 and 9/10 for bottom-left, top-left,
            // top-right and bottom-right, which is the same order as the UVs.
            vertexBuffer.put(0, bl.x);
            vertexBuffer.put(1, bl.y);
            vertexBuffer.put(3, tl.x);
            vertexBuffer.put(4, tl.y);
            vertexBuffer.put(6, tr.x);
            vertexBuffer.put(7, tr.y);
            vertexBuffer.put(9, br.x);
            vertexBuffer.put(10, br.y);
            // Only the requested tile's own bounds are reported here. The fallback path reports
            // the ancestor's bounds on its own.
            if (drawExactTile(graphicContext, mapCamera, tileTextures.get(tile))) {
                if (tileBounds.containsKey(tile)) {
                    listener.a(tileBounds.get(tile), tile);
                }
            } else if (!fallbackDisabled) {
                drawFallbackTile(graphicContext, mapCamera, tile);
            }
        }
        graphicContext.setBlendFunc(BlendFactor.ONE, BlendFactor.ONE_MINUS_SRC_ALPHA);
    }

    @Override
    protected boolean handleGesture(TouchState gesture) {
        return false;
    }

    @Override
    public void onDestroy() {
        // The scanner is not recreated after this, so the layer should not be drawn again once
        // destroyed.
        tileScanner.destroy();
    }

    @Override
    public void onUnload() {
    }

    public int getOrder() {
        return order;
    }

    public void putTile(TileCoordinate key, TextureSprite2 texture) {
        tileTextures.put(key, texture);
    }

    /**
     * Only tiles added through this method can trigger the listener, because putTile records no
     * bounds.
     */
    public void putTileWithBounds(TileCoordinate key, TextureSprite2 texture, NTGeoRect bounds) {
        tileTextures.put(key, texture);
        tileBounds.put(key, bounds);
    }

    /**
     * Removes the texture and the bounds together, so the listener is never called for a tile that
     * has no texture.
     */
    public void removeTile(TileCoordinate key) {
        tileTextures.remove(key);
        tileBounds.remove(key);
    }

    /**
     * Keeps the given matrix and array by reference, so later changes the caller makes to either
     * one show up in later draws.
     */
    public void setTransform(Mat4 matrix, float[] uvRect) {
        transform = matrix;
        this.uvRect = uvRect;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setOrder(int ord) {
        order = ord;
    }

    public void setFallbackDisabled(boolean disabled) {
        fallbackDisabled = disabled;
    }

    public void setZoomOffset(float offset) {
        zoomOffset = offset;
    }
}
