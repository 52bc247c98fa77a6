/*
 * Keeps at most one icon per restriction type in a HashMap and passes label-image and
 * property-drawing requests to the icon for the given type. Adding an icon whose type is already
 * present replaces the earlier one.
 */
package com.sysazo.components.map3.render.manager.roadregulation;

import java.util.HashMap;
import java.util.Map;

import callout.TrafficTypes.RestrictionType;

import map.label.RoadRegulationLabel;

public class NTRoadRegulationIconGroup {

    private final Map<RestrictionType, NTRoadRegulationIcon> mIconMap;

    public NTRoadRegulationIconGroup() {
        mIconMap = new HashMap<>();
    }

    public void addIcon(NTRoadRegulationIcon roadRegulationIcon) {
        mIconMap.put(roadRegulationIcon.getRoadRegulationType(), roadRegulationIcon);
    }

    /**
     * Returns false when no icon is registered for the data's type; otherwise returns that icon's
     * result.
     */
    boolean applyToLabelImage(NTRoadRegulationData data, RoadRegulationLabel roadRegulationLabel, int density) {
        NTRoadRegulationIcon icon = mIconMap.get(data.getRegulationType());
        if (icon == null) {
            return false;
        }
        return icon.applyToLabelImage(data, roadRegulationLabel, density);
    }

    public void clearIcon() {
        mIconMap.clear();
    }

    /**
     * A type with no registered icon is ignored.
     */
    void setIsDrawRegulationProperty(boolean isDrawRegulationProperty, RestrictionType regulationType) {
        NTRoadRegulationIcon icon = mIconMap.get(regulationType);
        if (icon == null) {
            return;
        }
        icon.setIsDrawRegulationProperty(isDrawRegulationProperty);
    }
}
