/*
 * Binds a free-word spot list screen to its view model. The inflate methods build layout
 * tt_fragment_free_word_recommend_spot_list through the data binding library and cast the result
 * to this type. Its final fields give typed access to the image, the title and count texts, the
 * container and the RecyclerView. getViewModel returns the view model held in a protected field.
 * setViewModel is abstract, so the concrete binding decides how the value is stored and when the
 * views refresh.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.dalrorel.DalroRelFreeWordSpotListViewModel;

public abstract class DalroRelFreeWordSpotListBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ConstraintLayout layout;
    public final TextView countText;
    public final TextView titleText;
    public final RecyclerView spotList;
    protected DalroRelFreeWordSpotListViewModel viewModel;

    public abstract void setViewModel(DalroRelFreeWordSpotListViewModel viewModel);

    protected DalroRelFreeWordSpotListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView, TextView titleText, ConstraintLayout layout, TextView
            countText, RecyclerView spotList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.layout = layout;
        this.countText = countText;
        this.spotList = spotList;
    }

    public static DalroRelFreeWordSpotListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component, so callers that need no custom component can use
        // this overload; the four-argument overload does the actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DalroRelFreeWordSpotListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (DalroRelFreeWordSpotListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.tt_fragment_free_word_recommend_spot_list, root, attachToRoot, component);
    }

    public DalroRelFreeWordSpotListViewModel getViewModel() {
        return viewModel;
    }
}
