/*
 * Injection entry point for MoveEditTargetB, called once from HiltFragmentBaseC's inject method.
 */
package app.route.condition;

import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveEditTargetB;

public interface FragmentComponentC {
  void inject(MoveEditTargetB moveEditTargetb);
}
