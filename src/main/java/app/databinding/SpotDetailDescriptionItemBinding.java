/*
 * An abstract binding for a single description text view, holding the description string that a
 * subclass binds to it. Its bind methods attach to an existing view of layout
 * spot_detail_description_item.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class SpotDetailDescriptionItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView descriptionView;

    protected String mDescription;

    protected SpotDetailDescriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descriptionView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionView = descriptionView;
    }

    public abstract void setDescription(@Nullable String Description);

    public String getDescription() {
        // Returns the stored string, which is null until a subclass setter assigns it.
        return mDescription;
    }

    public static SpotDetailDescriptionItemBinding bind(@NonNull View view) {
        // Delegates with the default component registered on DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpotDetailDescriptionItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only holds for a view inflated from spot_detail_description_item.
        return (SpotDetailDescriptionItemBinding)bind(bindingComponent, view, R.layout.spot_detail_description_item);
    }
}
