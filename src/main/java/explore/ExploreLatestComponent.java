/*
 * Declares the injection entry point that fills an ArticleListFragment's members.
 */
package explore;

import com.sysazo.travel.ui.explore.latest.ArticleListFragment;

public interface ExploreLatestComponent {

    void inject(ArticleListFragment fragment);

}
