package com.sysazo.components.map3.render.manager.trainroute;

/** A tapped train route: its name and how it is drawn. */
public class NTTrainRouteData {

    private final String mName;
    private final NTTrainRouteLineInfo mLineInfo;

    public NTTrainRouteData(String name, NTTrainRouteLineInfo lineInfo) {
        mName = name;
        mLineInfo = lineInfo;
    }

    public String getName() {
        return mName;
    }

    public NTTrainRouteLineInfo getLineInfo() {
        return mLineInfo;
    }
}
