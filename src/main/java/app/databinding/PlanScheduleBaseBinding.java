/*
 * Abstract data-binding base that keeps a FeatureArea item and an
 * AreaGroupAdapter.GroupClickListener in protected fields, which a concrete subclass fills by
 * implementing the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import address.area.AreaGroupAdapter;
import address.area.FeatureArea;

public abstract class PlanScheduleBaseBinding extends ViewDataBinding {
  protected AreaGroupAdapter.GroupClickListener mScheduleState;

  protected FeatureArea mScheduleItem;

  protected PlanScheduleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setScheduleItem(FeatureArea scheduleItem);

  public abstract void setScheduleState(AreaGroupAdapter.GroupClickListener scheduleState);
}
