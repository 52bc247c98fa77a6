package map.mark;

import annotation.BitmapAnnotation;
import app.bitmap.TextureSprite2;
import app.render.gl.GraphicContext;

/**
 * One mark annotation of a mesh: its bitmap annotation and, once drawn, the texture made from it.
 */
public class MarkAnnotationItem {

    private final BitmapAnnotation annotation;
    private TextureSprite2 texture;

    public MarkAnnotationItem(BitmapAnnotation annotation) {
        this.annotation = annotation;
    }

    public BitmapAnnotation getAnnotation() {
        return annotation;
    }

    /** The texture of the bitmap, made on the first draw. */
    public TextureSprite2 getTexture(GraphicContext gc) {
        if (texture == null && annotation.getBitmap() != null) {
            texture = new TextureSprite2(gc, annotation.getBitmap());
        }
        return texture;
    }

    public void release(GraphicContext gc) {
        if (texture != null) {
            texture.release(gc);
            texture = null;
        }
    }
}
