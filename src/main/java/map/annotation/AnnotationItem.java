/*
 * Binds an annotation overlay marker to a mesh layer key and an annotation holder. Angle and
 * priority are read from the holder's annotation data on each call. Subclasses decide in onTap how
 * a tap reaches the click listener.
 */
package map.annotation;

import android.content.Context;

import com.sysazo.components.map3.options.access.loader.common.value.annotation.parse.INTMapAnnotationData;

import app.map.overlay.MeshKey;

import annotation.AnnotationHolder;

/**
 * 対応する共通のアノテーションのデータ
 */
public abstract class AnnotationItem extends AnnotationOverlay {

    protected final MeshKey layer;
    protected final AnnotationHolder data;
    private final String tag;
    /**
     * Set through setClickListener; subclasses read it in onTap and skip the callback while it is
     * null.
     */
    protected ClickListener listener2;

    /**
     * The overlay base constructor runs first, so the marker already exists and is untouchable
     * before these fields are assigned.
     */
    public AnnotationItem(Context context, MeshKey layer, String mapCode, AnnotationHolder data) {
        super(context);
        this.layer = layer;
        this.tag = mapCode;
        this.data = data;
    }

    /**
     * 角度取得
     *
     * @return 角度
     */
    int getAngle3() {
        return this.data.getAnnotationData().getAngle();
    }

    /** Releases the GL images of the item's marker. */
    public void release(app.render.gl.GraphicContext gc) {
        marker.dispose(gc);
    }

    public AnnotationHolder getData() {
        return this.data;
    }

    /**
     * 表示優先度取得
     *
     * @return 表示優先度
     */
    final int getPriority2() {
        return this.data.getAnnotationData().getPriority();
    }

    /**
     * Items are not selectable by default; MarkerAnnotation overrides this with its icon data.
     */
    boolean isSelectable() {
        return false;
    }

    /**
     * The base constructor leaves the marker untouchable, so registering a listener also enables
     * touch, even when the listener passed is null.
     */
    public void setClickListener(ClickListener listener) {
        setSelected(true);
        this.listener2 = listener;
    }

    public interface ClickListener {
        /**
         * アノテーションのクリック
         */
        void onAnnotationClick(MeshKey layer, INTMapAnnotationData data);
    }
}
