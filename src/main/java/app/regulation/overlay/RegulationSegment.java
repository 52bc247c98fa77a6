/*
 * Route-segment geometry that also carries road regulation data. getRegulationType reads the type
 * from that data and returns null when the segment was built with null data.
 */
package app.regulation.overlay;

import com.sysazo.components.map3.render.manager.roadregulation.NTRoadRegulationData;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvLocationSegment;

import callout.TrafficTypes;

public final class RegulationSegment extends NTNvLocationSegment {

    private final NTRoadRegulationData regulation;

    public RegulationSegment(NTRoadRegulationData data) {
        regulation = data;
    }

    public final TrafficTypes.RestrictionType getRegulationType() {
        return regulation == null ? null : regulation.getRegulationType();
    }
}
