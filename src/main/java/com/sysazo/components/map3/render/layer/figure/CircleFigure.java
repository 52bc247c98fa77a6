/*
 * Draws a filled circle, with an optional outline, around a geographic center, with its size set
 * by a radius and a scale factor. One shared unit-circle vertex table holds the center and
 * APPROX+1 rim points. It is paired with a per-instance RGBA byte buffer in one vertex buffer: the
 * fill draws it as a triangle fan and the outline as a line loop. Setters change state under the
 * object lock and call update() so the owning layer redraws. GL resources are created lazily on
 * the first render, and the color attribute is rebound whenever a color setter has set
 * mIsNeedUpdateColorBuffer. The bounding rect is recomputed on every center, radius or scale
 * change and is used to cull the circle.
 */
package com.sysazo.components.map3.render.layer.figure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;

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

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTGeoRect;
import com.sysazo.components.map3.util.MarkerClusterUtil;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * 円のオーバーレイデータを扱うクラスです。
 */
public class CircleFigure extends Figure {

    private static final int DEFAUL_CENTER_COLOR = Color.argb(64, 255, 0, 64);
    private static final int DEFAUL_OUTSIDE_OLOR = Color.argb(255, 255, 0, 64);

    private NTGeoRect mGeoRect;

    private float mEdgeWidth = (float) 0.0;
    private float mScale = 1.0f;
    private boolean mIsNeedUpdateColorBuffer = true;
    private final float[] mEdgeColor = new float[]{1.0f, 0.0f, 0.0f, 1.0f};
    private NTGeoLocation mLocation = new NTGeoLocation();
    private float mRadius = 0;

    private VertexBuffer mVertexBuffer;

    private DepthMaterial mMaterial;
    private IndexedMesh mEdgeMesh;
    private IndexedMesh mPolygonMesh;

    /**
     * Number of rim segments. The vertex count is APPROX + 2: one center vertex, then APPROX + 1
     * rim points, where the last rim point repeats the first to close the fan.
     */
    private final static int APPROX = 128;

    private static final FloatBuffer CIRCLE_BUFFER;

    /**
     * Four bytes (R, G, B, A) per vertex: 4 * 130 = 520 bytes. Index 0 is the center color and
     * indices 1 to 129 are the rim colors.
     */
    private final ByteBuffer mColorBuffer = ByteBuffer.allocateDirect(4 * (APPROX + 1 + 1));


    static {
        // Despite the name, this holds a full turn, 2π.
        final double PI = 2 * Math.PI;
        float[] buff = new float[2 * (APPROX + 1 + 1)];

        buff[0] = 0;
        buff[1] = 0;

        // i runs up to APPROX inclusive, so at t = 2π the last rim point lands on the first and
        // the fan closes. Rim point i goes at float index 2(i + 1), after the center's two zeros.
        // It uses x = sin and y = cos, so the rim starts at (0, 1).
        for (int i = 0; i <= APPROX; i++) {
            double t = i * PI / APPROX;
            buff[2 * (i + 1)] = (float) Math.sin(t);
            buff[2 * (i + 1) + 1] = (float) Math.cos(t);
        }
        CIRCLE_BUFFER = BufferUtils.toDirectFloatBuffer(buff);
    }

    /**
     * 円のオーバーレイデータを生成する。
     *
     * @param context オーバーレイを表示するコンテキスト
     */
    public CircleFigure(Context context) {
        this(context, true);
    }

    public CircleFigure(Context context, boolean ismapNotetype) {
        super(context, ismapNotetype);
        setCenterInsideColor(DEFAUL_CENTER_COLOR);
        setCenterOutsideColor(DEFAUL_OUTSIDE_OLOR);
        // The radius is still 0 here, so the rect starts out degenerate around the default
        // location until setRadius or setCenterLocation is called.
        updateGeoRect();
    }

    @Override
    boolean isInGeoRect(NTGeoRect geoRect) {
        // mGeoRect is non-null here because the constructor already built it.
        return mGeoRect.intersects(geoRect);
    }

    @Override
    protected synchronized void onRender(GraphicContext g, RenderContext m) {
        final MapCamera camera = m.getCamera();
        camera.setProjectionPerspective();

        createResourceIfNeeded(g);
        updateBufferIfNeeded(g);

        final PointF point = camera.worldToGround(mLocation);
        // Converts the radius into world units and applies the scale. For example, radius 100 with
        // getMetersPerUnit returning 2 and mScale 1.5 gives (100 / 2) * 1.5 = 75.
        final float scale = (mRadius / MarkerClusterUtil.getMetersPerUnit(mLocation, camera.getTileZoomLevel(), camera.getTileSize())) * mScale;

        // The context's projection matrix object is reused as the model transform: it is reset,
        // moved to the ground point, and scaled only in x and y, so the unit circle stays flat.
        final Mat4 matrix = g.getProjection();
        matrix.reset();
        matrix.translate(point.x, point.y, 0);
        matrix.scale(scale, scale, 1);

        // 円を描画
        mMaterial.bind(g, matrix, camera.getModelViewMatrix(), camera.getProjectionMatrix());

        // Standard alpha blending for the translucent fill. The last line of this method switches
        // to ONE / ONE_MINUS_SRC_ALPHA after both passes.
        g.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA);

        // The fill pass uses white with depth writes off. The edge pass below switches to
        // mEdgeColor and turns depth writes on.
        mMaterial.setTransform(new ColorRgba(Color.WHITE));
        mMaterial.setDepthWrite(false);
        mMaterial.setMesh2(mPolygonMesh);
        mMaterial.apply(g);

