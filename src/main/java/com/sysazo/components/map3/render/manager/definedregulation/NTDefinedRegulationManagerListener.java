/*
 * Callbacks the defined regulation helper uses to read its manager's settings and to report back
 * to it.
 */
package com.sysazo.components.map3.render.manager.definedregulation;

import java.util.Map;
import java.util.Set;

import callout.TrafficTypes.ClosureType;
import callout.TrafficTypes.RegulationType;
import map.label.RegulationLabel;

/** What the defined regulation helper asks of its manager and tells it. */
public interface NTDefinedRegulationManagerListener {

    boolean isDefinedRegulationClickable();

    Map<RegulationType, Integer> getRegulationIconMap();

    NTDefinedRegulationBikeSetting getBikeSetting();

    /**
     * A null or empty set makes the helper keep features of every category.
     */
    Set<ClosureType> getRegulationCategoryList();

    void notifyUpdateMetadata();

    /**
     * The helper calls this after an update builds at least one mesh.
     */
    void notifyStatusUpdate();

    void onDefinedRegulationLabelClick(RegulationLabel label);
}
