package common

import androidx.fragment.app.FragmentActivity

/**
 * A request for the device's pictures, read through [activity]'s content resolver.
 */
class ImageRequest(val activity: FragmentActivity)
