/*
 * Holds one road's data and its polylines. Each added location list becomes a location segment,
 * stored both in a multi-segment that renders them together and in a map keyed by segment so that
 * clear can destroy each one. Road data must be set before LorvaNoLayer draws the road, because
 * the layer reads its attribute.
 */
package lorvano;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.manager.lorvano.NTLorvaNoData;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvLocationSegment;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvMultiSegment;

import app.render.gl.GraphicContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Polyline segments of an opened road.
 */
public class RoadSegments {

    private NTLorvaNoData roadData;
    private NTNvMultiSegment multiSegment;
    private Map<NTNvLocationSegment, List<NTGeoLocation>> segmentLocations;

    public RoadSegments() {
        this.multiSegment = new NTNvMultiSegment();
        this.segmentLocations = new HashMap<>();
    }

    /**
     * Null lists are ignored; an empty list still creates a segment.
     */
    public synchronized void addLocations(List<NTGeoLocation> locs) {
        if (locs == null) return;
        NTNvLocationSegment s = new NTNvLocationSegment();
        s.setLocationList(locs);
        segmentLocations.put(s, locs);
        multiSegment.addSegment(s);
    }

    /**
     * Destroys each segment before the multi-segment that holds them.
     */
    public synchronized void clear() {
        for (NTNvLocationSegment s : segmentLocations.keySet()) {
            s.destroy();
        }
        segmentLocations.clear();
        multiSegment.destroy();
    }

    public NTLorvaNoData getRoadData() {
        return roadData;
    }

    public void setRoadData(NTLorvaNoData roadData) {
        this.roadData = roadData;
    }


    /**
     * Package-private and called by LorvaNoLayer; skips rendering while the map is empty, as
     * before any add or after clear.
     */
    synchronized void render(GraphicContext gc, NTNvProjectionCamera cc, INTNvGLStrokePainter painter) {
        if (segmentLocations.isEmpty()) return;
        multiSegment.render(gc, cc, painter);
    }
}
