/*
 * Maps each pager position to a SearchTab by ordinal, so the enum order sets the tab order, titles
 * and page count. Position 0 is SPOT and 1 is ARTICLE.
 */
package app.mapsearch.result

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sysazo.travel.R

/**
 * マップ検索結果のタブ画面表示を行うPagerAdapter.
 * FragmentStateAdapter継承の為、画面のライフサイクルと同期して画面生成・破棄が行われる。
 */
internal class SearchTabPagerAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        // Each call builds a new fragment through the entry's constructor reference; a position
        // outside the enum throws an index error.
        return SearchTab.values()[position].fragmentFactory()
    }

    override fun getItemCount(): Int = SearchTab.values().size

    fun getTitleRes(position: Int): Int = SearchTab.values()[position].titleRes

    /**
     * True only for the position whose entry is ARTICLE, which is 1 in the current order.
     */
    fun isArticleTab(position: Int): Boolean = SearchTab.values()[position] == SearchTab.ARTICLE

    /**
     * マップ検索結果タブの種別を表す列挙型。
     * @param titleRes タブに表示する文字列のリソースID
     * @param fragmentFactory タブにあたるFragmentのインスタンスを返すブロック
     */
    enum class SearchTab(val titleRes: Int, val fragmentFactory: () -> Fragment) {
        SPOT(R.string.cmn_spots, ::SpotListFragment),
        ARTICLE(R.string.cmn_articles, ::ArticleListFragment),
    }
}
