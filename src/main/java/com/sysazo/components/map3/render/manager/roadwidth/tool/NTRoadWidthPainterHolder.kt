/*
 * Creates and owns solid stroke painters for road width lines. It keeps one inner and one outer
 * painter per line style in two maps keyed by the style object, plus a single focused inner and
 * outer painter. Each painter is built from the style's color and width. onUnload tells every held
 * painter to unload but keeps it. dispose destroys every painter with the given graphic context
 * and then empties the maps and focused fields.
 */
package com.sysazo.components.map3.render.manager.roadwidth.tool

import android.content.Context
import androidx.annotation.ColorInt
import app.render.gl.GraphicContext
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter
import com.sysazo.components.map3.render.ndk.gl.NTNvGLStrokeSolidPainter

class NTRoadWidthPainterHolder(val context: Context) {
    // In line painters
    var inLinePainterMap: MutableMap<NTRoadWidthLineStyle, INTNvGLStrokePainter> = mutableMapOf()

    // Out line painters
    var outLinePainterMap: MutableMap<NTRoadWidthLineStyle, INTNvGLStrokePainter> = mutableMapOf()

    // Focused IN and OUT line painters
    var focusedInLinePainter: INTNvGLStrokePainter? = null
    var focusedOutLinePainter: INTNvGLStrokePainter? = null

    private fun createPainter(
        @ColorInt color: Int,
        width: Float
    ): INTNvGLStrokePainter {
        return NTNvGLStrokeSolidPainter(color, width, false)
    }

    private fun destroyPainter(
        gc: GraphicContext?,
        painter: INTNvGLStrokePainter?
    ) {
        // Null painters are skipped, so dispose still works when no focused painter was ever
        // created.
        if (painter == null) return
        painter.destroy(gc)
    }

    private fun unloadPainter(painter: INTNvGLStrokePainter?) {
        if (painter == null) return
        painter.onUnload()
    }

    fun addInLinePainter(lineStyle: NTRoadWidthLineStyle) {
        val painter: INTNvGLStrokePainter = createPainter(lineStyle.getInColor(), lineStyle.getInWidth())
        // The key is the style instance. NTRoadWidthLineStyle does not override equals, so two
        // styles with equal values are stored as separate keys.
        inLinePainterMap.put(lineStyle, painter)
    }

    fun addOutLinePainter(lineStyle: NTRoadWidthLineStyle) {
        val painter: INTNvGLStrokePainter = createPainter(lineStyle.getOutColor(), lineStyle.getOutWidth())
        outLinePainterMap.put(lineStyle, painter)
    }

    fun createFocusedInLinePainter(focusedLineStyle: NTRoadWidthLineStyle) {
        focusedInLinePainter = createPainter(focusedLineStyle.getInColor(), focusedLineStyle.getInWidth())
    }

    fun createFocusedOutLinePainter(focusedLineStyle: NTRoadWidthLineStyle) {
        focusedOutLinePainter = createPainter(focusedLineStyle.getOutColor(), focusedLineStyle.getOutWidth())
    }

    fun dispose(gc: GraphicContext?) {
        for (painter in inLinePainterMap.values) {
            destroyPainter(gc, painter)
        }
        inLinePainterMap.clear()
        for (painter in outLinePainterMap.values) {
            destroyPainter(gc, painter)
        }
        outLinePainterMap.clear()

        // Focused painters are set to null after they are destroyed, so a second dispose call
        // finds nothing left to destroy.
        destroyPainter(gc, focusedInLinePainter)
        focusedInLinePainter = null
        destroyPainter(gc, focusedOutLinePainter)
        focusedOutLinePainter = null
    }

    /**
     * Unlike dispose, this keeps the maps and focused fields, so the same painters stay in place
     * after unloading.
     */
    fun onUnload() {
        for (painter in inLinePainterMap.values) {
            unloadPainter(painter)
        }
        for (painter in outLinePainterMap.values) {
            unloadPainter(painter)
        }

        unloadPainter(focusedInLinePainter)
        unloadPainter(focusedOutLinePainter)
    }
}
