/*
 * Declares the single inject method for SelectPlanDialogFragment.
 */
package app.plan;

import com.sysazo.travel.ui.plan.SelectPlanDialogFragment;

public interface SelectPlanInjector {

    void inject(SelectPlanDialogFragment fragment);

}
