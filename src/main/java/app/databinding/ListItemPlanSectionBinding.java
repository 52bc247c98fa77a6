/*
 * Abstract data binding for the plan section list item layout. It exposes the layout's one section
 * TextView and inflates the layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;

public abstract class ListItemPlanSectionBinding extends ViewDataBinding {

    @NonNull
    public final TextView sectionText;

    protected ListItemPlanSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView sectionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionText = sectionText;
    }

    @NonNull
    public static ListItemPlanSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemPlanSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates list_item_plan_section and returns the binding created for it.
        // root and attachToRoot keep their LayoutInflater meaning.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_plan_section, root, attachToRoot, component);
    }
}
