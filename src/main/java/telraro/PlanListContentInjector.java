/*
 * HiltPlanListContentFragment casts its component to this type to inject a PlanListPagerFragment.
 */
package telraro;

import com.sysazo.travel.ui.plan.top.PlanListPagerFragment;

public interface PlanListContentInjector {

    void injectPlanListContent(PlanListPagerFragment fragment);
}
