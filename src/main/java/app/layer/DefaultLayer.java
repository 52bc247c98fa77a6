/*
 * Supplies a zero-width stroke style that draws nothing: it reports a transparent colour, creates
 * no painter or material, and hides any line it is applied to.
 */
package app.layer;

import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import app.render.gl.GraphicContext;
import app.render.gl.LineRenderable;
import app.render.gl.Material;

public final class DefaultLayer extends StrokeStyle {

    protected DefaultLayer() {
        super(0.0F);
    }

    /** A zero-width stroke paints nothing, so its colour is transparent. */
    public int getColor() {
        return android.graphics.Color.TRANSPARENT;
    }

    /** A zero-width stroke paints nothing. */
    @Override
    public INTNvGLStrokePainter createPainter() {
        return null;
    }

    @Override
    public Material createMaterial(GraphicContext graphicContext) {
        return null;
    }

    @Override
    public void applyRenderable(LineRenderable renderable) {
        // The renderable is hidden rather than given a material, consistent with createMaterial
        // returning null.
        renderable.setVisible(false);
    }

    @Override
    public void applyMaterial(Material materialInstance) {
    }

}
