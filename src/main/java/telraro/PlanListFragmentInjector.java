/*
 * HiltPlanListFragment casts its component to this type to inject a PlanListFragment.
 */
package telraro;

import com.sysazo.travel.ui.plan.top.PlanListFragment;

public interface PlanListFragmentInjector {

    void injectPlanListFragment(PlanListFragment fragment);
}
