package app.poi.di;

import com.sysazo.travel.ui.plan.detail.schedule.poi.PoiCostDialogFragment;

/**
 * The poi cost view of components.
 */
public interface EditPoiEventInjector {

    /**
     * Inject to the poi cost dialog fragment.
     */
    void injectEditPoiEvent(PoiCostDialogFragment fragment);
}
