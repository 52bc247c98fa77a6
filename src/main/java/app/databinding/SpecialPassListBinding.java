/*
 * Holds the pass list, save button, content layout and toolbar of a pass selection screen, plus
 * its view model. The constructor stores the four views after the ViewDataBinding base call.
 * Subclasses supply setViewModel, and getViewModel returns the stored model, or null if none was
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.plan.detail.schedule.move.edit.SpecialPassListViewModel;

public abstract class SpecialPassListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView passList;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  protected SpecialPassListViewModel viewModel;

  protected SpecialPassListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView passList, Button saveButton, ConstraintLayout contentLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passList = passList;
    this.saveButton = saveButton;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SpecialPassListViewModel viewModel);

  @Nullable
  public SpecialPassListViewModel getViewModel() {
    return viewModel;
  }
}
