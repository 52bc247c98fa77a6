package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.data.server.contents.plan.Poi;

import java.time.LocalDateTime;

/**
 * Base of the schedule spot row binding: the badge and icon views and the row's bound values,
 * which the subclass sets and binds.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView badgeView;
    @NonNull
    public final ImageView iconView;
    @Bindable
    protected String label;
    @Bindable
    protected LocalDateTime startTime;
    @Bindable
    protected LocalDateTime endTime;
    @Bindable
    protected boolean enabled;
    @Bindable
    protected boolean selected;
    @Bindable
    protected boolean selectedState;
    @Bindable
    protected Poi poi;

    protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView badgeView,
            ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = badgeView;
        this.iconView = iconView;
    }
}
