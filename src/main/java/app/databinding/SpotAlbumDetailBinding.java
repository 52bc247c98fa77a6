/*
 * Declares the binding shape for the spot album detail screen. It exposes a ViewPager2, the root
 * ConstraintLayout and a Toolbar, and holds a SpotAlbumDetailViewModel that a subclass's
 * setViewModel stores. inflate builds it from fragment_spot_album_detail with the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.album.SpotAlbumDetailViewModel;

public abstract class SpotAlbumDetailBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected SpotAlbumDetailViewModel mViewModel;

    protected SpotAlbumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager, ConstraintLayout rootLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SpotAlbumDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The returned binding's getRoot() gives the inflated view, which is already a child of
        // root when attachToRoot is true.
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SpotAlbumDetailBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component may be null; it is passed on to the library as the binding component.
        return ViewDataBinding.<SpotAlbumDetailBinding>inflateInternal(inflater, R.layout.fragment_spot_album_detail, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable SpotAlbumDetailViewModel viewModel);

    @Nullable
    public SpotAlbumDetailViewModel getViewModel() {
        // Returns the view model last stored by the subclass setter, or null before any call.
        return mViewModel;
    }

}
