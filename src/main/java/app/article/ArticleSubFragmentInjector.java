package app.article;

import com.sysazo.travel.ui.article.OutsourceArticleFragment;

/**
 * Entry point a component implements to inject an OutsourceArticleFragment.
 */
public interface ArticleSubFragmentInjector {
    void injectFragment(OutsourceArticleFragment fragment);
}
