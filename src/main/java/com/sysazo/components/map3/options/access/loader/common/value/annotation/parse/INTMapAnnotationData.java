package com.sysazo.components.map3.options.access.loader.common.value.annotation.parse;

/** One annotation of a mesh as the server sends it: palette code, text, place, angle, priority. */
public interface INTMapAnnotationData {

    long getNtjCode();

    String getAppearance();

    double getLat();

    double getLon();

    int getAngle();

    int getPriority();

    boolean isTown();
}
