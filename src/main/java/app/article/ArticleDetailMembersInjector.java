/*
 * Static member injection for RelatedSpotListMapFragment: writes the given CheckPlanSnackbar into
 * the fragment's snackBarCreator field.
 */
package app.article;

import com.sysazo.travel.ui.article.RelatedSpotListMapFragment;

import app.common.CheckPlanSnackbar;

import injectors.MembersInjector;

public final class ArticleDetailMembersInjector implements MembersInjector<RelatedSpotListMapFragment> {
    /**
     * Injects members of {@link RelatedSpotListMapFragment}
     */
    public static void setRelatedSpots(RelatedSpotListMapFragment relatedSpotListMapFragment,
                                       CheckPlanSnackbar checkPlanSnackbar) {
        RelatedSpotListMapFragment relatedSpotListMapFragment2 = relatedSpotListMapFragment;
        // Plain field write, so the field must be visible from this package. A null argument is
        // stored as given.
        relatedSpotListMapFragment2.snackBarCreator = checkPlanSnackbar;
    }
}
