/*
 * Keeps the stroke painters built from a customized route line's stroke styles, and replaces them
 * all on each createPainter call. dispose destroys every held painter against the given graphics
 * context and empties the list. onUnload only forwards onUnload to each painter and keeps them
 * held, so a later dispose still reaches them.
 */
package com.sysazo.components.map3.render.manager.customizedroute.tool;

import com.sysazo.components.map3.render.manager.customizedroute.NTCustomizedRouteLineInfo;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import app.layer.StrokeStyleUtils;

import java.util.ArrayList;
import java.util.List;

import app.render.gl.GraphicContext;

public class NTCustomizedRoutePainterHolder {
    private List<INTNvGLStrokePainter> mPainterList = new ArrayList<>();

    public void createPainter(NTCustomizedRouteLineInfo lineInfo) {
        // Earlier painters are dropped here without destroy; only dispose releases them.
        mPainterList.clear();
        mPainterList.addAll(StrokeStyleUtils.collectPainters(lineInfo.getStrokeStyleList()));
    }

    public void dispose(GraphicContext gl) {
        destroyPainter(gl, mPainterList);
        mPainterList.clear();
    }

    private void destroyPainter(GraphicContext gl, List<INTNvGLStrokePainter> painterList) {
        if (painterList == null || painterList.isEmpty()) {
            return;
        }
        for (INTNvGLStrokePainter painter : painterList) {
            painter.destroy(gl);
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see later createPainter and dispose
     * changes.
     */
    public List<INTNvGLStrokePainter> getPainterList() {
        return mPainterList;
    }

    public void onUnload() {
        unloadPainter(mPainterList);
    }

    private void unloadPainter(List<INTNvGLStrokePainter> painterList) {
        if (painterList == null || painterList.isEmpty()) {
            return;
        }
        for (INTNvGLStrokePainter painter: painterList) {
            painter.onUnload();
        }
    }
}
