/*
 * Holds one generation of typhoon overlays for the manager: overlays are added in build order,
 * handed out live by getTyphoonList, released by dispose and re-prepared by unload.
 */
package com.sysazo.components.map3.render.manager.typhoon.tool;

import typhoon.TyphoonOverlay;

import java.util.LinkedList;
import java.util.List;

import app.render.gl.GraphicContext;

/**
 * 台風リストのデータ
 */
public class NTTyphoonItem {

    /**
     * A LinkedList keeps insertion order, which is the order the layer receives the overlays.
     */
    private List<TyphoonOverlay> mTyphoonList;

    public NTTyphoonItem() {
        mTyphoonList = new LinkedList<>();
    }

    public void addTyphoon(TyphoonOverlay overlay) {
        mTyphoonList.add(overlay);
    }

    public void addTyphoonList(List<TyphoonOverlay> overlayList) {
        mTyphoonList.addAll(overlayList);
    }

    public List<TyphoonOverlay> getTyphoonList() {
        return mTyphoonList;
    }

    public void dispose(GraphicContext gl) {
        for (TyphoonOverlay overlay : mTyphoonList) {
            overlay.dispose(gl);
        }
        // Emptied after disposing, so a second dispose call does not dispose the same overlays
        // again.
        mTyphoonList.clear();
    }

    public void unload() {
        for (TyphoonOverlay overlay : mTyphoonList) {
            overlay.prepare();
        }
    }
}
