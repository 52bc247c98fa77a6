/*
 * Groups the recommendation payload into three optional sections, each defaulting to null;
 * personalize and serendipity share one item type, while relation has its own.
 */
package com.sysazo.travel.data.server.contents.dalrorel

/**
 * トラベルトリガー おすすめアイテム群へのデータクラス.
 * @property personalize パーソナライズタブコンテンツ
 * @property relation 関連情報コンテンツ
 * @property serendipity セレンディピティタブコンテンツ
 */
data class DalroRelRecommendItems(
        val personalize: DalroRelRecommendPersonalizeItems? = null,
        val relation: DalroRelRelationItems? = null,
        val serendipity: DalroRelRecommendPersonalizeItems? = null
) {
    companion object {
        /**
         * Every section in the result is non-null, each built by its own type's empty factory.
         */
        fun createEmpty(): DalroRelRecommendItems = DalroRelRecommendItems(
                DalroRelRecommendPersonalizeItems.createEmpty(),
                DalroRelRelationItems.createEmpty(),
                DalroRelRecommendPersonalizeItems.createEmpty()
        )
    }
}
