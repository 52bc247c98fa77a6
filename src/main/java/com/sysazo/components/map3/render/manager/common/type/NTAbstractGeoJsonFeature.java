package com.sysazo.components.map3.render.manager.common.type;

/** One GeoJSON feature; a type adapter of the data kind picks the subclass by geometry type. */
public abstract class NTAbstractGeoJsonFeature {

    private String type;

    public String getType() {
        return type;
    }
}
