/*
 * Four callbacks, each carrying one picked item: a ContentKind category, a SpotData spot, an
 * Article, or a ValroZo; implementers decide how to react.
 */
package mypage.favorite.injection;

import com.sysazo.travel.constants.ContentKind;
import com.sysazo.travel.data.server.contents.Article;
import com.sysazo.travel.data.server.mocha.SpotData;
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo;

public interface MyPageFavoriteListener {

    void onCategorySelected(ContentKind category);

    void onSpotSelected(SpotData spot);

    void onArticleSelected(Article article);

    void onValroZoClicked(ValroZo valroZo);

}
