/*
 * Abstract binding for the genre-top fragment layout. It holds the layout's RecyclerView and
 * Toolbar and the current view model, and its static inflate methods create a concrete binding
 * through ViewDataBinding.inflateInternal. Subclasses implement setViewModel and store the value
 * in viewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.genre.top.GenreTopViewModel;

public abstract class GenreTopBinding2 extends ViewDataBinding  {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;


    protected GenreTopBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    @NonNull
    public static GenreTopBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot true, the
        // inflated layout is added to root.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GenreTopBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_genre_top, root, attachToRoot, component);
    }

    /**
     * Subclasses decide what a new view model triggers; the protected viewModel field starts as
     * null.
     */
    public abstract void setViewModel(@Nullable GenreTopViewModel ViewModel);

    protected GenreTopViewModel viewModel;
}
