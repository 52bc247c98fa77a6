/*
 * Tracks every circle figure added through it, so restore can add them all to the map again, and
 * figures can be removed one at a time or by MapFigureType. Each change updates both the map
 * manager and the list while holding the instance lock, which keeps the two in step.
 */
package com.sysazo.travel.map.manager;

import com.sysazo.travel.map.MapContext;
import com.sysazo.travel.map.figure.MapFigureType;
import com.sysazo.travel.map.figure.widget.MapCircleFigure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FigureManager extends AbstractManager {

    private MapManager mMapManager;
    private List<MapCircleFigure> mMapCircleFigureList;

    public FigureManager(MapContext mapContext) {
        super(mapContext);
        mMapCircleFigureList = new ArrayList<>();
    }

    @Override
    public void init() {
        mMapManager = mapContext.getMapManager();
    }

    @Override
    public synchronized void restore() {
        for (MapCircleFigure circleFigure : mMapCircleFigureList) {
            mMapManager.addFigure(circleFigure);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adding the same figure twice stores it twice in the list, and restore will then add it
     * twice.
     */
    public synchronized void addFigure(MapCircleFigure figure) {
        mMapManager.addFigure(figure);
        mMapCircleFigureList.add(figure);

    }

    public synchronized void removeFigureType(MapFigureType mapFigureType) {
        Iterator<MapCircleFigure> iterator = mMapCircleFigureList.iterator();
        while (iterator.hasNext()) {
            MapCircleFigure circleFigure = iterator.next();
            if (circleFigure.getMapFigureType() == mapFigureType) {
                mMapManager.removeFigure(circleFigure);
                // Removing through the iterator avoids a ConcurrentModificationException while
                // every figure of the given type is removed.
                iterator.remove();
            }

        }
    }

    public synchronized void removeMarker(MapCircleFigure circleFigure) {
        mMapManager.removeFigure(circleFigure);
        // List.remove drops only the first matching entry and does nothing if the figure was never
        // added here.
        mMapCircleFigureList.remove(circleFigure);
    }
}
