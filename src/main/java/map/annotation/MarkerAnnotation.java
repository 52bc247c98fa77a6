/*
 * An annotation item backed by an IconAnnotation. A tap forwards the layer key and the annotation
 * data to the click listener, and the item reports itself selectable only while the icon
 * annotation is enabled.
 */
package map.annotation;

import android.content.Context;

import annotation.AnnotationHolder;
import annotation.IconAnnotation;

import app.map.overlay.MeshKey;

public class MarkerAnnotation extends AnnotationItem {

    public MarkerAnnotation(Context context, MeshKey layer, String mapCode, AnnotationHolder data) {
        super(context, layer, mapCode, data);
    }

    @Override
    public IconAnnotation getData() {
        // The cast throws ClassCastException if the holder given to the constructor is not an
        // IconAnnotation.
        return (IconAnnotation) this.data;
    }

    @Override
    void onTap() {
        ClickListener listener = this.listener2;
        if (listener != null) {
            listener.onAnnotationClick(this.layer, this.data.getAnnotationData());
        }
    }

    @Override
    boolean isSelectable() {
        // Uses the same cast as getData, so it fails the same way for other holder types.
        return ((IconAnnotation) data).isEnabled();
    }
}
