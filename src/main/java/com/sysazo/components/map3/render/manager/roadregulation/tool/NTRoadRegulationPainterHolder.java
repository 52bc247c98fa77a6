/*
 * Builds and owns the stroke painters for one road regulation line style. createPainter turns a
 * style into a list of solid stroke painters, which is read through getPainterList for drawing.
 * onUnload passes unload to each painter, and dispose destroys them with the GL context and drops
 * the list. The list is null until createPainter runs, and both onUnload and dispose accept that.
 */
package com.sysazo.components.map3.render.manager.roadregulation.tool;

import android.content.Context;

import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.gl.NTNvGLStrokeSolidPainter;

import java.util.ArrayList;
import java.util.List;

import app.render.gl.GraphicContext;

public class NTRoadRegulationPainterHolder {

    protected Context mContext;
    private List<INTNvGLStrokePainter> mPainterList;

    public NTRoadRegulationPainterHolder(Context context) {
        mContext = context;
    }

    /**
     * The outline painter is added, first in the list, only when outSize is positive. For example,
     * outSize 0 gives a single inner painter, while outSize 4 gives the outline and then the inner
     * painter.
     */
    private List<INTNvGLStrokePainter> createPainterList(int inColor, int outColor, float inSize, float outSize) {
        List<INTNvGLStrokePainter> painterList = new ArrayList<>();
        if (outSize > 0.0f) {
            painterList.add(new NTNvGLStrokeSolidPainter(outColor, outSize, false));
        }
        painterList.add(new NTNvGLStrokeSolidPainter(inColor, inSize, false));
        return painterList;
    }

    private void destroyPainter(GraphicContext context, List<INTNvGLStrokePainter> painterList) {
        if (painterList == null || painterList.isEmpty()) {
            return;
        }
        for (INTNvGLStrokePainter painter : painterList) {
            painter.destroy(context);
        }
    }

    private void unloadPainter(List<INTNvGLStrokePainter> painterList) {
        if (painterList == null || painterList.isEmpty()) {
            return;
        }
        for (INTNvGLStrokePainter painter : painterList) {
            painter.onUnload();
        }
    }

    /**
     * Replaces any earlier list without destroying its painters.
     */
    public void createPainter(NTRoadRegulationLineStyle lineStyle) {
        mPainterList = createPainterList(
                lineStyle.getInColor(), lineStyle.getOutColor(),
                lineStyle.getInLineWidth(), lineStyle.getOutLineWidth()
        );
    }

    /**
     * Nulling the list after destroying it turns a repeated dispose or onUnload into a no-op.
     */
    public void dispose(GraphicContext glContext) {
        destroyPainter(glContext, mPainterList);
        mPainterList = null;
    }

    public List<INTNvGLStrokePainter> getPainterList() {
        return mPainterList;
    }

    public void onUnload() {
        unloadPainter(mPainterList);
    }

}
