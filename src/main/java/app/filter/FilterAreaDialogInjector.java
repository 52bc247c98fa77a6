/*
 * Declares a single method that injects a PlanAreaFilterDialogFragment instance.
 */
package app.filter;

import com.sysazo.travel.ui.filter.PlanAreaFilterDialogFragment;

public interface FilterAreaDialogInjector {
    void injectFilterAreaDialog(PlanAreaFilterDialogFragment planAreaFilterDialogFragment);
}
