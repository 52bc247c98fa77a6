/*
 * Records a view on article detail that describes recommendation results. It keeps the title, a
 * dot-joined path, the path label, the recommendation source, the evaluation and a flag code. Each
 * value is stored in its own field and exposed through a different ItemBase getter. For example,
 * the title goes through getNote, the source through getImage and the flag through getScore.
 */
package app.util;

import analytics.EventType;
import analytics.PageType;
import analytics.RecommendFlag;
import analytics.Screen1Name;
import analytics.SectionType;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class RecommendResultEvent extends ItemBase {

    private String title2;
    private PageType recommendSource;
    private SectionType evaluation;
    private String pathLabel;
    private String pathText;
    private Integer recommendType;

    public RecommendResultEvent(String title, List<String> path, boolean othersException, PageType recommendSource, SectionType evaluation, String pathLabel) {
        super(Screen1Name.SCREEN1_ARTICLE_DETAIL, null, null,
                EventType.EVENT_VIEW, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, 524272, null);
        this.title2 = title;
        this.recommendSource = recommendSource;
        this.evaluation = evaluation;
        this.pathLabel = pathLabel;
        // Uses the same dot join as the plan event: ["x","y","z"] gives "x.y.z", and a null path
        // gives null.
        this.pathText = (path != null) ? CollectionsKt.joinToString(path, ".", "", "", -1, "...", null) : null;
        // othersException picks the OTHER_THAN_NTJ flag value and false picks NO_RECOMMEND.
        // getScore later reports the chosen number.
        Integer val = othersException ? RecommendFlag.OTHER_THAN_NTJ.getValue() : RecommendFlag.NO_RECOMMEND.getValue();
        this.recommendType = val;
    }

    @Override
    public String getDescription() {
        // The caller's pathLabel appears as the description, while the joined path appears as the
        // label.
        return pathLabel;
    }

    @Override
    public String getLabel() {
        return pathText;
    }

    @Override
    public PageType getImage() {
        return recommendSource;
    }

    @Override
    public String getNote() {
        return title2;
    }

    @Override
    public Integer getScore() {
        return recommendType;
    }

    @Override
    public SectionType getPlace() {
        return evaluation;
    }
}
