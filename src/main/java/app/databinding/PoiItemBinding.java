/*
 * Abstract data-binding base for a Poi item that exposes an icon ImageView and a badge ImageView.
 * It keeps protected fields for the Poi, the selected and enabled state, a start and end
 * LocalDateTime, a label and visibility. This class declares no setters or getters for them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.plan.Poi;

import java.time.LocalDateTime;

public abstract class PoiItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView badgeView;

    protected Poi poi;

    protected boolean selected;

    protected boolean enabled;

    protected LocalDateTime startTime;

    protected LocalDateTime endTime;

    protected String label;

    protected boolean visible;

    protected PoiItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, ImageView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.badgeView = badgeView;
    }
}
