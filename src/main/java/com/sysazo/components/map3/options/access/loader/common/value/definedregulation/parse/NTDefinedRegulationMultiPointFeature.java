/*
 * A defined-regulation feature whose geometry is a multi-point; the regulation attributes come
 * from the base class, so one instance carries both the points and the attributes.
 */
package com.sysazo.components.map3.options.access.loader.common.value.definedregulation.parse;

import com.sysazo.components.map3.render.manager.common.type.NTMultiPointmGeometry;

import nb.c_2;

public class NTDefinedRegulationMultiPointFeature extends NTDefinedRegulationBaseFeature {

    @c_2("geometry")
    private NTMultiPointmGeometry mMultiPointGeometry;

    /**
     * 点情報を取得します。
     *
     * @return 点情報
     */
    public NTMultiPointmGeometry getMultiPointmGeometry() {
        return mMultiPointGeometry;
    }

}
