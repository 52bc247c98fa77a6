package com.sysazo.components.map3.render.manager.busroute;

/** A bus route: the course it belongs to and its name. */
public class NTBusRouteData {

    private final String mCourseId;
    private final String mName;

    public NTBusRouteData(String courseId, String name) {
        mCourseId = courseId;
        mName = name;
    }

    public String getCourseId() {
        return mCourseId;
    }

    public String getName() {
        return mName;
    }
}
