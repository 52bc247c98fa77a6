/*
 * Draws a solid-colored rectangle. It writes the four corners into one reusable float buffer and
 * binds that buffer to the context's shared quad mesh. It then gives the render-state material the
 * color, depth write and stencil flag, binds the camera matrices, applies the material and
 * destroys it. drawRect is a shortcut that packs four floats into a ColorRgba and turns stencil
 * testing off.
 */
package app.render.gl;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import app.geom.Mat4;
import app.map.overlay.ColorRgba;

import java.nio.FloatBuffer;

public class QuadRenderer {
    private static final float[] DEFAULT_COLORS = {1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
    private static final float[] DEFAULT_TEX_COORDS = {0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f};
    private final FloatBuffer texCoordBuffer = BufferUtils.toDirectFloatBuffer(DEFAULT_TEX_COORDS);
    /**
     * The eight 1.0 values only size the buffer; every draw overwrites all eight entries with
     * corner coordinates. Because one buffer is shared across calls, two threads drawing at once
     * on the same instance would overwrite each other's corners.
     */
    private final FloatBuffer vertexBuffer = BufferUtils.toDirectFloatBuffer(DEFAULT_COLORS);

    public void drawRect(GraphicContext g, NTNvProjectionCamera camera, Mat4 modelMatrix, float x1, float y1, float x2, float y2, float r, float g2, float b, float alpha) {
        drawRectWithState(g, camera, modelMatrix, x1, y1, x2, y2, new ColorRgba(r, g2, b, alpha), false);
    }

    public void drawRectWithState(GraphicContext g, NTNvProjectionCamera camera, Mat4 modelMatrix, float x1, float y1, float x2, float y2, ColorRgba c, boolean stencilTestEnabled) {
        // Corners in order: (x1, y1), (x1, y2), (x2, y2), (x2, y1)
        this.vertexBuffer.put(0, x1);
        this.vertexBuffer.put(1, y1);
        this.vertexBuffer.put(2, x1);
        this.vertexBuffer.put(3, y2);
        this.vertexBuffer.put(4, x2);
        this.vertexBuffer.put(5, y2);
        this.vertexBuffer.put(6, x2);
        this.vertexBuffer.put(7, y1);
        DepthMaterial renderState = g.getRenderState();
        IndexedMesh mesh = g.getQuadMesh();
        // Absolute puts leave the position at 0, so the buffer is read from its start; 2 and 8
        // match two floats per corner and eight floats in all.
        mesh.getPrimitive().bindPositions(g, new VertexBuffer.PositionBuffer(this.vertexBuffer, 2, 8));
        renderState.setMesh2(mesh);
        renderState.setTransform(c);
        renderState.setDepthWrite(true);
        renderState.setStencilTestEnable(stencilTestEnabled);
        renderState.bind(g, modelMatrix, camera.getModelViewMatrix(), camera.getProjectionMatrix());
        renderState.apply(g);
        // The material is destroyed on every call, so each draw fetches the render state from
        // getRenderState again.
        g.destroyMaterial(renderState);
    }
}
