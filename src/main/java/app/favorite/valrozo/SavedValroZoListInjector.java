package app.favorite.valrozo;

import com.sysazo.travel.ui.favorite.valrozo.SavedValroZoListFragment;

/**
 * HiltSavedValroZoListFragment casts its generated component to this type to inject.
 */
public interface SavedValroZoListInjector {

    void inject(SavedValroZoListFragment fragment);

}
