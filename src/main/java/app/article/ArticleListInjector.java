/*
 * Entry point a component implements to inject an ArticleListFragment.
 */
package app.article;

import com.sysazo.travel.ui.article.ArticleListFragment;

public interface ArticleListInjector {
    void injectFragment(ArticleListFragment fragment);
}
