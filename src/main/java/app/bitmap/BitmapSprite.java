/*
 * Turns one bitmap into a texture and a four-corner triangle-fan mesh, then draws single cells of
 * a grid laid over that texture. The constructor builds the texture first, because the per-cell
 * scales uScale and vScale come from it. It then fills the centred rectangle positions and builds
 * the mesh from them. drawCell either draws the cell as a texel region through
 * TextureSprite2.drawRegion, or rewrites the texture coordinates and renders the mesh at a ground
 * point with a rotation. After release the texture is null, so the draw methods return without
 * drawing.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;

import java.nio.FloatBuffer;

import app.geom.Mat4;
import app.render.gl.BufferUtils;
import app.render.gl.GraphicContext;
import app.render.gl.IndexedMesh;
import app.render.gl.PrimitiveType;
import app.render.gl.Texture;
import app.render.gl.TextureFilter;
import app.render.gl.TextureWrap;
import app.render.gl.VertexBuffer;

public class BitmapSprite {

    private final Bitmap bitmap;

    /**
     * Not final because release sets it to null; drawCell and drawMesh test it for null before any
     * drawing.
     */
    private TextureSprite2 texture;

    /**
     * Divisors of the texture scale in createTexture, giving the cell count across (width) and
     * down (height).
     */
    private final int width;
    private final int height;

    // 頂点座標のバッファ。4 coords with x,y,z
    private final FloatBuffer positions;
    // 4 coords with s,t
    private final FloatBuffer texCoords;

    // 描画用メッシュ
    private IndexedMesh mesh;

    // getterの返り値となる
    private final int pixelWidth, pixelHeight;

    // uScaleとvScaleはテクスチャ切り取り時の1セルの大きさのテクセル座標を表現する
    private float uScale, vScale;

    private final Mat4 matrix;

    public BitmapSprite(GraphicContext gc, Bitmap bitmap, int width, int height,
                        int pixelWidth, int pixelHeight) {
        this.bitmap = bitmap;

        this.width = width;
        this.height = height;
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;

        // 頂点座標とテクスチャ座標のバッファ
        this.positions = BufferUtils.toDirectFloatBuffer(new float[3 * 4]);
        // Both are direct buffers sized for four vertices: 12 floats at stride 3 and 8 floats at
        // stride 2.
        this.texCoords = BufferUtils.toDirectFloatBuffer(new float[2 * 4]);
        // ビットマップからテクスチャを生成
        createTexture(gc);
        // 中心を原点とする矩形の頂点座標
        setPositions(-this.pixelWidth / 2.0f, -this.pixelHeight / 2.0f,
                this.pixelWidth / 2.0f, this.pixelHeight / 2.0f);

        // Must run after setPositions so that the vertex buffer is created from the filled,
        // centred rectangle.
        createMesh(gc);

        this.matrix = Mat4.Companion.newIdentity();
    }

    // ビットマップからテクスチャを生成し、1セルあたりのテクスチャ座標の大きさを求めます。
    private void createTexture(GraphicContext gc) {
        Texture.TextureOptions options = new Texture.TextureOptions(
                // テクスチャの折り返しなし
                TextureWrap.CLAMP_TO_EDGE, TextureWrap.CLAMP_TO_EDGE,
                // リニアなフィルタ処理
                TextureFilter.LINEAR, TextureFilter.LINEAR);

        this.texture = new TextureSprite2(gc, bitmap, options);

        // Example: if getScaleX returns 1.0 and width is 4, uScale is 0.25 and cell u = 2 spans
        // 0.5 to 0.75.
        this.uScale = this.texture.getScaleX() / this.width;
        this.vScale = this.texture.getScaleY() / this.height;
    }

    private void createMesh(GraphicContext gc) {
        // 頂点座標とテクスチャ座標から頂点バッファを生成
        VertexBuffer buffer = gc.createIndexedPrimitive(4, new VertexBuffer.PositionBuffer(positions),
                new VertexBuffer.Vec2Buffer(texCoords));
        // 頂点バッファからレンダリングのためのメッシュを生成
        this.mesh = gc.createMeshFromPrimitive(PrimitiveType.TRIANGLE_FAN, buffer);
    }

    // 回転を伴う透視投影での描画
    private void drawPerspective(GraphicContext gc, NTNvProjectionCamera camera, RectF rect,
                                 float x, float y, float rotation) {

        // getCellRect stores the cell's low v edge in RectF.top and its high edge in RectF.bottom,
        // so these map to setTexCoords' b and t.
        setTexCoords(rect.left, rect.top, rect.right, rect.bottom);

        // 画面座標を地面の座標に変換している
        PointF loc = camera.clientToGround(new PointF(x, y));

        // The matrix is reset before every draw so that earlier translations and rotations do not
        // pile up. The rotation is applied after the translation, so the sprite turns about its
        // own centre at the ground point.
        camera.setProjectionPerspective();

        matrix.reset();
        matrix.translate(loc.x, loc.y, 0.0f);
        matrix.rotate(rotation, 0, 0, -1); // Up Z-axis

        // 頂点バッファをメッシュに反映
        bindBuffers(gc);

        this.texture.renderWithMatrix(gc, camera, matrix, mesh);

    }

    private RectF getCellRect(int u, int v) {
        // セルの左、上、右、下
        float l = u * this.uScale, b = v * this.vScale;
        // Example: u = 1, v = 1, uScale 0.25, vScale 0.5 gives l = 0.25, b = 0.5, r = 0.5, t =
        // 1.0.
        float r = this.uScale + l, t = this.vScale + b;

        return new RectF(l, b, r, t);
    }

    /**
     * Corners are written in the same L,B / L,T / R,T / R,B order as setPositions, so each fan
     * vertex gets its matching texel.
     */
    private void setTexCoords(float l, float b, float r, float t) {
        // L,B
        this.texCoords.put(0, l);
        this.texCoords.put(1, b);
        // L,T
        this.texCoords.put(2, l);
        this.texCoords.put(3, t);
        // R,T
        this.texCoords.put(4, r);
        this.texCoords.put(5, t);
        // R,B
        this.texCoords.put(6, r);
        this.texCoords.put(7, b);
    }

    // posBuffer
    private void setPositions(float l, float b, float r, float t) {
        // L,B
        this.positions.put(0, l);
        this.positions.put(1, b);
        // L,T
        this.positions.put(3, l);
        this.positions.put(4, t);
        // R,T
        this.positions.put(6, r);
        this.positions.put(7, t);
        // R,B
        this.positions.put(9, r);
        this.positions.put(10, b);
    }

    private void bindBuffers(GraphicContext gc) {
        // バッファとMeshを連携させる
        this.mesh.getPrimitive().bindPositions(gc, new VertexBuffer.PositionBuffer(this.positions));
        this.mesh.getPrimitive().bindTexCoords(gc, new VertexBuffer.Vec2Buffer(this.texCoords));
    }

    /**
     * Frees the texture and nulls it, so later draw calls return early.
     */
    public void release(GraphicContext gc) {
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (this.texture != null) {
            this.texture.release(gc);
            this.texture = null;
        }
        gc.destroyMeshAndBuffers(this.mesh);
        this.mesh = null;
    }

    public void draw(GraphicContext gc, NTNvProjectionCamera camera,
                     int u, int v, float l, float b, float r, float t) {

        drawCell(gc, camera, u, v, l, b, r, t, 0);

    }

    public void drawScaled(GraphicContext gc, NTNvProjectionCamera camera,
                           int u, int v, float l, float b, float r, float t, float scale) {

        // Only r and t are multiplied, and l and b stay as given: r = 10, t = 20 at scale 2 become
        // 20 and 40.
        drawCell(gc, camera, u, v, l, b, r * scale, t * scale, 0);

    }

    // mode が 0 の場合はそのまま描画し、それ以外は回転角として扱う
    public void drawCell(GraphicContext gc, NTNvProjectionCamera camera,
                         int u, int v, float l, float b, float r, float t, int mode) {

        if (this.texture == null) {
            return;
        }

        RectF cell = getCellRect(u, v);

        // Mode 0 turns the cell's normalised rect into rounded texel units. Example: with
        // getTexWidth 256 and a cell left of 0.25 and width of 0.25, x = 64 and width = 64.
        if (mode == 0) {

            float x = Math.round(this.texture.getTexWidth() * cell.left);
            float y = Math.round(this.texture.getTexHeight() * cell.top);

            float width = Math.round(this.texture.getTexWidth() * cell.width());
            float height = Math.round(this.texture.getTexHeight() * cell.height());

            // Else branch: l and b are passed on as screen x and y, mode is passed as the rotation
            // angle, and r and t are not used.
            this.texture.drawRegion(gc, camera, x, y, width, height, l, b, r, t, true);

        } else {
            // マトリクスによって座標変換を行う
            drawPerspective(gc, camera, cell, l, b , mode);
        }

    }

    public void drawMesh(GraphicContext gc, NTNvProjectionCamera camera, IndexedMesh mesh) {
        if (this.texture == null) {
            return;
        }

        // Renders the caller's mesh with a null matrix; this sprite's own mesh and buffers are not
        // touched.
        this.texture.renderWithMatrix(gc, camera, null, mesh);
    }


    public float getPixelHeight()
    {
        return pixelHeight;
    }

    public float getUScale()
    {
        return uScale;
    }

    public float getVScale()
    {
        return vScale;
    }

    public float getPixelWidth()
    {
        return pixelWidth;
    }

}
