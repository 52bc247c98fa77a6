package com.sysazo.components.map3.render.manager.roadwidth;

import com.sysazo.components.map3.options.access.loader.common.value.roadwidth.parse.NTRoadWidthProperty;

/** The width data of one road link, identified by its link id. */
public class NTRoadWidthData {

    private final NTRoadWidthProperty mProperty;

    public NTRoadWidthData(NTRoadWidthProperty property) {
        mProperty = property;
    }

    public String getRoadWidthId() {
        return mProperty.getLinkId();
    }

    public int getLaneWidthCm() {
        return mProperty.getLaneWidthCm();
    }

    public NTRoadWidthProperty getProperty() {
        return mProperty;
    }
}
