/*
 * Base data binding for a pager item with an image and a gradient view, whose title and subtitle
 * setters subclasses provide. The static bind methods attach it to a view inflated from
 * pager_item_explore_pickup.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

public abstract class PagerItemExplorePickupBinding extends ViewDataBinding {

    public final AspectRatioImageView image;

    public final View gradientView;

    protected String title;

    protected String subtitle;

    /**
     * The view passed in as divider is the one stored in gradientView.
     */
    protected PagerItemExplorePickupBinding(Object _bindingComponent, View _root, int _localFieldCount, AspectRatioImageView image, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.gradientView = divider;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public static PagerItemExplorePickupBinding bind(View view) {
        // Uses the default DataBindingComponent when the caller does not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PagerItemExplorePickupBinding bind(View view, Object component) {
        // The result of the base class bind for this layout id is cast to this type.
        return (PagerItemExplorePickupBinding)bind(component, view, R.layout.pager_item_explore_pickup);
    }
}
