/*
 * Draws road-width labels as a flat screen overlay on the map. Each frame, drawContent disposes
 * removed labels and switches the camera to an orthographic projection. It then sorts the
 * inherited labels list, places the labels near the visible area, registers their screen
 * rectangles with a collision index, renders them and restores the perspective projection. The
 * labels, visibleLabels and removedLabels lists are shared with LabelLayer. labelCache is cleared
 * at the start of every frame, so collisions are checked only among the current frame's labels.
 * drawContent is synchronized on the layer.
 */
package map.label

import android.content.Context
import android.graphics.RectF
import app.geom.Point2F
import app.map.RenderContext
import app.render.gl.BlendFactor
import app.render.gl.GraphicContext
import com.sysazo.components.map3.util.CollisionDetector
import java.util.Collections
import java.util.Comparator

class RoadWidthLabelLayer(context: Context, private val env: RenderContext) : LabelLayer(context, env) {

    private val context2: Context = context

    /**
     * Holds the screen rectangles of labels placed in the current frame.
     */
    private val labelCache = CollisionDetector(256)

    /**
     * Sorts by ascending priority, then puts labels that were visible in the previous frame first,
     * then narrower laneWidthCm first. Any pair that is not two RoadWidthLabels compares as equal.
     * For example, priorities 1 and 2 give -1, so the priority-1 label is placed first.
     */
    private val labelComparator2 = object : Comparator<MapLabel> {
        override fun compare(labl1: MapLabel, labl2: MapLabel): Int {
            if (labl1 is RoadWidthLabel && labl2 is RoadWidthLabel) {
                if (labl1.priority > labl2.priority) {
                    return 1
                } else if (labl1.priority < labl2.priority) {
                    return -1
                } else {
                    // visibleLabels still holds the previous frame's labels here, because sorting
                    // runs before it is cleared.
                    if (visibleLabels.contains(labl1) && !visibleLabels.contains(labl2)) {
                        return -1
                    } else if (!visibleLabels.contains(labl1) && visibleLabels.contains(labl2)) {
                        return 1
                    }
                    if (labl1.roadWidthData.laneWidthCm < labl2.roadWidthData.laneWidthCm)  return -1
                    else if (labl1.roadWidthData.laneWidthCm > labl2.roadWidthData.laneWidthCm) return 1
                }
            }
            return 0
        }
    }

    private fun drawVisibleLabels(graphicContext: GraphicContext, env: RenderContext) {
        val camera = env.camera
        try {
            // Collections.sort throws IllegalArgumentException when it finds comparisons that do
            // not form a consistent order. The exception is swallowed, and drawing continues with
            // the list in whatever order the sort left it.
            Collections.sort(labels, labelComparator2)
        } catch (e: IllegalArgumentException) {
        }

        visibleLabels.clear()

        val worldPoint = Point2F()
        // Works on a copy, so the camera's own drawArea is not enlarged.
        val drawRectExt = RectF(camera.drawArea)
        expandByImageSize(drawRectExt)

        labels.forEach {
            if (it !is RoadWidthLabel) {
                return@forEach
            }
            val latMillis = it.latitudeMillis
            val lngMillis = it.longitudeMillis
            // Int.MIN_VALUE in either coordinate marks a label without a position, and such a
            // label is skipped.
            if (latMillis == Int.MIN_VALUE || lngMillis == Int.MIN_VALUE) {
                return@forEach
            }

            camera.worldToClient(latMillis, lngMillis, worldPoint)
            // Labels outside the enlarged area are neither updated nor added to visibleLabels.
            if (!drawRectExt.contains(worldPoint.x, worldPoint.y)) {
                return@forEach
            }

            // Labels are visited in sorted order, so earlier labels enter labelCache first. The
            // result of tryAdd becomes the label's displayed flag, set without animation.
            val labelCollided = collidesWithAny(it)
            it.setDisplayedAnimated(labelCollided, false)
            it.setScreenPosition(worldPoint)
            visibleLabels.add(it)

        }

        // Labels render with straight source-alpha blending, and blending is then set back to ONE,
        // ONE_MINUS_SRC_ALPHA for whatever draws next.
        graphicContext.setBlendFunc(BlendFactor.SRC_ALPHA, BlendFactor.ONE_MINUS_SRC_ALPHA)
        visibleLabels.forEach {
            it.render(graphicContext, env)
        }
        graphicContext.setBlendFunc(BlendFactor.ONE, BlendFactor.ONE_MINUS_SRC_ALPHA);
    }

    private fun collidesWithAny(labl: RoadWidthLabel): Boolean {
        val rectF = labl.boundingBox
        val left = rectF.origin.x
        val top = rectF.origin.y
        // Converts the box's origin and size into the left, top, right and bottom edges that the
        // collision index takes.
        val r = RectF(left, top, left + rectF.width, top + rectF.height)
        return labelCache.tryAdd(r, labl)
    }

    /**
     * Grows the rect by the largest label size on each side.
     */
    private fun expandByImageSize(rect: RectF) {
        var maxWidth = 0f
        var maxHeight = 0f
        labels.forEach {
            if (it.bounds.width > maxWidth) {
                maxWidth = it.bounds.width
            }
            if (it.bounds.height > maxHeight) {
                maxHeight = it.bounds.height
            }
        }

        // With a draw area 1080 wide and the widest label 200 wide, the area runs from -200 to
        // 1280, so labels anchored just off screen are still placed.
        rect.left -= maxWidth
        rect.right += maxWidth
        rect.bottom += maxHeight
        rect.top -= maxHeight
    }

    @Synchronized
    override fun drawContent(gc: GraphicContext, env: RenderContext) {
        labelCache.clear();
        val camera = env.camera
        removedLabels.forEach {
            it.dispose(gc)
        }
        removedLabels.clear()

        // With no labels, the projection is never switched, so nothing needs restoring.
        if (labels.size == 0) {
            visibleLabels.clear()
            return
        }

        camera.setProjectionOrtho2D()
        val clientWidth = camera.clientWidth
        val clientHeight = camera.clientHeight

        nvCamera.set(camera)
        // nvCamera copies the camera and then gets a client size 5% larger in each dimension, so
        // 1080x1920 becomes 1134x2016.
        nvCamera.setClientSize(clientWidth * 1.05f, clientHeight * 1.05f)

        drawVisibleLabels(gc, env)
        // Puts back the perspective projection that setProjectionOrtho2D replaced.
        camera.setProjectionPerspective()
    }
}
