/*
 * Entry point a component implements to inject a RelatedSpotListMapFragment.
 */
package app.article;

import com.sysazo.travel.ui.article.RelatedSpotListMapFragment;

public interface ArticleDetailInjector {
    void injectFragment(RelatedSpotListMapFragment fragment);
}
