/*
 * Draws a base-map tile quad for each tile in the render context's tile list, taking the tile's
 * own texture where one is loaded. If no own texture is loaded, it uses the matching sub-square of
 * the nearest loaded ancestor. Failing both, it uses a placeholder texture. The placeholder is
 * built lazily at the camera's tile size from the current style, and is rebuilt on the next draw
 * after setRequestedStyle changes the style. After each draw, the share of tiles drawn from their
 * own texture is reported to the timing tracker as the MAP_TILE weight. update2 must run before
 * drawing so that the fan mesh exists.
 */
package app.map.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.tile.NTNvTile;

import app.map.overlay.TileCoordinate;

import java.nio.FloatBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.map.MapCamera;

import app.map.RenderContext;

import app.render.gl.BufferUtils;
import app.render.gl.GraphicContext;
import app.render.gl.IndexedMesh;
import app.render.gl.PrimitiveType;
import app.render.gl.VertexBuffer;
import app.render.gl.VertexBuffer.PositionBuffer;
import app.render.gl.VertexBuffer.Vec2Buffer;

import app.bitmap.BitmapUtil;
import app.bitmap.TextureSprite2;

import app.eventbus.TouchState;

import app.map.overlay.RenderTimingTracker;

import layer.BaseLayer;

public class TileBitmapLayer extends BaseLayer {

    private static final float[] UNIT_QUAD_UV = { 0, 0, 0, 1, 1, 1, 1, 0 };

    private Map<TileCoordinate, TextureSprite2> tileTextures;
    private Context context;
    private TextureSprite2 placeholderTexture;
    /**
     * Both start at -1. currentStyle is the style the placeholder was built from, and
     * requestedStyle is the one asked for through setRequestedStyle.
     */
    private int currentStyle;
    private int requestedStyle;

    private final FloatBuffer vertexBuffer;
    private final FloatBuffer texCoordBuffer;
    private IndexedMesh fanDrawable;

    public TileBitmapLayer(Context ctx, RenderContext renderContext) {
        super(renderContext);
        tileTextures = new ConcurrentHashMap<>();
        placeholderTexture = null;
        currentStyle = -1;
        requestedStyle = -1;
        vertexBuffer = BufferUtils.toDirectFloatBuffer(new float[12]);
        texCoordBuffer = BufferUtils.toDirectFloatBuffer(UNIT_QUAD_UV);
        context = ctx;
    }

    /**
     * Style -1 gives a generated placeholder bitmap of the given size. Any other style is passed
     * to BitmapUtil.decodeScaled together with the size. The Bitmap is recycled as soon as the
     * texture is constructed, so this layer keeps no reference to it.
     */
    private TextureSprite2 createPlaceholderTexture(GraphicContext gc, int size) {
        Bitmap bitmap;
        if (currentStyle == -1) {
            bitmap = BitmapUtil.createPlaceholder(size);
        } else {
            bitmap = BitmapUtil.decodeScaled(context, size, currentStyle);
        }
        TextureSprite2 ts = new TextureSprite2(gc, bitmap);
        bitmap.recycle();
        return ts;
    }

    private boolean drawExactTile(GraphicContext gc, NTNvProjectionCamera cam, TextureSprite2 tex) {
        if (tex == null) {
            return false;
        }
        // Restores the full unit-quad UVs, because drawParentTile may have left sub-square
        // coordinates in this shared buffer. The last rewind resets the position to 0 for binding.
        texCoordBuffer.rewind();
        texCoordBuffer.put(UNIT_QUAD_UV);
        texCoordBuffer.rewind();
        drawTextureQuad(gc, cam, tex);
        return true;
    }

    private void drawTextureQuad(GraphicContext gc, NTNvProjectionCamera cam, TextureSprite2 tex) {
        fanDrawable.getPrimitive().bindPositions(gc, new PositionBuffer(vertexBuffer));
        fanDrawable.getPrimitive().bindTexCoords(gc, new Vec2Buffer(texCoordBuffer));
        tex.renderWithMatrix(gc, cam, null, fanDrawable);
    }

