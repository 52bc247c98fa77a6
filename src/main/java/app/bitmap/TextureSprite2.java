/*
 * Draws a bitmap texture as a sprite quad placed by a matrix, either on the perspective ground
 * plane or in flat screen coordinates. Each instance keeps its own position and texture-coordinate
 * buffers, filled from the image size after the base constructor has loaded the texture. The draw
 * helpers build a placement matrix in the graphics context's projection matrix. draw then binds
 * both buffers to the context's fullscreen mesh and passes the matrix to the base renderer.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import java.nio.FloatBuffer;

import app.geom.Mat4;
import callout.TrafficTypes;
import app.render.gl.BufferUtils;
import app.render.gl.GraphicContext;
import app.render.gl.IndexedMesh;
import app.render.gl.Texture;
import app.render.gl.VertexBuffer;

public class TextureSprite2 extends BaseTexture implements Overlay {
    private static final float vertexArray[] = new float[12];
    private static final float texCoordArray[] = new float[8];
    private FloatBuffer vertexBuffer2;
    private FloatBuffer texCoordBuffer2;

    public TextureSprite2(Context context, GraphicContext gc, int resid, TextureCache textureHandler) {
        super(context, gc, resid, textureHandler);
        initBuffers(gc);
    }

    public TextureSprite2(GraphicContext gc, Bitmap image) {
        super(gc, image);
        initBuffers(gc);
    }

    public TextureSprite2(GraphicContext gc, Bitmap image, Texture.TextureOptions options) {
        super(gc, image, options);
        initBuffers(gc);
    }

    /**
     * This must run after the super constructor, because updateBuffers reads the width, height and
     * texel scales that loading sets.
     */
    private void initBuffers(GraphicContext gc) {
        vertexBuffer2 = BufferUtils.toDirectFloatBuffer(vertexArray);
        texCoordBuffer2 = BufferUtils.toDirectFloatBuffer(texCoordArray);
        updateBuffers();
    }

    @Override
    public int getWidth() {
        return super.getWidth();
    }

    @Override
    public int getHeight() {
        return super.getHeight();
    }

    @Override
    public void draw(GraphicContext gc, NTNvProjectionCamera nvCamera, Mat4 matrix) {
        IndexedMesh mesh = gc.getFullscreenMesh();
        mesh.getPrimitive().bindPositions(gc, new VertexBuffer.PositionBuffer(vertexBuffer2));
        mesh.getPrimitive().bindTexCoords(gc, new VertexBuffer.Vec2Buffer(texCoordBuffer2));

        drawInternal(gc, nvCamera, matrix, mesh);
    }

    @Override
    public PointF anchorPoint(TrafficTypes.Alignment alignment) {
        float width = getWidth();
        float height = getHeight();

        // The cases fall through. CENTER halves the width and then takes RIGHT's halved height, so
        // a 64x32 sprite gives (32, 16). TOP gives (w/2, 0), LEFT gives (0, h/2) and BOTTOM gives
        // (w/2, h). An alignment that isn't listed keeps (w, h).
        switch (alignment) {
            case CENTER:
                width /= 2.0f;
            case RIGHT:
                height /= 2.0f;
                break;
            case TOP:
                width /= 2.0f;
            case TOP_RIGHT:
                height = 0;
                break;
            case LEFT:
                height /= 2.0f;
            case BOTTOM_LEFT:
                width = 0;
                break;
            case BOTTOM:
                width /= 2.0f;
                break;
            case TOP_LEFT:
                width = 0;
                height = 0;
                break;
            default:
                break;
        }

        return new PointF(width, height);
    }

    public void updateBuffers() {
        float width = getWidth();
        float height = getHeight();

        // The quad's corners lie at z = 0 in the order (0,0), (0,h), (w,h), (w,0), which matches
        // the texture-coordinate order below.
        vertexBuffer2.put(0, 0).put(1, 0).put(2, 0);
        vertexBuffer2.put(3, 0).put(4, height).put(5, 0);
        vertexBuffer2.put(6, width).put(7, height).put(8, 0);
        vertexBuffer2.put(9, width).put(10, 0).put(11, 0);

        float scaleX = getScaleX();
        float scaleY = getScaleY();

        // The coordinates stop at the texel scale, so only the image part of a larger texture is
        // sampled. A 100-wide image in a 128-wide texture gives 100/128 - 0.001, about 0.780, at
        // the right edge.
        texCoordBuffer2.put(0, 0).put(1, 0);
        texCoordBuffer2.put(2, 0).put(3, scaleY);
        texCoordBuffer2.put(4, scaleX).put(5, scaleY);
        texCoordBuffer2.put(6, scaleX).put(7, 0);
    }

    // Draws the sprite centered on the ground point under the client position (x, y)
    public void drawPerspective(GraphicContext gc, NTNvProjectionCamera nvCamera, float x, float y, float rotation) {
        PointF point = nvCamera.clientToGround(new PointF(x, y));

        nvCamera.setProjectionPerspective();

        // The context's projection matrix is reused as scratch, so it is reset before use. The
        // last translation acts first on the vertices and moves the quad's centre to the origin.
        // The quad is then rotated about the negative z axis and moved onto the ground point.
        Mat4 matrix = gc.getProjection();
        matrix.reset();
        matrix.translate(point.x, point.y, 0f);
        matrix.rotate(rotation, 0, 0, -1);
        matrix.translate(-super.getWidth() / 2f, -super.getHeight() / 2f, 0f);

        draw(gc, nvCamera, matrix);
    }

    /**
     * This uses the same matrix sequence as drawPerspective, but (x, y) are used directly in
     * screen coordinates with no ground projection.
     */
    public void drawOrtho2D(GraphicContext gc, NTNvProjectionCamera nvCamera, float x, float y, float rotation) {
        nvCamera.setProjectionOrtho2D();

        Mat4 matrix = gc.getProjection();
        matrix.reset();
        matrix.translate(x, y, 0f);
        matrix.rotate(rotation, 0, 0, -1);
        matrix.translate(-super.getWidth() / 2f, -super.getHeight() / 2f, 0f);

        draw(gc, nvCamera, matrix);
    }

    public void drawOrthoAligned(GraphicContext gc, NTNvProjectionCamera nvCamera, float x, float y, float rotation, int position) {
        nvCamera.setProjectionOrtho2D();

        Mat4 matrix = gc.getProjection();

        // Reset
        matrix.reset();

        // Take into account rotation and align by position specified only by size of sprite
        matrix.translate(x, y, 0f);
        // Rotation comes before the alignment shift, so the sprite turns about its anchor point
        // rather than about its centre.
        matrix.rotate(rotation, 0, 0, -1);

        applyAlignment(matrix, super.getWidth(), super.getHeight(), position);

        // Draw sprite
        draw(gc, nvCamera, matrix);
    }

    // Positions 1-9 form a 3x3 grid: 1-3 top row, 4-6 middle row, 7-9 bottom row, left to right
    private static void applyAlignment(Mat4 mat, float width, float height, int position) {
        // Positions 4-6 halve the height and fall through to 7-9, so the middle row shifts by -h/2
        // and the bottom row by -h. Position 5 on a 64x32 sprite gives (-32, -16), which centres
        // it. Numbers outside 1-9 get no shift, the same as position 1.
        float centerY;
        switch (position) {
            case 4:
            case 5:
            case 6:
                height /= 2.0f;
            case 7:
            case 8:
            case 9:
                centerY = -height;
                break;
            default:
                centerY = 0.0f;
                break;
        }

        float centerX;
        switch (position) {
            case 2:
            case 5:
            case 8:
                centerX = -width / 2.0f;
                break;
            case 3:
            case 6:
            case 9:
                centerX = -width;
                break;
            default:
                centerX = 0.0f;
                break;
        }

        mat.translate(centerX, centerY, 0.0f);
    }

    @Override
    public void release(GraphicContext gc) {
        super.release(gc);
    }

    @Override
    public void setScale(float f) {
        // The base class stores this value as the alpha of the tint colour, not as a size factor.
        super.setScale(f);
    }

    /**
     * Unlike draw, this binds no buffers, so the given mesh must already carry positions and
     * texture coordinates.
     */
    public void renderWithMatrix(GraphicContext gc, NTNvProjectionCamera nvCamera, Mat4 matrix, IndexedMesh mesh) {
        drawInternal(gc, nvCamera, matrix, mesh);
    }
}
