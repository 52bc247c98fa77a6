/*
 * Declares a single method that injects a CreatePlanFragment instance.
 */
package app.plan.create;

import com.sysazo.travel.ui.plan.create.CreatePlanFragment;

public interface CreatePlanFragmentInjector {
    void injectCreatePlanFragment(CreatePlanFragment createPlanFragment);
}
