/*
 * Holds map overlays and on each frame draws them in ascending priority under 2D orthographic
 * projection, then routes touches to them from the highest priority down. visibleItems is the
 * order of the last drawn frame, and handleGesture walks that list.
 */
package app.map.alignment

import app.eventbus.TouchState
import app.map.RenderContext
import app.render.gl.GraphicContext
import layer.BaseLayer

class OverlayLayer(env: RenderContext) : BaseLayer(env) {
    private val items = ArrayList<MapOverlay>()
    private val visibleItems: MutableList<MapOverlay> = ArrayList()
    private val pendingRelease: MutableList<MapOverlay> = ArrayList()

    override fun update2(graphicContext: GraphicContext?) {
    }

    @Synchronized
    override fun drawContent(graphicContext: GraphicContext?, env: RenderContext?) {
        if (graphicContext == null || env == null) return
        val camera = env.camera
        // Pending items get their initialize call with this frame's graphic context, once each,
        // and then the list is emptied.
        for (item in pendingRelease) {
            item.initialize(graphicContext)
        }
        pendingRelease.clear()
        if (items.isEmpty()) {
            visibleItems.clear()
            return
        }
        camera.setProjectionOrtho2D()
        visibleItems.clear()
        visibleItems.addAll(items)
        // Equal priorities keep their order in items, because the list sort is stable.
        visibleItems.sortWith(ZOrderComparator())
        for (item in visibleItems) {
            item.draw(graphicContext, env)
        }
    }

    @Synchronized
    override fun handleGesture(event: TouchState?): Boolean {
        if (event == null) return false
        val iter = visibleItems.listIterator(visibleItems.size)
        while (iter.hasPrevious()) {
            // Walks backwards so the overlay drawn on top gets the touch first; the first one that
            // consumes it ends the search.
            if (iter.previous().handleTouch(event)) return true
        }
        return false
    }

    private class ZOrderComparator : Comparator<MapOverlay> {
        override fun compare(o1: MapOverlay, o2: MapOverlay): Int {
            return compareValues(o1.getPriority(), o2.getPriority())
        }
    }

    override fun onDestroy() {
        items.clear()
        visibleItems.clear()
        pendingRelease.clear()
    }

    override fun onUnload() {
        for (item in items) {
            item.release()
        }
        for (item in pendingRelease) {
            item.release()
        }
    }
}
