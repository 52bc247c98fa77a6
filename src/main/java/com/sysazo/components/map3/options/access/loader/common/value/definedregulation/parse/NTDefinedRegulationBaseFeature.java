/*
 * Base class for the GeoJSON features of a defined regulation, holding the regulation's attribute
 * object under the "properties" tag; each subclass adds its own geometry under the "geometry" tag.
 */
package com.sysazo.components.map3.options.access.loader.common.value.definedregulation.parse;

import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonFeature;

import nb.c_2;

public class NTDefinedRegulationBaseFeature extends NTAbstractGeoJsonFeature {

    @c_2("properties")
    private NTDefinedRegulationProperty mDefinedRegulationProperty;

    /**
     * 規制の属性情報を扱うクラスを取得します。
     *
     * @return 規制の属性情報を扱うクラス
     */
    public NTDefinedRegulationProperty getDefinedRegulationProperty() {
        return mDefinedRegulationProperty;
    }

}
