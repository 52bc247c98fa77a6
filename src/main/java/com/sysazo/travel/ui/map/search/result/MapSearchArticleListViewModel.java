/*
 * Holds the state behind a map search's article result list: the list, the search keyword and
 * date, and the last clicked article. A click records the article, publishes its id as an Event2
 * on articleIdEvent and logs a select event. refreshSavedState later copies the favorite status of
 * that clicked article into its list entry. Favorite actions and their result streams pass
 * straight to the injected FavoriteArticleDelegate.
 */
package com.sysazo.travel.ui.map.search.result;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z;

import com.sysazo.travel.data.server.contents.Article;
import app.repository.EventLogRepository;
import com.sysazo.travel.ui.article.ArticleListItemListener;
import app.common.Event2;
import common.Resource;
import com.sysazo.travel.ui.util.delegate.FavoriteArticleDelegate;
import com.sysazo.travel.ui.util.delegate.FavoriteResponse;

import kotlin.Unit;
import h.n0.d.r;

import java.util.List;

import org.threeten.bp.LocalDate;

public final class MapSearchArticleListViewModel extends ViewModel implements ArticleListItemListener, FavoriteArticleDelegate {
    private final EventLogRepository eventLogRepository;
    private final FavoriteArticleDelegate favoriteArticleDelegate;
    /**
     * Same instance as mutableArticleIdEvent, typed as LiveData for observers; the constructor
     * assigns both.
     */
    private final LiveData<Event2<String>> articleIdEvent;
    private final z<Event2<String>> mutableArticleIdEvent;
    private LocalDate selectedDate;
    /**
     * Set only by onArticleClick, and only for articles with a non-null id.
     */
    private Article selectedArticle;
    /**
     * Must be set through setArticleList before getArticleList or refreshSavedState, which throw
     * while it is null.
     */
    public List<Article> articleList;
    private String searchKeyword;

    public MapSearchArticleListViewModel(FavoriteArticleDelegate favoriteArticleDelegate, EventLogRepository eventLogRepository) {
        super();
        r.g(favoriteArticleDelegate, "favoriteArticleDelegate");
        r.g(eventLogRepository, "eventLogRepository");
        this.favoriteArticleDelegate = favoriteArticleDelegate;
        this.eventLogRepository = eventLogRepository;
        z<Event2<String>> liveData = new z<>();
        this.mutableArticleIdEvent = liveData;
        this.articleIdEvent = liveData;
    }

    public final List<Article> getArticleList() {
        List<Article> list = this.articleList;
        if (list != null) {
            return list;
        }
        r.w("articleList");
        throw null;
    }

    public final LiveData<Event2<String>> getArticleIdEvent() {
        return this.articleIdEvent;
    }

    public final LocalDate getSelectedDate() {
        return this.selectedDate;
    }

    public final String getSearchKeyword() {
        return this.searchKeyword;
    }

    /**
     * Does nothing until an article has been clicked. The clicked article must still be in
     * articleList: indexOf compares with equals and gives -1 when it is missing, and get(-1)
     * throws.
     */
    public final void refreshSavedState() {
        Article article = this.selectedArticle;
        if (article != null) {
            int indexOf = getArticleList().indexOf(article);
            getArticleList().get(indexOf).isSaved().l(isFavorite(article));
        }
    }

    /**
     * These favorite members only forward to favoriteArticleDelegate.
     */
    @Override
    public LiveData<Event2<Unit>> getFavoriteEvent() {
        return this.favoriteArticleDelegate.getFavoriteEvent();
    }

    @Override
    public LiveData<Resource<FavoriteResponse>> getFavoriteResult() {
        return this.favoriteArticleDelegate.getFavoriteResult();
    }

    public final void setArticleList(List<Article> articleList) {
        r.g(articleList, "<set-?>");
        this.articleList = articleList;
    }

    public final void setSelectedDate(LocalDate selectedDate) {
        this.selectedDate = selectedDate;
    }

    public final void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    @Override
    public LiveData<Resource<FavoriteResponse>> getUnfavoriteResult() {
        return this.favoriteArticleDelegate.getUnfavoriteResult();
    }

    @Override
    public void toggleFavorite(Article article) {
        r.g(article, "article");
        this.favoriteArticleDelegate.toggleFavorite(article);
    }

    @Override
    public LiveData<Event2<Unit>> getUnfavoriteEvent() {
        return this.favoriteArticleDelegate.getUnfavoriteEvent();
    }

    @Override
    public boolean isFavorite(Article article) {
        r.g(article, "article");
        return this.favoriteArticleDelegate.isFavorite(article);
    }

    @Override
    public void onArticleClick(Article article) {
        r.g(article, "article");
        String id = article.getId();
        // An article without an id is ignored entirely: no selection, no event and no log.
        if (id == null) {
            return;
        }
        this.selectedArticle = article;
        this.mutableArticleIdEvent.o(new Event2<>(id));
        this.eventLogRepository.sendSelectEventLog(id);
    }
}
