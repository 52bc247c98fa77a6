/*
 * Draws one image resource as a lettering item. The texture is loaded on the first draw and freed
 * on release. The drawn size is the image size times the optional modifier scale times the
 * inherited margin, placed at the inherited position.
 */
package app.map.spot;

import android.content.Context;

import com.sysazo.components.map3.render.manager.mapspot.NTMapSpotLetteringStyleInfoModifier;

import app.bitmap.BaseTexture;
import app.map.RenderContext;
import app.render.gl.GraphicContext;

public class ImageLetteringItem extends LetteringItem {

    private Context context;
    private int resourceId;
    private BaseTexture labelImage;
    private float imageWidth;
    private float imageHeight;

    public ImageLetteringItem(Context context, int resId) {
        super();
        this.context = context;
        this.resourceId = resId;
    }

    @Override
    protected void release(GraphicContext gc) {
        if (labelImage != null) {
            labelImage.release(gc);
            labelImage = null;
        }
    }

    @Override
    public void draw(GraphicContext gc, RenderContext rc, NTMapSpotLetteringStyleInfoModifier modifier) {

        // The texture and its pixel size are fetched only once. After release sets labelImage to
        // null, the next draw loads them again.
        if (labelImage == null) {
            labelImage = new BaseTexture(context, gc, resourceId, rc.getTextureCache());
            this.imageWidth = labelImage.getWidth();
            this.imageHeight = labelImage.getHeight();
        }

        labelImage.setScale(getScale());

        // Example: a 32x16 image with modifier scale 1.5 and margin 1.2 is drawn 57.6x28.8. The
        // source region is always the whole image, from 0,0 to imageWidth,imageHeight.
        float realWidth = imageWidth;
        float realHeight = imageHeight;
        if (modifier != null) {
            realWidth *= modifier.getScale();
            realHeight *= modifier.getScale();
        }

        final float x = 0.f, y = 0.f;
        labelImage.drawRegion(gc, rc.getCamera(), x, y, imageWidth, imageHeight,
                getPosition().x, getPosition().y, realWidth * getMargin(), realHeight * getMargin(), true);
    }
}
