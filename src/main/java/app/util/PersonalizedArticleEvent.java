/*
 * Records a tap on a personalized article in the explore tab's DALROREL tab. Each instance keeps
 * the article id and the FilterState it was shown under. The id is reported through getRank and
 * the state through getDetail; every other value is fixed by the super call.
 */
package app.util;

import analytics.EventType;
import analytics.FilterState;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.TargetType;

public final class PersonalizedArticleEvent extends ItemBase {

    private Integer articleId;
    private FilterState source;

    public PersonalizedArticleEvent (Integer articleId, FilterState source) {
        super(Screen1Name.SCREEN1_EXPLORE_TAB, Screen2Name.SCREEN2_DALROREL_TAB, TargetType.TARGET_PERSONALIZED_ARTICLE,
                EventType.EVENT_TAP, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 524272, null);
        this.articleId = articleId;
        this.source = source;
    }

    @Override
    public FilterState getDetail() {
        return source;
    }

    @Override
    public Integer getRank() {
        // The article id is reported in the rank slot.
        return articleId;
    }

}
