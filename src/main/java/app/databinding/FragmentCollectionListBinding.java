/*
 * Declares the typed view fields and the view model slot for the collection list fragment layout,
 * and leaves setViewModel to a subclass. The static inflate methods inflate that layout through
 * the data binding library and return the binding built for it, typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.collection.top.CollectionListViewModel;
import com.sysazo.travel.ui.widget.LoadingLayout;

public abstract class FragmentCollectionListBinding extends ViewDataBinding {
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rootLayout;

  public final CoordinatorLayout snackBarParent;

  /**
   * Filled by the subclass's setViewModel and returned by getViewModel.
   */
  protected CollectionListViewModel viewModel;

  protected FragmentCollectionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingLayout loadingLayout, RecyclerView recyclerView, ConstraintLayout rootLayout,
      CoordinatorLayout snackBarParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.snackBarParent = snackBarParent;
  }

  public abstract void setViewModel(@Nullable CollectionListViewModel viewModel);

  @Nullable
  public CollectionListViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default DataBindingComponent, which is null unless one has been
    // set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_collection_list into parent, attaching it only
    // when attachToParent is true, and returns the binding created for that layout.
    return ViewDataBinding.<FragmentCollectionListBinding>inflateInternal(inflater, R.layout.fragment_collection_list, parent, attachToParent, component);
  }
}
