package app.article;

import com.sysazo.travel.ui.article.ArticleDetailFragment;

/**
 * Entry point a component implements to inject an ArticleDetailFragment.
 */
public interface ArticleFragmentInjector {
    void injectFragment(ArticleDetailFragment fragment);
}
