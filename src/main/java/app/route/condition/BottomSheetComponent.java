/*
 * Injection entry point that fills a MoveTypeBottomSheetFragment; HiltBottomSheetBase's inject
 * calls it once on attach.
 */
package app.route.condition;

import com.sysazo.travel.ui.plan.detail.schedule.move.edit.MoveTypeBottomSheetFragment;

public interface BottomSheetComponent {
  void inject(MoveTypeBottomSheetFragment moveTypeBottomSheetFragment);
}
