/*
 * Location segment built from one traffic regulation record; it sets line reduction from the
 * screen density and reports the record's road grade so SegmentBucketIndex can bucket it.
 */
package app.traffic.route;

import android.content.Context;

import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficRegulationData;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvLocationSegment;

import callout.TrafficTypes.RoadGrade;

public class TrafficRegulationSegment extends NTNvLocationSegment {

    private NTTrafficRegulationData regulation;

    public TrafficRegulationSegment(Context context, NTTrafficRegulationData regulation) {
        this.regulation = regulation;

        // Manhattan reduction scales with display density: a density of 2.0 gives 2.0 * 3.0 = 6.0.
        final float density = context.getResources().getDisplayMetrics().density;
        setManhattanReduction(density * 3.0F);
        setTolerance(1800);
        setReductZoomLevel(13.0F);
    }

    RoadGrade getRoadType() {
        // Without regulation data the road grade is null, and SegmentBucketIndex stores such
        // segments under a null key.
        if (regulation == null) return null;
        return regulation.getRoadType();
    }

}
