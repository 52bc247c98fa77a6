/*
 * Abstract data-binding base for a screen with a toolbar and a recycler view. It keeps both view
 * references and an AreaTopViewModel variable, and leaves setViewModel to a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.area.top.AreaTopViewModel;

public abstract class AreaTopBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull

  protected AreaTopViewModel viewModel;

  protected AreaTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the protected field is filled only by a concrete subclass. getViewModel returns
   * that field exactly as the subclass last assigned it.
   */
  public abstract void setViewModel(@NonNull AreaTopViewModel viewModel);

  @NonNull
  public AreaTopViewModel getViewModel() {
    return viewModel;
  }
}
