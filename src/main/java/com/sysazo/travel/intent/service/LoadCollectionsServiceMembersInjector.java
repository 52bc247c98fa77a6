/*
 * Static setters for LoadCollectionsService: the session API goes into accountRepository and the
 * collection API into collectionRepository, each assignment replacing any earlier value.
 */
package com.sysazo.travel.intent.service;

import app.repository.CollectionApi;
import app.repository.UserSessionApi;

public final class LoadCollectionsServiceMembersInjector implements injectors.MembersInjector<LoadCollectionsService> {

    public static void injectAccountRepository(LoadCollectionsService service, UserSessionApi accountRepository) {
        service.accountRepository = accountRepository;
    }

    public static void injectCollectionRepository(LoadCollectionsService service, CollectionApi collectionRepository) {
        service.collectionRepository = collectionRepository;
    }
}
