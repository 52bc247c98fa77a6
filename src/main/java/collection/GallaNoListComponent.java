package collection;

import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.GallaNoListForPlanFragment;

/**
 * Component whose generated instance fills the injected members of a GallaNoListFragment.
 */
public interface GallaNoListComponent {

    void inject(GallaNoListForPlanFragment fragment);

}
