/*
 * Abstract data-binding base for an address search screen: it keeps the title, subtitle, list and
 * empty-state views given to its constructor, and a view model that only a subclass's setViewModel
 * can store; getViewModel returns that field as it stands.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.address.AddressSearchListViewModel;

public abstract class AddressSearchListBinding extends ViewDataBinding {

    public final LinearLayout emptyLayout;

    public final TextView emptyText;

    public final LinearLayout listLayout;

    public final RecyclerView recyclerView;

    public final TextView subtitleText;

    public final TextView titleText;

    protected AddressSearchListViewModel viewModel;

    /**
     * The view arguments arrive in a different order from the field declarations, so callers must
     * pass them in the order of this parameter list.
     */
    protected AddressSearchListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, LinearLayout listLayout, TextView subtitleText, RecyclerView recyclerView, TextView emptyText, LinearLayout emptyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.listLayout = listLayout;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.emptyLayout = emptyLayout;
    }

    public abstract void setViewModel(AddressSearchListViewModel addressSearchListViewModel);

    public AddressSearchListViewModel getViewModel() {
        return viewModel;
    }
}
