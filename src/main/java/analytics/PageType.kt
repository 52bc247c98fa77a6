/*
 * Page types keyed by string label; fromLabel maps any unknown or null label to OTHER.
 */
package analytics

enum class PageType(val label: String) {
    PAGE_DALROREL_RECOMMEND("dalrorel"),
    PAGE_MAP("map"),
    OTHER("other")
    ;
    companion object{
        //labelをPageTypeに変換
        fun fromLabel(type: String?): PageType = values().find { it.label == type } ?: OTHER
    }
}
