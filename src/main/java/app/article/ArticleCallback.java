/*
 * Two callbacks that pass an Article to a listener: one on update, one on click.
 */
package app.article;

import com.sysazo.travel.data.server.contents.Article;

public interface ArticleCallback {

    void onArticleUpdated(Article article);

    void onArticleClicked(Article article);
}
