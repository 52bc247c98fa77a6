package collection;

import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.GallaNoListFragment;

/**
 * Component whose generated instance fills the injected members of a GallaNoListFragment.
 */
public interface GallaNoListComponent {

    void inject(GallaNoListFragment fragment);

}
