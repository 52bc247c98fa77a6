package app.util

import analytics.EventType
import analytics.FavoriteState
import analytics.FilterState
import analytics.PageType
import analytics.Screen1Name
import analytics.Screen2Name
import analytics.SectionType
import analytics.TargetType

/**
 * アナリティクスイベントの基底クラスです。
 *
 * @property category ウェブページのメインカテゴリを表します。
 * @property subCategory ウェブページのサブカテゴリを表します。
 * @property status イベントのターゲットタイプを表します。
 * @property genre イベントのタイプを表します。
 * @property detail イベントのサブタイプを表します。
 * @property title イベントのページまたはアイテムのタイトルを表します。
 * @property name イベント内のアイテム（ボタン、リンクなど）の名前を表します。
 * @property code イベントのコード・IDを表します。
 * @property label イベントのラベルを表します。
 * @property note イベントの備考を表します。
 * @property image 画像が含まれるページのページタイトルを表します。
 * @property place 表示位置のセクション名を表します。
 * @property event お気に入りに登録されているかを表します。
 * @property description イベントの説明を表します。
 * @property position 同じスクリーンに同じ名前のイベントが複数ある場合にその順番を表します。
 * @property count イベントの発生回数やスクリーンの表示数を表します。
 * @property url イベントのURLを表します。
 * @property score イベントのスコアを表します。
 */
abstract class ItemBase(
    val category: Screen1Name,
    val subCategory: Screen2Name?,
    val status: TargetType?,
    val genre: EventType,
    open val rank: Int? = null,
    open val detail: FilterState? = null,
    open val title: String? = null,
    open val name: String? = null,
    open val count: Int? = null,
    open val url: String? = null,
    open val score: Int? = null,
    open val note: String? = null,
    open val code: String? = null,
    open val label: String? = null,
    open val image: PageType? = null,
    open val place: SectionType? = null,
    open val event: FavoriteState? = null,
    open val description: String? = null,
    open val position: Int? = null,
) {
    /**
     * The default-argument constructor as the Java events call it: bit i of defaultsMask leaves
     * parameter i at its default (null); marker is always null.
     */
    constructor(
        category: Screen1Name, subCategory: Screen2Name?, status: TargetType?, genre: EventType,
        rank: Int?, detail: FilterState?, title: String?, name: String?, count: Int?, url: String?,
        score: Int?, note: String?, code: String?, label: String?, image: PageType?,
        place: SectionType?, event: FavoriteState?, description: String?, position: Int?,
        defaultsMask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        category, subCategory, status, genre,
        given(defaultsMask, 4, rank), given(defaultsMask, 5, detail), given(defaultsMask, 6, title),
        given(defaultsMask, 7, name), given(defaultsMask, 8, count), given(defaultsMask, 9, url),
        given(defaultsMask, 10, score), given(defaultsMask, 11, note), given(defaultsMask, 12, code),
        given(defaultsMask, 13, label), given(defaultsMask, 14, image), given(defaultsMask, 15, place),
        given(defaultsMask, 16, event), given(defaultsMask, 17, description),
        given(defaultsMask, 18, position),
    )

    private companion object {
        fun <T> given(mask: Int, index: Int, value: T?): T? = if (mask and (1 shl index) != 0) null else value
    }
}
