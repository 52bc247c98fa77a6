/*
 * Owns the stroke painters used for regulation lines, together with per-grade offsets and how much
 * they change per zoom step. The inner group keeps one painter list for ordinary roads and one for
 * expressways, and picks between them by road grade. The holder forwards destroy and unload to the
 * group. Offsets are plain values stored through setOffset and read back by getters.
 */
package com.sysazo.components.map3.render.manager.trafficinfo.tool;

import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;

import java.util.List;

import callout.TrafficTypes;

import app.render.gl.GraphicContext;

public class NTTrafficRegulationPainterHolder {

    /**
     * 道路種別ごとのPainterの保持クラス
     */
    static class NTTrafficRegulationPainterGroup {
        /** 道路クラス別Painter（一般道用） */
        private List<INTNvGLStrokePainter> mOrdinaryPainter;
        /** 道路クラス別Painter（高速道用） */
        private List<INTNvGLStrokePainter> mExpressPainter;

        NTTrafficRegulationPainterGroup(List<INTNvGLStrokePainter> ordinaryPainter, List<INTNvGLStrokePainter> expressPainter) {
            mOrdinaryPainter = ordinaryPainter;
            mExpressPainter = expressPainter;
        }

        /**
         * Destroys each painter with the graphics context, then empties the list. Null or empty
         * lists are ignored.
         */
        private void destroyPainterList(GraphicContext gl, List<INTNvGLStrokePainter> painter) {
            if (painter != null && !painter.isEmpty()) {
                for (INTNvGLStrokePainter p : painter) {
                    p.destroy(gl);
                }
                // After clearing, a repeated destroy finds an empty list and does nothing.
                painter.clear();
            }
        }

        /**
         * Unlike destroy, this only calls onUnload and keeps the painters in the list.
         */
        private void unloadPainter(List<INTNvGLStrokePainter> painter) {
            if (painter != null && !painter.isEmpty()) {
                for (INTNvGLStrokePainter p : painter) {
                    p.onUnload();
                }
            }
        }

        void destroy(GraphicContext gl) {
            destroyPainterList(gl, mOrdinaryPainter);
            destroyPainterList(gl, mExpressPainter);
        }

        List<INTNvGLStrokePainter> getPainter(TrafficTypes.RoadGrade roadGrade) {
            // Only ORDINARY selects the ordinary list. Every other grade gets the expressway list.
            return (roadGrade == TrafficTypes.RoadGrade.ORDINARY) ? mOrdinaryPainter : mExpressPainter;
        }

        void unload() {
            unloadPainter(mOrdinaryPainter);
            unloadPainter(mExpressPainter);
        }
    }

    private NTTrafficRegulationPainterGroup mPainterGroup;

    /**
     * These default to 0 until setOffset is called.
     */
    private float mOrdinaryOffset;
    private float mOrdinaryVariation;
    private float mExpressOffset;
    private float mExpressVariation;

    /**
     * Leaves mPainterGroup null. dispose and unload tolerate that state.
     */
    public NTTrafficRegulationPainterHolder() {
    }

    NTTrafficRegulationPainterHolder(NTTrafficRegulationPainterGroup group) {
        mPainterGroup = group;
    }

    static NTTrafficRegulationPainterHolder createPainterHolder(NTTrafficRegulationPainterGroup group) {
        return new NTTrafficRegulationPainterHolder(group);
    }

    public void dispose(GraphicContext gl) {
        if (mPainterGroup != null) {
            mPainterGroup.destroy(gl);
        }
    }

    public float getExpressOffset() {
        return mExpressOffset;
    }

    public float getExpressVariation() {
        return mExpressVariation;
    }

    public float getOrdinaryOffset() {
        return mOrdinaryOffset;
    }

    public float getOrdinaryVariation() {
        return mOrdinaryVariation;
    }

    /**
     * Unlike dispose and unload, this does not check for a null group, so it needs a holder built
     * with a group.
     */
    public List<INTNvGLStrokePainter> getPainterList(TrafficTypes.RoadGrade roadGrade) {
        return mPainterGroup.getPainter(roadGrade);
    }

    /**
     * Values are stored as given. The creator passes density-scaled pixels.
     */
    public void setOffset(float ordinaryOffset, float ordinaryVariation, float expressOffset, float expressVariation) {
        mOrdinaryOffset = ordinaryOffset;
        mOrdinaryVariation = ordinaryVariation;
        mExpressOffset = expressOffset;
        mExpressVariation = expressVariation;
    }

    public void unload() {
        if (mPainterGroup != null) {
            mPainterGroup.unload();
        }
    }
}
