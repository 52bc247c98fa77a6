/*
 * BaseSelectAreaFragment.inject casts its component to this type to inject
 * PlanCreateFragmentFactory.
 */
package app.plan.create;

import com.sysazo.travel.ui.plan.create.PlanCreateFragmentFactory;

public interface SelectAreaFragmentInjector {
    void injectSelectAreaFragment(PlanCreateFragmentFactory planCreateFragmentFactory);
}
