/*
 * A GeoJSON feature with MultiLineString geometry, whose getter never returns null.
 */
package com.sysazo.components.map3.render.manager.common.type;

/** A feature with MultiLineString geometry. */
public class NTGeoJsonMultiLineFeature extends NTAbstractGeoJsonFeature {

    private NTMultiLineStringGeometry geometry;

    public NTMultiLineStringGeometry getMultiLineStringGeometry() {
        // When no geometry is set, a new empty geometry is returned each time; it is not stored.
        return geometry == null ? new NTMultiLineStringGeometry() : geometry;
    }
}
