/*
 * Holds one bus route's line segments as collidable overlays and passes hits on them to a click
 * listener. Overlays are built lazily from the stored position lists and destroyed on reset, while
 * the line info supplies priority, stroke color and visibility.
 */
package busroute

import app.render.gl.Collidable
import app.render.gl.DataResult
import app.render.gl.LineCollidable
import app.render.gl.NamedGeoPoint
import callout.TrafficTypes
import com.sysazo.components.map3.render.manager.busroute.NTBusRouteData
import com.sysazo.components.map3.render.manager.busroute.NTBusRouteLineInfo
import app.layer.DefaultLayer as ColorStyle

class BusRouteGroup : Collidable.Renderer {
    private var routeData: NTBusRouteData? = null
    private var lineInfo: NTBusRouteLineInfo? = null
    var section: TrafficTypes.BusType? = null
        private set
    private var positions: MutableList<List<Double>> = ArrayList()
    private var courses: MutableList<Collidable> = ArrayList()
    private var listener: BusRouteClickListener? = null

    /**
     * Only a NamedGeoPoint that carries a geo location counts as a click; the listener then
     * receives this group's route data, which may be null.
     */
    @Synchronized
    override fun render(result: DataResult) {
        if (result is NamedGeoPoint) {
            if (null != result.getGeoLocation()) {
                val busRouteClickListener: BusRouteClickListener? = listener
                if (null != busRouteClickListener) busRouteClickListener.onClickBusRoute(routeData)
            }
        }
    }

    interface BusRouteClickListener {
        fun onClickBusRoute(routeData: NTBusRouteData?)
    }

    /**
     * Each built line is destroyed before the list is emptied, so its resources are released and
     * not only dropped.
     */
    fun clearOverlays() {
        for (course in courses) {
            course.destroy()
        }
        courses.clear()
    }

    @Synchronized
    fun reset() {
        // Positions are cleared first so the next overlays read cannot rebuild the old lines.
        positions.clear()
        clearOverlays()
    }

    /**
     * Built lazily: when no overlays exist, one LineCollidable is made per position list, with
     * this group as its renderer and the line priority (0 if unset). Without line info nothing is
     * built and the empty list is returned. The live list is returned.
     */
    val overlays: MutableList<Collidable>
        get() {
            if (courses.isEmpty()) {
                for (pos in positions) {
                    var line: LineCollidable? = null
                    if (lineInfo != null) {
                        line = LineCollidable(pos, this, lineInfo?.priority?.toLong() ?: 0L)
                    }
                    if (null != line) {
                        courses.add(line)
                    }
                }
            }
            return courses
        }
    val courseId: String
        get() {
            // Throws if no route data is set; a null course id becomes an empty string.
            val courseId = routeData!!.courseId
            return courseId ?: ""
        }
    val priority: Int
        get() = if (lineInfo != null) {
            lineInfo?.priority ?: 0
        } else 0
    val strokeColor: ColorStyle?
        get() {
            return lineInfo?.strokeColorStyle
        }
    /**
     * False whenever no line info is set.
     */
    val isVisible: Boolean
        get() = lineInfo != null && lineInfo!!.isVisible
}
