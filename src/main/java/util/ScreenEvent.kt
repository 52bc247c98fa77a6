package util

import app.util.AddressScreenEvent
import app.util.SpotScreenEvent

/**
 * The view events of the free-word explore screen's tabs.
 */
object ScreenEvent {
    @JvmField val SPOT_LIST: SpotScreenEvent = SpotScreenEvent.INSTANCE
    @JvmField val ADDRESS: AddressScreenEvent = AddressScreenEvent.INSTANCE
}
