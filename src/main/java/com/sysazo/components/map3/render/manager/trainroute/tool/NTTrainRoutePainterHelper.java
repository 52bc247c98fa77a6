/*
 * Keeps one stroke painter per stroke style across frames and frees painters whose style was not
 * drawn in the latest frame. Each frame, preDraw marks every known style as unused, each
 * pullPainter call marks its style as used and creates the painter if it is missing, and postDraw
 * destroys and drops the styles still marked unused. dispose destroys all painters, while onUnload
 * only forwards the unload to each painter and keeps the map.
 */
package com.sysazo.components.map3.render.manager.trainroute.tool;

import android.content.Context;

import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import app.layer.StrokeStyle;
import app.layer.StrokeStyleUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.render.gl.GraphicContext;

public class NTTrainRoutePainterHelper {

    private final Context mContext;
    private Map<StrokeStyle, INTNvGLStrokePainter> mPainterMap;

    private Set<StrokeStyle> mRemoveStrokeStyleSet;

    public NTTrainRoutePainterHelper(Context context) {
        mContext = context;
        mPainterMap = new HashMap<>();

        mRemoveStrokeStyleSet = new HashSet<>();
    }

    public void preDraw() {
        mRemoveStrokeStyleSet.clear();
        // Every existing style starts the frame as a removal candidate.
        mRemoveStrokeStyleSet.addAll(mPainterMap.keySet());
    }

    public INTNvGLStrokePainter pullPainter(StrokeStyle strokeStyle) {
        // Pulling a style during the frame protects its painter from removal in postDraw.
        mRemoveStrokeStyleSet.remove(strokeStyle);
        if (mPainterMap.containsKey(strokeStyle)) {
            return mPainterMap.get(strokeStyle);
        }

        // Painters are created lazily, the first time a style is drawn.
        final INTNvGLStrokePainter painter = StrokeStyleUtils.painterOf(strokeStyle);
        mPainterMap.put(strokeStyle, painter);
        return painter;
    }

    public void postDraw(GraphicContext context) {
        if (mRemoveStrokeStyleSet.isEmpty()) {
            return;
        }
        // For example, if painters exist for A and B and only A is pulled, then B's painter is
        // destroyed here and its entry is removed.
        for (StrokeStyle style : mRemoveStrokeStyleSet) {
            INTNvGLStrokePainter painter = mPainterMap.get(style);
            destroyPainter(context, painter);
            mPainterMap.remove(style);
        }
    }

    public void dispose(GraphicContext context) {
        for (INTNvGLStrokePainter painter : mPainterMap.values()) {
            destroyPainter(context, painter);
        }
        mPainterMap.clear();
    }

    private void destroyPainter(GraphicContext context, INTNvGLStrokePainter painter) {
        if (painter == null) return;
        painter.destroy(context);
    }

    public void onUnload() {
        for (INTNvGLStrokePainter painter : mPainterMap.values()) {
            unloadPainter(painter);
        }
    }

    private void unloadPainter(INTNvGLStrokePainter painter) {
        if (painter == null) return;
        painter.onUnload();
    }

}
