/*
 * BaseSetPlanDurationFragment.inject casts its component to this type to inject
 * SelectAreaFragment.
 */
package app.plan.create;

import com.sysazo.travel.ui.plan.create.SelectAreaFragment;

public interface SetPlanDurationFragmentInjector {
    void injectSetPlanDurationFragment(SelectAreaFragment selectAreaFragment);
}
