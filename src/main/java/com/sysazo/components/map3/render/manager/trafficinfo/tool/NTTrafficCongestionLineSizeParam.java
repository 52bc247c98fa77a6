package com.sysazo.components.map3.render.manager.trafficinfo.tool;

/** Line widths and offsets in pixels for the current zoom, with the offset change to the next zoom level. */
public class NTTrafficCongestionLineSizeParam {

    public float ordinaryInWidth;
    public float ordinaryOutWidth;
    public float expressInWidth;
    public float expressOutWidth;
    public float ordinaryOffset;
    public float ordinaryVariation;
    public float expressOffset;
    public float expressVariation;
    public float[] dashIntervals;
}
