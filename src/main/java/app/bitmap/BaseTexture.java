package app.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import java.nio.FloatBuffer;

import app.geom.Mat4;
import app.map.overlay.ColorRgba;
import app.render.gl.BufferUtils;
import app.render.gl.GraphicContext;
import app.render.gl.IndexedMesh;
import app.render.gl.PositionMaterial;
import app.render.gl.Texture;
import app.render.gl.VertexBuffer;

/**
 * Textured quad backed by a texture loaded from a resource or a bitmap.
 */
public class BaseTexture {
    private Texture texture;
    private PositionMaterial renderCommand;
    private TextureCache textureHandler;
    /**
     * Integer.MIN_VALUE marks a bitmap-backed texture; release checks it to decide whether the
     * cache owns the texture.
     */
    private int resId = Integer.MIN_VALUE;

    private int width;
    private int height;
    private int texWidth;
    private int texHeight;

    private float scaleX;
    private float scaleY;

    private float red = 1.0f;
    private float green = 1.0f;
    private float blue = 1.0f;
    private float alpha = 1.0f;
    private float addRed = 0;
    private float addGreen = 0;
    private float addBlue = 0;
    private float addAlpha = 0;

    private Mat4 transform = Mat4.Companion.getIdentity();
    private static final float[] vertexData = new float[8];
    private static final float[] texCoordData = new float[8];
    /**
     * These buffers are shared by every instance, and drawRegion refills them before each bind.
     * They hold only the latest quad, so calls must not interleave.
     */
    private static final FloatBuffer vertexBuffer = BufferUtils.toDirectFloatBuffer(vertexData);
    private static final FloatBuffer texCoordBuffer = BufferUtils.toDirectFloatBuffer(texCoordData);

    public BaseTexture(Context context, GraphicContext gc, int resid, TextureCache textureHandler) {
        this(context, gc, resid, textureHandler, new Texture.TextureOptions());
    }

    public BaseTexture(Context context, GraphicContext gc, int resid, TextureCache textureHandler, Texture.TextureOptions options) {
        // Resource-backed textures always need a cache; a null one throws.
        if (textureHandler == null) {
            throw new RuntimeException("Unsupport TextureHandler subImage");
        } else {
            this.textureHandler = textureHandler;
        }

        loadResource(context, gc, resid, options);
        createRenderCommand(gc);
    }

    private void loadResource(Context context, GraphicContext gc, int resid, Texture.TextureOptions options) {
        this.resId = resid;

        // A cache hit takes another reference through get, and release must return it.
        if (textureHandler.contains(resid)) {
            texture = textureHandler.get(resid);

            width = texture.getWidth();
            height = texture.getHeight();

            texWidth = texture.getTexWidth();
            texHeight = texture.getTexHeight();

            scaleX = computeTexelScale(width, texWidth);
            scaleY = computeTexelScale(height, texHeight);
        } else {
            Bitmap image;

            try {
                Drawable drawable = context.getResources().getDrawable(resid);
                // BitmapFactory cannot decode vector drawables, so they are rasterised at their
                // intrinsic size.
                if (drawable instanceof VectorDrawable) {
                    image = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(image);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } else {
                    image = BitmapFactory.decodeResource(context.getResources(), resid);
                }
            } catch (Resources.NotFoundException e) {
                // A missing resource leaves texture null, and drawing then does nothing.
                return;
            }

            loadBitmap(gc, image, options);

            if (null != image) {
                image.recycle();
            }
            // put takes the first reference for this instance.
            textureHandler.put(resid, texture);
        }
    }

    public BaseTexture(GraphicContext gc, Bitmap image) {
        this(gc, image, new Texture.TextureOptions());
    }

    public BaseTexture(GraphicContext gc, Bitmap image, Texture.TextureOptions options) {
        loadBitmap(gc, image, options);
        createRenderCommand(gc);
    }

