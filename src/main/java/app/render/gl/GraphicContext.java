/*
 * Declares the drawing context that creates and destroys meshes, vertex buffers, textures and
 * materials, and hands out shared materials and meshes. It also sets GL-style state: blending,
 * clear color, clearing and line width. QuadRenderer shows the usual order of calls: get the
 * render-state material and the quad mesh, bind new positions to the mesh's primitive, set the
 * material up, bind and apply it, then destroy it. Projection, zoom, pixel readback and the native
 * context are also exposed to callers.
 */
package app.render.gl;

import android.graphics.Bitmap;

import com.sysazo.components.map3.render.ndk.mapengine.NativeGraphicContext;

import app.geom.Mat4;

import java.nio.IntBuffer;

public interface GraphicContext {

    void destroyMesh(IndexedMesh mesh);

    void destroyTexture(Texture texture);

    /**
     * The create variants differ only in which vertex buffers they take; createFullPrimitive is
     * the only one that takes a total vertex count rather than an item count.
     */
    VertexBuffer createAttributedPrimitive(int itemCount, VertexBuffer.PositionBuffer positionBuffer, VertexBuffer.AttributeBuffer attributeBuffer);

    VertexBuffer createFullPrimitive(int totalVertexCount, VertexBuffer.PositionBuffer positionBuffer, VertexBuffer.AttributeBuffer attributeBuffer, VertexBuffer.Vec2Buffer vec2Buffer, VertexBuffer.ComponentBuffer componentBuffer, VertexBuffer.Vec4Buffer vec4Buffer);

    VertexBuffer createIndexedPrimitive(int itemCount, VertexBuffer.PositionBuffer positionBuffer, VertexBuffer.Vec2Buffer vec2Buffer);

    VertexBuffer createPrimitive(int itemCount, VertexBuffer.PositionBuffer positionBuffer);

    /**
     * Destroys the material's native instance; QuadRenderer calls it once the material has been
     * bound and applied.
     */
    void destroyMaterial(Material material);

    void destroyVertexBuffer(VertexBuffer vertexBuffer);

    void flush();

    RectMaterial getBoundsRenderer();

    PositionMaterial getPointRenderer();

    MapCamera getMapRenderer();

    ShapeMaterial getShapeMaterial();

    TextureMaterial getTextureRenderer();

    DepthMaterial getRenderState();

    IndexedMesh getQuadMesh();

    IndexedMesh getFullscreenMesh();

    NativeGraphicContext getNative();

    Mat4 getProjection();

    float getZoom();

    void readPixels(int x, int y, int width, int height, IntBuffer buffer);

    /**
     * The source factor comes first and the destination factor second.
     */
    void setBlendFunc(BlendFactor source, BlendFactor destination);

    void setBlendMode(BlendMode blendMode);

    void setClearColor(float red, float green, float blue, float alpha);

    void clear(boolean color, boolean depth, boolean stencil);

    void setLineWidth(float width);

    IndexedMesh createMesh2(int typeId, int vertexCount, PrimitiveType type, VertexBuffer vertices);

    IndexedMesh createMeshFromPrimitive(PrimitiveType primitiveType, VertexBuffer vertexBuffer);

    Texture createTexture(Bitmap bitmap, Texture.TextureOptions options);

    void destroyMeshAndBuffers(IndexedMesh mesh);
}
