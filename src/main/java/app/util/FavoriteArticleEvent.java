/*
 * Records a favorite tap on article detail. Each instance keeps the article title, the
 * FavoriteState of the action and the evaluation SectionType. The title is reported through
 * getNote, the state through getEvent and the evaluation through getPlace. Everything else comes
 * from the fixed super call.
 */
package app.util;

import analytics.EventType;
import analytics.FavoriteState;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.SectionType;

public final class FavoriteArticleEvent extends ItemBase {

    private String articleTitle;
    private FavoriteState favoriteSource;
    private SectionType evaluation;

    public FavoriteArticleEvent (String articleTitle, FavoriteState favoriteSource, SectionType evaluation) {
        super(Screen1Name.SCREEN1_ARTICLE_DETAIL, Screen2Name.SCREEN2_FAVORITE, null,
                EventType.EVENT_TAP, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 524272, null);
        this.articleTitle = articleTitle;
        this.favoriteSource = favoriteSource;
        this.evaluation = evaluation;
    }

    @Override
    public FavoriteState getEvent() {
        // The FavoriteState passed as favoriteSource is reported in the event slot.
        return favoriteSource;
    }

    @Override
    public String getNote() {
        // The article title is reported in the note slot.
        return articleTitle;
    }

    @Override
    public SectionType getPlace() {
        return evaluation;
    }

}
