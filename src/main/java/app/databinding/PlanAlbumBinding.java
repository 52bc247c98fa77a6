/*
 * Declares the binding for the plan album screen, exposing its album RecyclerView, root layout and
 * toolbar, plus one nullable PlanAlbumViewModel variable. The concrete subclass implements
 * setViewModel. getViewModel returns what was last stored in viewModel, and inflate creates the
 * fragment_plan_album layout together with its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.plan.album.PlanAlbumViewModel;

public abstract class PlanAlbumBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  protected PlanAlbumViewModel viewModel;

  protected PlanAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView albumList, ConstraintLayout rootLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumList = albumList;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable PlanAlbumViewModel viewModel);

  @Nullable
  public PlanAlbumViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Delegates to the four-argument form with the default binding component.
   */
  @NonNull
  public static PlanAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_plan_album and returns its binding. With a null root the view gets no parent
   * layout parameters, and attachToRoot has no effect.
   */
  @NonNull
  @Deprecated
  public static PlanAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlanAlbumBinding>inflateInternal(inflater, R.layout.fragment_plan_album, root, attachToRoot, component);
  }
}