    private void loadBitmap(GraphicContext gc, Bitmap image, Texture.TextureOptions options) {
        // Texture
        if (image == null)
            return;

        // Reached only with a non-null image; a null one leaves texture null and all sizes zero.
        texture = gc.createTexture(image, options);

        width = texture.getWidth();
        height = texture.getHeight();

        texWidth = texture.getTexWidth();
        texHeight = texture.getTexHeight();

        scaleX = computeTexelScale(width, texWidth);
        scaleY = computeTexelScale(height, texHeight);
    }

    /**
     * Corners in the order (x1,y1), (x1,y2), (x2,y2), (x2,y1), the same order updateBuffers uses
     * in TextureSprite2.
     */
    private void fillQuad(FloatBuffer buffer, float x1, float y1, float x2, float y2) {
        // Will replace old buffer values
        buffer.put(0, x1).put(1, y1);
        buffer.put(2, x1).put(3, y2);
        buffer.put(4, x2).put(5, y2);
        buffer.put(6, x2).put(7, y1);
    }

    /**
     * Side 100 in a 128 texture gives 0.78125 - 0.001 = 0.78025, and side 128 in 128 gives exactly
     * 1.0. The inset keeps sampling just inside the image edge.
     */
    private static float computeTexelScale(int side, int texSize) {
        float scale = (float) side / (float) texSize; // Fraction of the texture covered by the image
        // Slightly reduced unless the image fills the texture exactly
        return (1.0f != scale) ? scale - 0.001f : 1.0f;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Releases the texture and the render command.
     */
    public void release(GraphicContext gc) {
        // If other holders still use the cached texture, or the id is not cached, only this
        // instance's command is detached. The texture itself is left to the cache.
        if ((resId != Integer.MIN_VALUE)) {
            if (!textureHandler.release(resId)) {
                texture = null;
                renderCommand.setTarget(null);
                gc.destroyMaterial(renderCommand);
                return;
            }
        }

        // Reached for bitmap-backed textures and for the last cache reference. renderCommand stays
        // null afterwards until createRenderCommand runs again.
        gc.destroyTexture(texture);

        texture = null;
        gc.destroyMaterial(renderCommand);

        renderCommand = null;
    }

    public void setScale(float f) {
        alpha = f;
    }

    /**
     * Draw the whole texture to the screen.
     *
     * @param x x position of the texture on screen in view coordinates.
     * @param y y position of the texture on screen in view coordinates.
     */
    public void draw(GraphicContext gc, NTNvProjectionCamera nvCamera, float x, float y) {
        drawAt(gc, nvCamera, x, y, false);
    }

    /**
     * Draw a region of a texture to the screen.
     *
     * @param srcX    x coordinate in source texture
     * @param srcY    y coordinate in source texture
     * @param srcW    width of the region in source texture
     * @param srcH    height of the region in source texture
     * @param dstX    x position of drawn texture in view coordinates
     * @param dstY    y position of drawn texture in view coordinates
     * @param dstW    width of drawn texture in view coordinates
     * @param dstH    height of drawn texture in view coordinates
     * @param centreX the image as drawn will be centered on (x, y), if set to true
     */
    public void drawRegion(GraphicContext gc, NTNvProjectionCamera nvCamera, float srcX, float srcY, float srcW, float srcH,
                           float dstX, float dstY, float dstW, float dstH, boolean centreX) {
        //
        // Prepare texture coordinates from (srcX,srcY) to (srcX + srcW, srcY + srcH)
        //
        int srcVtxWidth = texWidth;
        int srcVtxHeight = texHeight;

        FloatBuffer texCoords = texCoordBuffer;

        // Coordinates are normalised by texture size, not image size: srcW 100 in a 128-wide
        // texture gives x2 = 0.78125.
        float x1 = srcX / srcVtxWidth;
        float y1 = srcY / srcVtxHeight;
        float x2 = (srcX + srcW) / srcVtxWidth;
        float y2 = (srcY + srcH) / srcVtxHeight;
        fillQuad(texCoords, x1, y1, x2, y2);

        //
        // If centreX, move the image to ensure its center will be at
        // (dstX, dstY)
        //
        if (centreX) {
            // Both axes are shifted, despite the parameter name.
            dstX -= dstW / 2f;
            dstY -= dstH / 2f;
        }

        //
        // Prepare vertices from (dstX,dstY) to (dstX + dstW, dstY + dstH)
        //
        FloatBuffer vertices = vertexBuffer;

        x1 = dstX;
        y1 = dstY;
        x2 = dstX + dstW;
        y2 = dstY + dstH;
        fillQuad(vertices, x1, y1, x2, y2);

        //
        // Perform drawing
        //
        nvCamera.setProjectionOrtho2D();

        IndexedMesh mesh = gc.getQuadMesh();

        // Two floats per vertex, eight floats in all.
        mesh.getPrimitive().bindPositions(gc, new VertexBuffer.PositionBuffer(vertices, 2, 8));
        mesh.getPrimitive().bindTexCoords(gc, new VertexBuffer.Vec2Buffer(texCoords, 2, 8));

        // The model matrix is null because the vertices are already in view coordinates.
        drawInternal(gc, nvCamera, null, mesh);
    }

    protected void renderWith(GraphicContext gc, NTNvProjectionCamera nvCamera, Mat4 matrix, IndexedMesh mesh, PositionMaterial program) {
        if (texture == null)
            return;

        // Drawing is skipped silently when the texture, mesh or program is missing.
        if ((mesh == null) || (program == null))
            return;

        Mat4 modelView = nvCamera.getModelViewMatrix();
        Mat4 projection = nvCamera.getProjectionMatrix();

        program.setTarget(texture);

        // The multiplicative tint goes through setPosition and the additive offset through
        // setSize.
        program.setPosition(new ColorRgba(red, green, blue, alpha));
        program.setSize(new ColorRgba(
                addRed, addGreen, addBlue, addAlpha));
        program.setMatrix2(transform);
        program.setMesh2(mesh);

        program.bind(gc, matrix, modelView, projection);
        program.apply(gc);
    }

    protected void drawInternal(GraphicContext gc, NTNvProjectionCamera nvCamera, Mat4 mat, IndexedMesh mesh) {
        renderWith(gc, nvCamera, mat, mesh, renderCommand);
    }

    public void drawAt(GraphicContext gc, NTNvProjectionCamera nvCamera, float x, float y, boolean centerX) {
        drawRegion(gc, nvCamera, 0f, 0f, width, height, x, y, width, height, centerX);
    }

    public Texture getTexture() {
        return texture;
    }

    public int getTexHeight() {
        return texHeight;
    }

    public int getTexWidth() {
        return texWidth;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    private void createRenderCommand(GraphicContext gc) {
        renderCommand = gc.getPointRenderer();
    }

    public void setColor(float r, float g, float b) {
        this.red = r;
        this.green = g;
        this.blue = b;
    }

    public void setTransform(Mat4 m) {
        this.transform = m;
    }

    public void setColorOffset(float r, float g, float b, float a) {
        this.addRed = r;
        this.addGreen = g;
        this.addBlue = b;
        this.addAlpha = a;
    }

    public boolean updateBitmap(GraphicContext gc, Bitmap image) {
        if (textureHandler != null) {
            // Only bitmap-backed textures can be updated, since cached ones are shared by resource
            // id.
            throw new RuntimeException("Unsupport TextureHandler subImage");
        }

        if (image == null)
            return false;

        if (texture == null)
            return false;

        // When upload fails the texture is rebuilt with its old options. release also drops
        // renderCommand, so it is recreated here.
        if (!texture.upload(gc, image)) {
            //Reload
            Texture.TextureOptions options = texture.getOptions();
            release(gc);
            loadBitmap(gc, image, options);
            createRenderCommand(gc);
        } else {
            // texWidth and texHeight are kept from the existing texture, so the scale is
            // recomputed against the old padded size. Both branches return true.
            width = texture.getWidth();
            height = texture.getHeight();

            scaleX = computeTexelScale(width, texWidth);
            scaleY = computeTexelScale(height, texHeight);
        }

        return true;
    }
}
