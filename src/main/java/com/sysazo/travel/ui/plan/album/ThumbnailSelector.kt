package com.sysazo.travel.ui.plan.album

/**
 * The album's thumbnail choice: nothing loaded yet, no main image, or the image at [Selected.url].
 */
sealed class ThumbnailSelector {
    object Empty : ThumbnailSelector()

    object Loading : ThumbnailSelector()

    data class Selected(val url: String) : ThumbnailSelector() {
        fun matchesUrl(url: String): Boolean = this.url == url
    }
}
