/*
 * Static setters for the three fields LoadSavedModelPlansService uses: the session API that is
 * cleared on an expired session, the API that fetches model plans, and the store the plans are
 * written to. Each overwrites its field with the given value.
 */
package com.sysazo.travel.intent.service;

import airport.db.SavedValroZoDao;
import app.api.ValroZoApi;
import app.repository.UserSessionApi;

public final class LoadSavedModelPlansServiceMembersInjector implements injectors.MembersInjector<LoadSavedModelPlansService> {

    public static void injectSessionController(LoadSavedModelPlansService service, UserSessionApi sessionController) {
        service.sessionController = sessionController;
    }

    public static void injectSavedValroZoRepository(LoadSavedModelPlansService service, ValroZoApi savedValroZoRepository) {
        service.savedValroZoRepository = savedValroZoRepository;
    }

    public static void injectSavedValroZoStore(LoadSavedModelPlansService service, SavedValroZoDao savedValroZoStore) {
        service.savedValroZoStore = savedValroZoStore;
    }
}
