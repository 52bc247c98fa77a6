/*
 * Binds one plan row: a cropped image, a date-range text and a title text, with the whole row
 * clickable. setPlan and setPresenter store their values and mark dirty bits. executeBindings
 * reads the plan's title, image and two dates, hides the date text unless both dates are present,
 * and hands the values to the binding helpers. A row click reaches onPositionClicked, which passes
 * the current plan to the presenter when one is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.ClickListener;
import app.ui.binding.PhotoDateBindings;
import app.ui.binding.ViewBindingAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.data.entity.plan.PlanDetail;
import com.sysazo.travel.ui.plan.PlanDetailAdapter;
import com.sysazo.travel.ui.widget.AspectRatioImageView;

import java.time.LocalDate;

public class PlanItemBinding2 extends ListItemPlanBinding implements ClickListener.OnItemClickCallback {

  private static final IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    // The divider has no expressions and is mapped to slot 4 only so the super constructor
    // receives it.
    viewsWithIds.put(R.id.plan_item_divider, 4);
  }

  /**
   * Bits are 0x1 for the plan, 0x2 for the presenter and 0x4 for a full rebind. Bits 0x8 to 0x40
   * are set only on the local copy in executeBindings, and -1 marks everything for the first pass.
   */
  private long dirtyFlags = -1L;
  private final LinearLayout rootLayout;
  private final View.OnClickListener callback;

  public PlanItemBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }

  private PlanItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (View) bindings[4]
            , (AspectRatioImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.image.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    // There is only one click source, so onPositionClicked ignores its index.
    this.callback = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 4 is the full-rebind bit. It lies inside the 0x5 mask, so the plan views are refreshed
      // along with the click listener.
      dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (87 == variableId) {
      setPlan((PlanDetail) variable);
    } else if (71 == variableId) {
      setPresenter((PlanDetailAdapter.PlanItemListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable PlanDetailAdapter.PlanItemListener presenter) {
    this.presenter = presenter;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    // No branch of executeBindings tests 0x2. The presenter is read only when a click arrives, so
    // this call just leaves a pass pending.
    notifyPropertyChanged(71);
    super.requestRebind();
  }

  @Override
  public void setPlan(@Nullable PlanDetail plan) {
    this.plan = plan;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(87);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    PlanDetail plan = this.plan;
    // This starts true, so a null fromDate counts as missing without looking at toDate.
    boolean planDateMissing = true;
    int planDateVisibility = View.VISIBLE;
    String planTitle = null;
    String planImage = null;
    LocalDate planFromDate = null;
    LocalDate planToDate = null;
    boolean planFromDateNull = false;
    if ((dirtyFlags & 0x5L) != 0) {
      if (plan != null) {
        // read plan.title
        planTitle = plan.getTitle();
        // read plan.image
        planImage = plan.getImage();
        // read plan.fromDate
        planFromDate = plan.getFromDate();
        // read plan.toDate
        planToDate = plan.getToDate();
      }

      // read plan.fromDate == null
      planFromDateNull = planFromDate == null;
      if (planFromDateNull) {
        dirtyFlags |= 0x40L;
      } else {
        dirtyFlags |= 0x20L;
      }
    }
    // plan.toDate is only checked when plan.fromDate is set
    boolean planToDateNull = (dirtyFlags & 0x20L) != 0 && planToDate == null;
    // If fromDate is set and toDate is null, bit 0x20 is set, planToDateNull is true and the date
    // text is GONE. If both dates are set, it stays VISIBLE. A null plan leaves both dates null
    // and hides the text.
    if ((dirtyFlags & 0x5L) != 0) {
      if (!planFromDateNull) {
        planDateMissing = planToDateNull;
      }
      if (planDateMissing) {
        dirtyFlags |= 0x10L;
      } else {
        dirtyFlags |= 0x8L;
      }
      // the date range is shown only when both dates are set
      if (planDateMissing) {
        planDateVisibility = View.GONE;
      }
    }
    // The click listener is attached only on a full rebind.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindingAdapter.setOnClick(this.rootLayout, this.callback);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      PhotoDateBindings.loadPhotoCropped(this.image, planImage);
      // this.title carries the date range and this.subtitle the plan's title. The range text is
      // still set while the view is hidden.
      this.title.setVisibility(planDateVisibility);
      PhotoDateBindings.setDateRangeText(this.title, planFromDate, planToDate);
      p0.g_2.g(this.subtitle, planTitle);
    }
  }

  @Override
  public final void onPositionClicked(int index, View view) {
    final PlanDetailAdapter.PlanItemListener presenter;
    // The plan is read at click time and may be null. It is passed to the presenter unchanged.
    final PlanDetail plan = this.plan;
    presenter = this.presenter;
    final boolean presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {
      presenter.onPlanClick(plan);
    }
  }
}
