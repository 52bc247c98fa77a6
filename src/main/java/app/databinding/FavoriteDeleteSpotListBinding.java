/*
 * Abstract binding base for the favorite spot deletion list. It holds final references to the
 * container, image, text, RecyclerView, footer and empty-state views that a subclass passes in,
 * plus two bindable variables. Subclasses implement setEditMode and setViewModel, and the getters
 * here return whatever those setters stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.favorite.spot.FavoriteDeleteSpotListViewModel;

public abstract class FavoriteDeleteSpotListBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout layoutContainer;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final RecyclerView spotRecycler;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RelativeLayout emptyLayout;

    /**
     * A boxed Boolean, so it can be null as well as true or false; callers of getEditMode must
     * handle null.
     */
    @Bindable
    protected Boolean editMode;

    @Bindable
    protected FavoriteDeleteSpotListViewModel viewModel;

    protected FavoriteDeleteSpotListBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout layoutContainer, ImageView imageView, TextView textView, RecyclerView spotRecycler, LinearLayout footerLayout, RelativeLayout emptyLayout) {
        // _localFieldCount tells ViewDataBinding how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutContainer = layoutContainer;
        this.imageView = imageView;
        this.textView = textView;
        this.spotRecycler = spotRecycler;
        this.footerLayout = footerLayout;
        this.emptyLayout = emptyLayout;
    }

    public abstract void setEditMode(@Nullable Boolean editMode);

    public abstract void setViewModel(@Nullable FavoriteDeleteSpotListViewModel viewModel);

    public Boolean getEditMode() {
        return editMode;
    }

    public FavoriteDeleteSpotListViewModel getViewModel() {
        return viewModel;
    }
}
