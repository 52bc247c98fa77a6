/*
 * Records a tap on the article-detail evaluation control. Each instance keeps the article id and
 * the chosen SectionType. They are reported through the getPosition and getPlace overrides, not
 * through the fixed superclass arguments.
 */
package app.util;

import analytics.EventType;
import analytics.Screen1Name;
import analytics.Screen2Name;
import analytics.SectionType;

public final class ArticleEvaluationEvent extends ItemBase {

    private Integer articleId;
    private SectionType evaluation;

    public ArticleEvaluationEvent (Integer articleId, SectionType evaluation) {
        super(Screen1Name.SCREEN1_ARTICLE_DETAIL, Screen2Name.SCREEN2_EVALUATION, null,
                EventType.EVENT_TAP, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 524272, null);
        this.articleId = articleId;
        this.evaluation = evaluation;
    }

    @Override
    public Integer getPosition() {
        // The article id is reported in the position slot.
        return articleId;
    }

    @Override
    public SectionType getPlace() {
        return evaluation;
    }

}
