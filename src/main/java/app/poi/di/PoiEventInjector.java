package app.poi.di;

import com.sysazo.travel.ui.plan.detail.schedule.poi.EditPoiEventFragment;

/**
 * The poi fragment view of components.
 */
public interface PoiEventInjector {

    /**
     * Inject to the poi fragment.
     */
    void injectPoiFragment(EditPoiEventFragment fragment);
}
