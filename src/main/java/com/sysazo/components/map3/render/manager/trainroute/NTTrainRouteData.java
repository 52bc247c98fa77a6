package com.sysazo.components.map3.render.manager.trainroute;

/** A tapped train route: its name, its line (relline) id and how it is drawn. */
public class NTTrainRouteData {

    private final String mName;
    private final String mRellineId;
    private final NTTrainRouteLineInfo mLineInfo;

    public NTTrainRouteData(String name, String rellineId, NTTrainRouteLineInfo lineInfo) {
        mName = name;
        mRellineId = rellineId;
        mLineInfo = lineInfo;
    }

    public String getName() {
        return mName;
    }

    public String getRellineId() {
        return mRellineId;
    }

    public NTTrainRouteLineInfo getLineInfo() {
        return mLineInfo;
    }
}
