/*
 * Keeps one stroke painter per stroke style and destroys the painters a frame did not use. preDraw
 * marks every cached style for removal. Each pullPainter call during drawing unmarks its style and
 * creates a painter through StrokeStyleUtils the first time that style is seen. postDraw then
 * destroys the painters whose styles were never pulled. The calls must come in the order preDraw,
 * pulls, postDraw for each frame. Without preDraw the removal set still holds the previous frame's
 * leftovers.
 */
package com.sysazo.components.map3.render.manager.lorvano.tool;

import android.content.Context;

import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import app.layer.StrokeStyle;
import app.layer.StrokeStyleUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.render.gl.GraphicContext;

public class NTLorvaNoPainterHelper {

    private final Context mContext;
    private Map<StrokeStyle, INTNvGLStrokePainter> mPainterMap;
    private Set<StrokeStyle> mRemoveStrokeStyleSet;

    public NTLorvaNoPainterHelper(Context context) {
        mContext = context;
        mPainterMap = new HashMap<>();
        mRemoveStrokeStyleSet = new HashSet<>();
    }

    private void destroyPainter(GraphicContext gc, INTNvGLStrokePainter painter) {
        if (painter == null) {
            return;
        }
        painter.destroy(gc);
    }

    private void unloadPainter(INTNvGLStrokePainter painter) {
        if (painter == null) {
            return;
        }
        painter.onUnload();
    }

    /**
     * Destroys and forgets every painter. A style still in the removal set then finds no painter
     * in a later postDraw, and destroyPainter ignores the null.
     */
    public void dispose(GraphicContext gc) {
        for (INTNvGLStrokePainter painter : mPainterMap.values()) {
            destroyPainter(gc, painter);
        }
        mPainterMap.clear();
    }

    /**
     * Only notifies the painters; they stay cached, so later pulls reuse them.
     */
    public void onUnload() {
        for (INTNvGLStrokePainter painter : mPainterMap.values()) {
            unloadPainter(painter);
        }
    }

    public void postDraw(GraphicContext gc) {
        if (mRemoveStrokeStyleSet.isEmpty()) {
            return;
        }
        for (StrokeStyle strokeStyle : mRemoveStrokeStyleSet) {
            INTNvGLStrokePainter painter = mPainterMap.get(strokeStyle);
            destroyPainter(gc, painter);
            mPainterMap.remove(strokeStyle);
        }
    }

    public void preDraw() {
        mRemoveStrokeStyleSet.clear();
        mRemoveStrokeStyleSet.addAll(mPainterMap.keySet());
    }

    /**
     * Unmarking comes first, so a reused painter survives this frame's postDraw.
     */
    public INTNvGLStrokePainter pullPainter(StrokeStyle style) {
        mRemoveStrokeStyleSet.remove(style);
        if (mPainterMap.containsKey(style)) {
            return mPainterMap.get(style);
        }
        INTNvGLStrokePainter newPainter = StrokeStyleUtils.painterOf(style);
        mPainterMap.put(style, newPainter);
        return newPainter;
    }

}
