/*
 * Declares the views and view-model slot of the spot album screen: a FAB, a container, two
 * recycler lists, an empty-state layout, action and retry buttons, and a toolbar. Concrete
 * subclasses supply setViewModel and the binding logic. The static inflate methods build
 * fragment_spot_album through the data binding library and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.album.SpotAlbumViewModel;

public abstract class SpotAlbumBinding extends ViewDataBinding {

    @Bindable
    protected SpotAlbumViewModel viewModel;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final RecyclerView albumList;

    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final Toolbar toolbar;


    /**
     * The views arrive already located by the subclass's binding map; fVar is the binding
     * component and i the count of observed local fields, both passed unchanged to
     * ViewDataBinding.
     */
    protected SpotAlbumBinding(@Nullable Object fVar, @NonNull View view, int i, FloatingActionButton floatingActionButton, FrameLayout frameLayout, Button button, RecyclerView recyclerView, RecyclerView recyclerView2, ConstraintLayout constraintLayout, Button button2, Toolbar toolbar) {
        super(fVar, view, i);
        this.fab = floatingActionButton;
        this.container = frameLayout;
        this.actionButton = button;
        this.photoList = recyclerView;
        this.albumList = recyclerView2;
        this.emptyLayout = constraintLayout;
        this.retryButton = button2;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable SpotAlbumViewModel viewModel);
    public static SpotAlbumBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean z) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
        return inflate(layoutInflater, root, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpotAlbumBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean z, @Nullable Object obj) {
        // inflateInternal picks the binding class registered for the layout; the cast fails if
        // that class is not a SpotAlbumBinding.
        return (SpotAlbumBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_spot_album, root, z, obj);
    }
}
