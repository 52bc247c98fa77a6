/*
 * Carries maximum and minimum displacement values as boxed Integers tagged with key names; with no
 * setters or defaults, either can be null.
 */
package com.sysazo.components.map3.render.manager.definedregulation;

import nb.c_2;

public class NTBikeDisplacementRange {

    @c_2("displacement_max")
    private Integer mDisplacementMax;

    @c_2("displacement_min")
    private Integer mDisplacementMin;

    public Integer getDisplacementMax() {
        return mDisplacementMax;
    }

    public Integer getDisplacementMin() {
        return mDisplacementMin;
    }

}
