package com.sysazo.components.map3.render.manager.common.type;

import nb.c_2;

/** A start and an end as the regulation JSON writes them (dates as "MMdd", times as "HHmm"). */
public class NTRegulationRange {

    @c_2("start")
    private String mStart;

    @c_2("end")
    private String mEnd;

    public String getStart() {
        return mStart;
    }

    public String getEnd() {
        return mEnd;
    }
}
