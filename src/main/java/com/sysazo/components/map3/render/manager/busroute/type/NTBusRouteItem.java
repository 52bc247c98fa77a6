/*
 * Bundles a list of bus route groups with the line renderable and the collidable map built from
 * them. Both the renderable and the map start null and are set later through the setters.
 * clearRenderable frees the renderable. clearCollidableMap clears the overlays of each group and
 * drops the map. destroy runs both, resets every group and drops the list, so afterwards every
 * getter returns null.
 */
package com.sysazo.components.map3.render.manager.busroute.type;

import busroute.BusRouteGroup;

import java.util.List;
import java.util.Map;

import app.render.gl.Collidable;
import app.render.gl.GraphicContext;
import app.render.gl.LineRenderable;

public class NTBusRouteItem {
    private List<BusRouteGroup> mBusRouteGeometriesList;
    private LineRenderable mRenderable;
    private Map<String, Collidable> mCollidableMap;

    public NTBusRouteItem(List<BusRouteGroup> busRouteGeometriesList) {
        mBusRouteGeometriesList = busRouteGeometriesList;
        mRenderable = null;
        mCollidableMap = null;
    }

    public void clearCollidableMap() {
        if (mBusRouteGeometriesList != null) {
            // Null entries in the list are skipped.
            for (BusRouteGroup busRouteGeometries : mBusRouteGeometriesList) {
                if (busRouteGeometries != null) {
                    busRouteGeometries.clearOverlays();
                }
            }
        }
        if (mCollidableMap != null) {
            mCollidableMap.clear();
            mCollidableMap = null;
        }
    }

    public void clearRenderable(GraphicContext graphicContext) {
        if (mRenderable != null) {
            // The geometry is reached through the renderable, so it is freed first and the
            // renderable after it. Setting the field to null makes a second call do nothing.
            mRenderable.getGeometry().destroy();
            mRenderable.destroy(graphicContext);
            mRenderable = null;
        }
    }

    public synchronized void destroy(GraphicContext graphicContext) {
        clearRenderable(graphicContext);
        clearCollidableMap();

        if (mBusRouteGeometriesList != null) {
            for (BusRouteGroup busRouteGeometries : mBusRouteGeometriesList) {
                // This runs after clearCollidableMap, so each group's overlays are already cleared
                // before it is reset.
                busRouteGeometries.reset();
            }
            mBusRouteGeometriesList = null;
        }
    }

    public List<BusRouteGroup> getBusRouteGeometriesList() {
        return mBusRouteGeometriesList;
    }

    public Map<String, Collidable> getCollidableMap() {
        return mCollidableMap;
    }

    public LineRenderable getRenderable() {
        return mRenderable;
    }

    public void setCollidableMap(Map<String, Collidable> collidableMap) {
        mCollidableMap = collidableMap;
    }

    public void setRenderable(LineRenderable renderable) {
        mRenderable = renderable;
    }
}
