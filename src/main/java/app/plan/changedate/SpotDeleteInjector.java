/*
 * Declares a single injection method taking a TimeSettingFragment.
 */
package app.plan.changedate;

import com.sysazo.travel.ui.plan.detail.schedule.edit.TimeSettingFragment;

public interface SpotDeleteInjector {
  void injectSpotDelete(TimeSettingFragment fragment);
}
