/*
 * Static member injection for ArticleDetailFragment: injectSpotList stores an AdViewFactory in
 * adCreator, and injectTags stores a CheckPlanSnackbar in snackBarCreator. Each method writes one
 * field and can be called in any order.
 */
package app.article;

import com.sysazo.travel.ui.article.ArticleDetailFragment;

import app.common.AdViewFactory;
import app.common.CheckPlanSnackbar;

import injectors.MembersInjector;

public final class ArticleMembersInjector implements MembersInjector<ArticleDetailFragment> {
    /**
     * Injects members of {@link ArticleDetailFragment}
     */
    public static void injectSpotList(ArticleDetailFragment articleDetailFragment,
                                      AdViewFactory adViewFactory) {
        ArticleDetailFragment articleDetailFragment2 = articleDetailFragment;
        // Direct field write, so adCreator must be visible from this package. A null factory is
        // stored unchanged.
        articleDetailFragment2.adCreator = adViewFactory;
    }

    /**
     * Injects members of {@link ArticleDetailFragment}
     */
    public static void injectTags(ArticleDetailFragment articleDetailFragment,
                                  CheckPlanSnackbar checkPlanSnackbar) {
        ArticleDetailFragment articleDetailFragment2 = articleDetailFragment;
        // Sets snackBarCreator only. adCreator is left untouched.
        articleDetailFragment2.snackBarCreator = checkPlanSnackbar;
    }
}