        // 円を描画(line)
        if (mEdgeWidth > 0) {
            g.setLineWidth(mEdgeWidth);

            mMaterial.setTransform(new ColorRgba(mEdgeColor[0], mEdgeColor[1], mEdgeColor[2], mEdgeColor[3]));
            mMaterial.setDepthWrite(true);
            mMaterial.setMesh2(mEdgeMesh);
            mMaterial.apply(g);
        }

        g.setBlendFunc(BlendFactor.ONE, BlendFactor.ONE_MINUS_SRC_ALPHA);
    }

    @Override
    void destroy() {

    }

    private void createResourceIfNeeded(GraphicContext gl3) {
        if(mMaterial==null){
            mMaterial = gl3.getRenderState();
        }
        if (mVertexBuffer == null) {
            mVertexBuffer = gl3.createAttributedPrimitive(APPROX + 1 + 1,
                    new VertexBuffer.PositionBuffer(CIRCLE_BUFFER, 2, 4 * 2),
                    new VertexBuffer.AttributeBuffer(mColorBuffer, 4, 4));
        }

        // Both meshes share mVertexBuffer, so one color rebind affects the fill and the outline
        // alike.
        if (mPolygonMesh == null && mEdgeMesh == null) {
            mPolygonMesh = gl3.createMeshFromPrimitive(PrimitiveType.TRIANGLE_FAN, mVertexBuffer);
            mEdgeMesh = gl3.createMesh2(2, APPROX, PrimitiveType.LINE_LOOP, mVertexBuffer);
        }
    }

    @Override
    void dispose(GraphicContext g) {
        // Destroys the GL objects and nulls the fields, so a later render recreates them through
        // createResourceIfNeeded.
        g.destroyMaterial(mMaterial);
        mMaterial = null;
        g.destroyVertexBuffer(mVertexBuffer);
        mVertexBuffer = null;

        g.destroyMesh(mEdgeMesh);
        mEdgeMesh = null;
        g.destroyMesh(mPolygonMesh);
        mPolygonMesh = null;
    }

    @Override
    public void onUnload() {
        // Drops the references without calling the context's destroy methods; the next render then
        // builds fresh resources.
        mMaterial = null;
        mVertexBuffer = null;

        mEdgeMesh = null;
        mPolygonMesh = null;
    }

    private synchronized void setCenterInsideColor(int color) {
        // Unpacks an ARGB int into R, G, B, A byte order; the cast keeps the low 8 bits. For
        // example, argb(64, 255, 0, 64) is written as bytes 255, 0, 64, 64.
        mColorBuffer.put(0, (byte) (color >> 16));
        mColorBuffer.put(1, (byte) (color >> 8));
        mColorBuffer.put(2, (byte) (color));
        mColorBuffer.put(3, (byte) (color >> 24));
    }

    private synchronized void setCenterOutsideColor(int color) {
        // Writes the same color into every rim vertex, from byte offset 4 up to 4 * 129 + 3.
        for (int i = 0; i <= APPROX; i++) {
            mColorBuffer.put((i + 1) * 4 + 0, (byte) (color >> 16));
            mColorBuffer.put((i + 1) * 4 + 1, (byte) (color >> 8));
            mColorBuffer.put((i + 1) * 4 + 2, (byte) (color));
            mColorBuffer.put((i + 1) * 4 + 3, (byte) (color >> 24));
        }
    }

    private void updateGeoRect() {
        // The rect covers the effective on-map radius, mRadius * mScale, so a scaled circle is not
        // culled too early.
        mGeoRect = MarkerClusterUtil.createGeoRect(mLocation, mRadius * mScale);
    }

    private void updateBufferIfNeeded(GraphicContext gl3) {
        // 色を変更する場合はバインドを変更する。
        if (mIsNeedUpdateColorBuffer) {
            mVertexBuffer.bindAttribute(gl3, new VertexBuffer.AttributeBuffer(mColorBuffer, 4, 4));
            mIsNeedUpdateColorBuffer = false;
        }
    }

    public synchronized void setCenterColor(int color) {
        setCenterInsideColor(color);
        setCenterOutsideColor(color);
        update();
        // The flag is set after the bytes are written, so the next render picks up both colors.
        mIsNeedUpdateColorBuffer = true;
    }

    public synchronized void setCenterColor(int insideColor, int outsideColor) {
        setCenterInsideColor(insideColor);
        setCenterOutsideColor(outsideColor);
        update();
        mIsNeedUpdateColorBuffer = true;
    }

    public synchronized void setEdgeColor(int color) {
        // The edge color is kept as 0 to 1 floats because it is passed to ColorRgba as floats in
        // onRender.
        mEdgeColor[0] = Color.red(color) / 255f;
        mEdgeColor[1] = Color.green(color) / 255f;
        mEdgeColor[2] = Color.blue(color) / 255f;
        mEdgeColor[3] = Color.alpha(color) / 255f;
        update();
    }

    public synchronized void setEdgeWidth(float width) {
        mEdgeWidth = width;
        update();
    }

    private final static int VERTEX_NUM = APPROX + 1 + 1;


    public synchronized void setScale(float scale) {
        mScale = scale;
        updateGeoRect();
        update();
    }

    public float getScale() {
        return mScale;
    }

    public synchronized void setCenterLocation(NTGeoLocation centerLocation) {
        // A null location is ignored. Otherwise the value is copied into the existing mLocation,
        // so getLocation keeps returning the same internal object.
        if (centerLocation == null) {
            return;
        }
        mLocation.set(centerLocation);
        updateGeoRect();
        update();
    }

    public NTGeoLocation getLocation() {
        return mLocation;
    }

    public synchronized void setRadius(float radius) {
        mRadius = radius;
        updateGeoRect();
        update();
    }

    public float getRadius() {
        return mRadius;
    }

    public float getEdgeWidth() {
        return mEdgeWidth;
    }
}