    // Draws the part of the nearest loaded ancestor tile's texture that covers this tile.
    private boolean drawParentTile(GraphicContext gc, NTNvProjectionCamera cam, TileCoordinate tile) {
        TileCoordinate parent = tile.ancestor(1);
        while (parent != null) {
            TextureSprite2 tex = tileTextures.get(parent);
            if (tex == null) {
                parent = parent.ancestor(1);
            } else {
                // The zoom gap sets how many tiles span the parent per axis. For example, a tile
                // at zoom 12 with x=7, y=10 and a parent at zoom 11 gives scale 2 and offset (1,
                // 0). With a texture width and height of 1, u then runs from 0.5 to 1 and v from 0
                // to 0.5.
                int scale = (int) Math.pow(2, tile.getZoom() - parent.getZoom());
                float widthStep = tex.getTexWidth() / (float) scale;
                float heightStep = tex.getTexHeight() / (float) scale;
                Point offset = new Point(tile.getX() % scale, tile.getY() % scale);
                texCoordBuffer.put(0, offset.x * widthStep);
                texCoordBuffer.put(1, offset.y * heightStep);
                texCoordBuffer.put(2, offset.x * widthStep);
                texCoordBuffer.put(3, offset.y * heightStep + heightStep);
                texCoordBuffer.put(4, offset.x * widthStep + widthStep);
                texCoordBuffer.put(5, offset.y * heightStep + heightStep);
                texCoordBuffer.put(6, offset.x * widthStep + widthStep);
                texCoordBuffer.put(7, offset.y * heightStep);
                drawTextureQuad(gc, cam, tex);
                return true;
            }
        }
        // A false result here makes drawContent fall back to the placeholder texture.
        return false;
    }

    @Override
    public void update2(GraphicContext gc) {
        VertexBuffer tileVB = gc.createIndexedPrimitive(4, new PositionBuffer(vertexBuffer), new Vec2Buffer(texCoordBuffer));
        fanDrawable = gc.createMeshFromPrimitive(PrimitiveType.TRIANGLE_FAN, tileVB);
    }

    @Override
    protected void drawContent(GraphicContext graphicContext, RenderContext renderContext) {
        int exactDrawn = 0;
        MapCamera mapCamera = renderContext.getMapCamera();
        int tileSize = mapCamera.getTileSize();
        // Sets perspective projection before any tile is converted or drawn, for each frame.
        mapCamera.setProjectionPerspective();
        List<TileCoordinate> visibleTiles = renderContext.getTileList();
        // A style change releases the old placeholder and sets it to null. The null check below
        // then builds a new one for the new style in the same frame.
        if (currentStyle != requestedStyle) {
            if (placeholderTexture != null) {
                placeholderTexture.release(graphicContext);
                placeholderTexture = null;
            }
            currentStyle = requestedStyle;
        }
        // Also rebuilds after onUnload has cleared the reference.
        if (placeholderTexture == null) {
            placeholderTexture = createPlaceholderTexture(graphicContext, tileSize);
        }
        for (TileCoordinate tile : visibleTiles) {
            PointF bl = mapCamera.worldToGround(NTNvTile.getLocation(tile, 0.0f, 0.0f, renderContext.getDatumInfo()));
            PointF tl = mapCamera.worldToGround(NTNvTile.getLocation(tile, 0.0f, 1.0f, renderContext.getDatumInfo()));
            PointF tr = mapCamera.worldToGround(NTNvTile.getLocation(tile, 1.0f, 1.0f, renderContext.getDatumInfo()));
            PointF br = mapCamera.worldToGround(NTNvTile.getLocation(tile, 1.0f, 0.0f, renderContext.getDatumInfo()));
            // Only x and y are written, in slots 0/1, 3/4, 6/7 and 9/10 for bottom-left, top-left,
            // top-right and bottom-right. The z slots keep their initial 0.
            vertexBuffer.put(0, bl.x);
            vertexBuffer.put(1, bl.y);
            vertexBuffer.put(3, tl.x);
            vertexBuffer.put(4, tl.y);
            vertexBuffer.put(6, tr.x);
            vertexBuffer.put(7, tr.y);
            vertexBuffer.put(9, br.x);
            vertexBuffer.put(10, br.y);
            // Only tiles drawn from their own texture count toward the ratio. Parent and
            // placeholder draws do not count.
            if (drawExactTile(graphicContext, mapCamera, tileTextures.get(tile))) {
                exactDrawn += 1;
            } else if (!drawParentTile(graphicContext, mapCamera, tile)) {
                drawExactTile(graphicContext, mapCamera, placeholderTexture);
            }
        }
        // With an empty tile list the weight is left as it was, which avoids dividing by zero.
        if (!visibleTiles.isEmpty()) {
            // For example, 9 exact tiles out of 12 visible ones gives a weight of 0.75. The cast
            // below requires the render context to be an app.map.MapContext.
            float ratio = exactDrawn / ((float) visibleTiles.size());
            ((app.map.MapContext) renderContext).getTimingTracker().setWeight(RenderTimingTracker.TrackType.MAP_TILE, ratio);
        }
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
        // Drops the reference only, so the next draw builds a new placeholder for the current
        // style.
        placeholderTexture = null;
    }

    public void putTile(TileCoordinate key, TextureSprite2 value) {
        tileTextures.put(key, value);
    }

    public void removeTile(TileCoordinate key) {
        tileTextures.remove(key);
    }

    /**
     * Takes effect at the start of the next draw, not right away.
     */
    public void setRequestedStyle(int style) {
        requestedStyle = style;
    }
}
