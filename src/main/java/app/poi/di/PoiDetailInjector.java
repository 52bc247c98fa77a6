package app.poi.di;

import com.sysazo.travel.ui.plan.detail.schedule.poi.DurationPickerDialogFragment;

/**
 * The duration picker view of components.
 */
public interface PoiDetailInjector {

    /**
     * Inject to the duration picker dialog fragment.
     */
    void injectPoiDetail(DurationPickerDialogFragment fragment);
}
