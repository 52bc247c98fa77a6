/*
 * Abstract binding base for the spot_detail_external_info_item layout: keeps label, value and note
 * text views and a bindable ExternalDetailInfo that a concrete subclass stores through
 * setExternalDetailInfo. bind() wraps a view that already exists instead of inflating one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.ExternalDetailInfo;

public abstract class SpotDetailExternalInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView noteView;

    @Bindable
    protected ExternalDetailInfo mExternalDetailInfo;

    protected SpotDetailExternalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView labelView, TextView valueView, TextView noteView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
        this.valueView = valueView;
        this.noteView = noteView;
    }

    public abstract void setExternalDetailInfo(@Nullable ExternalDetailInfo externalDetailInfo);

    public ExternalDetailInfo getExternalDetailInfo() {
        return mExternalDetailInfo;
    }

    @NonNull
    public static SpotDetailExternalInfoBinding bind(@NonNull View root) {
        // Uses the component last set through DataBindingUtil.setDefaultComponent, or null when
        // none was set.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpotDetailExternalInfoBinding bind(@NonNull View root,
            @Nullable Object component) {
        // The cast assumes the binding created for spot_detail_external_info_item is a subclass of
        // this type.
        return (SpotDetailExternalInfoBinding) bind(component, root, R.layout.spot_detail_external_info_item);
    }

}
