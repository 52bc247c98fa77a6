package com.sysazo.components.map3.render.manager.common.type.marker;

/** The scale of a grouping marker for the number of markers it stands for. */
public interface INTGroupingMarkerCountScaleSetting {

    float getScale(int count);
}
