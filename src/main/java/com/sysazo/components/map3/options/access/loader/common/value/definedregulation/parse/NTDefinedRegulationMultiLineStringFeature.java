/*
 * A defined-regulation feature whose geometry is a multi-line-string; the regulation attributes
 * come from the base class, so one instance carries both the lines and the attributes.
 */
package com.sysazo.components.map3.options.access.loader.common.value.definedregulation.parse;

import com.sysazo.components.map3.render.manager.common.type.NTMultiLineStringGeometry;

import nb.c_2;

public class NTDefinedRegulationMultiLineStringFeature extends NTDefinedRegulationBaseFeature {

    @c_2("geometry")
    private NTMultiLineStringGeometry mMultiLineStringGeometry;

    /**
     * 線形状情報を取得します。
     *
     * @return 線形状情報
     */
    public NTMultiLineStringGeometry getMultiLineStringGeometry() {
        return mMultiLineStringGeometry;
    }

}
