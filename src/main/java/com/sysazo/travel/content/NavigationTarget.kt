package com.sysazo.travel.content

/**
 * The content screen the utilisation-rate screen sends the user to.
 */
enum class NavigationTarget {
    ARTICLE,
    SPOT,
    MODEL_PLAN
}
