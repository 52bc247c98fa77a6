/*
 * ChangeDateOrderFragmentBase.inject calls this at most once per fragment instance.
 */
package app.plan.changedate;

import com.sysazo.travel.ui.plan.detail.schedule.edit.LastSpotSettingFragment;

public interface ChangeSpotOrderInjector {
  void injectChangeSpotOrder(LastSpotSettingFragment fragment);
}
