/*
 * Lists page section kinds, each tied to a string label, and resolves a label back to its section
 * with fromLabel. The lookup scans values() in declaration order and compares labels exactly, so
 * null, case changes or extra spaces all fall back to OTHER. Every label is distinct, so the first
 * match is the only match.
 */
package analytics

enum class SectionType(val label : String){
    SECTION_TT_HEADER("tt_header"),
    SECTION_TT_PERSONALIZED_ARTICLE("tt_personalized_article"),
    SECTION_TT_RELATED_ARTICLE("tt_related_article"),
    SECTION_TT_INTERESTED_ARTICLE("tt_interested_article"),
    SECTION_TT_SERENDIPITY_ARTICLE("tt_serendipity_article"),
    SECTION_RECOMMEND_TT_ARTICLE("recommend_dalrorel_article"),
    SECTION_RECOMMEND_PERSONALIZED_ARTICLE("recommend_personalized_article"),
    SECTION_TT_PERSONALIZED_SPOT("tt_personalized_spot"),
    SECTION_TT_RELATED_SPOT("tt_related_spot"),
    SECTION_TT_INTERESTED_SPOT("tt_interested_spot"),
    SECTION_TT_SERENDIPITY_SPOT("tt_serendipity_spot"),
    SECTION_RECOMMEND_TT_SPOT("recommend_dalrorel_spot"),
    SECTION_RECOMMEND_PERSONALIZED_SPOT("recommend_personalized_spot"),
    SECTION_FREEWORD_TT_SPOT("freeword_dalrorel_spot"),
    SECTION_PLAN_TT_SPOT("plan_dalrorel_spot"),
    /**
     * Also serves as the fallback for fromLabel, and the label "other" resolves to it directly.
     */
    OTHER("other");
    companion object{
        /**
         * 引数のstringに一致するsectionTypeを返します.一致するものがなければ"other"を返します.
         */
        fun fromLabel(str: String?): SectionType =
            SectionType.values().find { sectionType -> sectionType.label == str } ?: OTHER
    }

}
