/*
 * Static setter that stores the session API in an AutoLoginService's accountRepository field,
 * overwriting any value already there.
 */
package com.sysazo.travel.intent.service;

import app.repository.UserSessionApi;

public final class AutoLoginServiceMembersInjector implements injectors.MembersInjector<AutoLoginService> {

    public static void injectAccountRepository(AutoLoginService service, UserSessionApi accountRepository) {
        service.accountRepository = accountRepository;
    }
}
