/*
 * An annotation item whose data is a ScaledAnnotation. A tap forwards the layer key and the
 * holder's annotation data to the registered click listener, if one is set.
 */
package map.annotation;

import android.content.Context;

import app.map.overlay.MeshKey;

import annotation.AnnotationHolder;
import annotation.ScaledAnnotation;

public class ClickableAnnotation extends AnnotationItem {

    public ClickableAnnotation(Context context, MeshKey layer, String mapCode, AnnotationHolder data) {
        super(context, layer, mapCode, data);
    }

    @Override
    public ScaledAnnotation getData() {
        // The cast throws ClassCastException if the holder given to the constructor is not a
        // ScaledAnnotation.
        return (ScaledAnnotation) this.data;
    }

    @Override
    void onTap() {
        // Read into a local once, so the null check and the call use the same listener.
        ClickListener listener = this.listener2;
        if (listener != null) {
            listener.onAnnotationClick(this.layer, this.data.getAnnotationData());
        }
    }
}
