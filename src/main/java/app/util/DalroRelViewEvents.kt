/*
 * Declares one singleton analytics event for each section of the SCREEN2_DALROREL_TAB page under
 * SCREEN1_EXPLORE_TAB, each an ItemBase fixed at construction. All of them use EVENT_VIEW and the
 * same two screens, so the TargetType argument alone tells them apart.
 */
package app.util

import analytics.EventType
import analytics.Screen1Name
import analytics.Screen2Name
import analytics.TargetType

// Views in the explore tab's travel trigger page: a section's list (or the pickup image) was drawn.

object PersonalizedArticlesMoreEvent : ItemBase(Screen1Name.SCREEN1_EXPLORE_TAB,
    Screen2Name.SCREEN2_DALROREL_TAB, TargetType.TARGET_PERSONALIZED_ARTICLE, EventType.EVENT_VIEW)

/**
 * The events come in article and spot pairs for each section kind: personalized, related,
 * interested and serendipity. The two events of a pair differ only in their _ARTICLE or _SPOT
 * target.
 */
object PersonalizedSpotsMoreEvent : ItemBase(Screen1Name.SCREEN1_EXPLORE_TAB,
    Screen2Name.SCREEN2_DALROREL_TAB, TargetType.TARGET_PERSONALIZED_SPOT, EventType.EVENT_VIEW)

object RelatedArticlesMoreEvent : ItemBase(Screen1Name.SCREEN1_EXPLORE_TAB,
    Screen2Name.SCREEN2_DALROREL_TAB, TargetType.TARGET_RELATED_ARTICLE, EventType.EVENT_VIEW)

object RelatedSpotsMoreEvent : ItemBase(Screen1Name.SCREEN1_EXPLORE_TAB,
    Screen2Name.SCREEN2_DALROREL_TAB, TargetType.TARGET_RELATED_SPOT, EventType.EVENT_VIEW)

object InterestedArticlesMoreEvent : ItemBase(Screen1Name.SCREEN1_EXPLORE_TAB,
    Screen2Name.SCREEN2_DALROREL_TAB, TargetType.TARGET_INTERESTED_ARTICLE, EventType.EVENT_VIEW)

object InterestedSpotsMoreEvent : ItemBase(Screen1Name.SCREEN1_EXPLORE_TAB,
    Screen2Name.SCREEN2_DALROREL_TAB, TargetType.TARGET_INTERESTED_SPOT, EventType.EVENT_VIEW)

object SerendipityArticlesMoreEvent : ItemBase(Screen1Name.SCREEN1_EXPLORE_TAB,
    Screen2Name.SCREEN2_DALROREL_TAB, TargetType.TARGET_SERENDIPITY_ARTICLE, EventType.EVENT_VIEW)

object SerendipitySpotsMoreEvent : ItemBase(Screen1Name.SCREEN1_EXPLORE_TAB,
    Screen2Name.SCREEN2_DALROREL_TAB, TargetType.TARGET_SERENDIPITY_SPOT, EventType.EVENT_VIEW)

/**
 * The pickup image reports under TARGET_HEADER rather than under a section target.
 */
object TtImageLoadedEvent : ItemBase(Screen1Name.SCREEN1_EXPLORE_TAB,
    Screen2Name.SCREEN2_DALROREL_TAB, TargetType.TARGET_HEADER, EventType.EVENT_VIEW)
