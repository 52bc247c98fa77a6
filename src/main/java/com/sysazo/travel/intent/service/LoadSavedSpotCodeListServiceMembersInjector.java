/*
 * Static setters for LoadSavedSpotCodeListService: accountRepository receives the session API and
 * spotRepository the spot API, each by a direct field write that replaces any previous value.
 */
package com.sysazo.travel.intent.service;

import app.repository.SpotApi;
import app.repository.UserSessionApi;

public final class LoadSavedSpotCodeListServiceMembersInjector implements injectors.MembersInjector<LoadSavedSpotCodeListService> {

    public static void injectAccountRepository(LoadSavedSpotCodeListService service, UserSessionApi accountRepository) {
        service.accountRepository = accountRepository;
    }

    public static void injectSpotRepository(LoadSavedSpotCodeListService service, SpotApi spotRepository) {
        service.spotRepository = spotRepository;
    }
}
