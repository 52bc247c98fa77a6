/*
 * Abstract data-binding base for an item with a name text, a description text and a card, bound to
 * a ValroZo through the bindable model field that getModel reads. bind attaches a binding to an
 * already inflated view through ViewDataBinding.bind with the default component; the subclass
 * implements setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;

/**
 * Base class for the actual Binding implementation.
 *
 */
public abstract class ValroZoForSpotDetailBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView descriptionText;

    @Bindable
    protected ValroZo model;

    @NonNull
    public final TextView nameText;

    /**
     * _localFieldCount is forwarded to ViewDataBinding, and the three views are stored once and
     * never reassigned.
     */
    protected ValroZoForSpotDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView nameText, CardView cardView, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.cardView = cardView;
        this.descriptionText = descriptionText;
    }

    public abstract void setModel(@Nullable ValroZo model);

    public ValroZo getModel() {
        return model;
    }

    @NonNull
    public static ValroZoForSpotDetailBinding bind(@NonNull View root) {
        // The helper it calls binds the existing root instead of building a new view tree; the
        // default component is null unless the app has set one.
        return inflate(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ValroZoForSpotDetailBinding inflate(@NonNull View root,
                                                        @Nullable Object component) {
        // root must be an already inflated item_model_plan_for_spot_detail layout. The result must
        // be a ValroZoForSpotDetailBinding, or the cast throws.
        return (ValroZoForSpotDetailBinding) ViewDataBinding.bind(component, root, R.layout.item_model_plan_for_spot_detail);
    }
}
