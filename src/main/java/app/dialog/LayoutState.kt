package app.dialog

import android.view.View

/**
 * The states an [ErrorView] switches between. The constants on the class and on [Status] are the
 * same [LayoutStatus] values under the shorter names some screens use; screens that build the
 * switcher under this name get an [ErrorView].
 */
class LayoutState(root: View, content: View) : ErrorView(root, content) {

    enum class LayoutStatus {
        NORMAL,
        PROGRESS,
        ERROR,
        NONE
    }

    object Status {
        @JvmField val NORMAL = LayoutStatus.NORMAL
        @JvmField val PROGRESS = LayoutStatus.PROGRESS
        @JvmField val ERROR = LayoutStatus.ERROR
        @JvmField val NONE = LayoutStatus.NONE
    }

    companion object {
        @JvmField val NORMAL = LayoutStatus.NORMAL
        @JvmField val PROGRESS = LayoutStatus.PROGRESS
        @JvmField val ERROR = LayoutStatus.ERROR
        @JvmField val NONE = LayoutStatus.NONE
    }
}
