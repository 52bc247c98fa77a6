/*
 * Draws one triangular arrow at a geographic location, turned by a fixed bearing relative to the
 * current camera heading. draw switches the camera to perspective projection, converts the
 * location to ground coordinates, derives a clamped scale and calls drawArrow. drawArrow lazily
 * builds the mesh and material from the static triangle data, and draw then restores the
 * orthographic 2D projection. release destroys both GPU objects and nulls the fields, so a later
 * draw rebuilds them through ensureResources.
 */
package app.map.spot;

import android.graphics.PointF;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringStyleInfoModifier;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import app.geom.Mat4;
import app.map.overlay.ColorRgba;
import app.map.MapCamera;
import app.map.RenderContext;
import app.render.gl.BlendFactor;
import app.render.gl.BufferUtils;
import app.render.gl.DepthMaterial;
import app.render.gl.GraphicContext;
import app.render.gl.IndexedMesh;
import app.render.gl.PrimitiveType;
import app.render.gl.VertexBuffer;

/**
 * 方角を示す矢印ラベル.
 */
public class DirectionArrowLabel extends LetteringItem {

    /**
     * Three 2D vertices shared by every instance; the apex sits at the origin and the base lies
     * one unit below it.
     */
    private static final FloatBuffer arrowVertices;
    private static final ByteBuffer arrowTexCoords;
    private static final ColorRgba arrowColor;

    private final NTGeoLocation location;
    private final int bearing;

    private IndexedMesh primitive;
    private DepthMaterial renderable;

    /**
     * コンストラクタ.
     */
    public DirectionArrowLabel(NTGeoLocation location, int bearing) {
        super();
        this.location = location;
        this.bearing = bearing;
    }

    /**
     * 描画に必要なリソースを生成する.
     */
    private void ensureResources(GraphicContext gc) {
        // The material is fetched first because the mesh branch below attaches the new mesh to it.
        if (renderable == null) {
            this.renderable = gc.getRenderState();
        }
        if (primitive == null) {
            // Three vertices: positions are two floats each with an 8-byte stride, and the 12
            // attribute bytes give four bytes per vertex.
            VertexBuffer attributes = gc.createAttributedPrimitive(3,
                    new VertexBuffer.PositionBuffer(arrowVertices, 2, 8),
                    new VertexBuffer.AttributeBuffer(arrowTexCoords, 4, 4));
            primitive = gc.createMeshFromPrimitive(PrimitiveType.TRIANGLES, attributes);
            renderable.setMesh2(primitive);
            renderable.setTransform(arrowColor);
        }
    }

    private void drawArrow(GraphicContext gc, NTNvProjectionCamera projection, PointF position, float scale, float angle) {
        ensureResources(gc);
        Mat4 matrix = gc.getProjection();
        matrix.reset();
        matrix.translate(position.x, position.y, 0);
        matrix.scale(scale, scale, 1f);
        matrix.rotate(angle, 0f, 0f, 1f);
        // Alpha blending is enabled only for this draw; the blend function is set back to ONE,
        // ONE_MINUS_SRC_ALPHA afterwards for whatever is drawn next.
        gc.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);
        renderable.bind(gc, matrix, projection.getModelViewMatrix(), projection.getProjectionMatrix());
        renderable.apply(gc);
        gc.setBlendFunc(BlendFactor.ONE, BlendFactor.ONE_MINUS_SRC_ALPHA);
    }

    @Override
    protected void release(GraphicContext gc) {
        gc.destroyMaterial(renderable);
        renderable = null;
        gc.destroyMeshAndBuffers(primitive);
        primitive = null;
    }

    @Override
    protected void draw(GraphicContext gc, RenderContext renderContext, NTMapSpotLetteringStyleInfoModifier modifier) {
        MapCamera camera = renderContext.getCamera();
        camera.setProjectionPerspective();
        PointF p = camera.worldToGround(location);
        // The scale is 200 divided by the returned value, so a result of 400 gives 0.5. A positive
        // result below 1, or 0 (which yields infinity), is clamped to 200 on the next line, and
        // margin and the modifier scale then multiply it.
        float scale = 200f / com.sysazo.components.map3.util.d_2.e(location, camera.getTileZoomLevel(), camera.getTileSize());
        if (scale > 200f) scale = 200f;
        scale *= getMargin();
        if (modifier != null) scale *= modifier.getScale();
        // Arrow angle in degrees relative to the screen: a bearing of 90 with the camera facing 30
        // turns the arrow by 60.
        final float degree = bearing - camera.getDirection();
        drawArrow(gc, camera, p, scale, degree);
        camera.setProjectionOrtho2D();
    }

    static {
        final int w = 1; // 三角形の幅
        final int h = 1; // 三角形の高さ
        float[] v = {
                // v1 v2 v3
                0, 0, -w / 2f, -h, w / 2f, -h
        };
        arrowVertices = BufferUtils.toDirectFloatBuffer(v);
        byte[] e = {
                // v1 v2 v3
                (byte) 0xff, 0x42, 0x00, (byte) 0xe6, (byte) 0xff, 0x52, 0x00, 0x00, (byte) 0xff, 0x52, 0x00, 0x00
        };
        arrowTexCoords = BufferUtils.toDirectByteBuffer(e);
        arrowColor = new ColorRgba(1f, 1f, 1f, 1f);
    }
}
