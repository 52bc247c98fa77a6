/*
 * Holds the four views of a plan-creation screen and the bindable CreatePlanViewModel for a
 * concrete data binding subclass to fill. The subclass passes the views through the constructor
 * and implements setViewModel. getViewModel returns whatever was last stored in mViewModel, which
 * is null until it is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sysazo.travel.ui.plan.create.CreatePlanViewModel;

public abstract class CreatePlanBinding extends ViewDataBinding {

  @Bindable
  protected CreatePlanViewModel mViewModel;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout basePlansContainer;

  @NonNull
  public final RecyclerView basePlansList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order is title, list, container, toolbar, which is not the field order; the
   * subclass must follow this parameter order.
   */
  protected CreatePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, RecyclerView basePlansList, ConstraintLayout basePlansContainer,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.basePlansList = basePlansList;
    this.basePlansContainer = basePlansContainer;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable CreatePlanViewModel viewModel);

  public CreatePlanViewModel getViewModel() {
    return mViewModel;
  }
}
