/*
 * Base for map layer screens: it hides the bottom navigation on creation and, through the
 * activity's map helper, sets north-up follow tracking when the view is built and moves the scale
 * indicator bottom-left on every resume.
 */
package app.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sysazo.travel.map.helper.MapFragmentHelper
import com.sysazo.travel.ui.BaseFragment
import callout.TrafficTypes
import map.MapLayerScreen

open class MapScreenFragment : BaseFragment(), MapLayerScreen {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showsBottomNav = false
    }

    /**
     * Subclasses pass true to show the bottom navigation only on a root screen.
     */
    protected fun updateMenuData(isRoot: Boolean) {
        showsBottomNav = isRoot
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        MapFragmentHelper.find(activity)?.apply {
            setTrackingMode(TrafficTypes.FollowMode.FOLLOW_NORTHING)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        MapFragmentHelper.find(activity)?.apply {
            setScaleIndicatorGravity(TrafficTypes.Alignment.BOTTOM_LEFT)
        }
    }
}
