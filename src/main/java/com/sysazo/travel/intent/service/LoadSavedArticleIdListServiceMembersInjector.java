/*
 * Static setters for LoadSavedArticleIdListService that assign the session API to
 * accountRepository and the article API to articleRepository; each is a plain field write with no
 * checks.
 */
package com.sysazo.travel.intent.service;

import app.repository.ArticleApi;
import app.repository.UserSessionApi;

public final class LoadSavedArticleIdListServiceMembersInjector implements injectors.MembersInjector<LoadSavedArticleIdListService> {

    public static void injectAccountRepository(LoadSavedArticleIdListService service, UserSessionApi accountRepository) {
        service.accountRepository = accountRepository;
    }

    public static void injectArticleRepository(LoadSavedArticleIdListService service, ArticleApi articleRepository) {
        service.articleRepository = articleRepository;
    }
}
