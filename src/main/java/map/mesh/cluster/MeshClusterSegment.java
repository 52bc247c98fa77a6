/*
 * A drawable line segment for one cluster that also keeps its points as geographic locations, so a
 * tap can be matched to the nearest one. Whichever location setter ran last decides those points.
 */
package map.mesh.cluster;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTLocationUtil;
import com.sysazo.components.map3.render.manager.meshcluster.NTMeshClusterData;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvLocationSegment;

import java.util.ArrayList;
import java.util.List;

public class MeshClusterSegment extends NTNvLocationSegment {

    private NTMeshClusterData data;

    private List<NTGeoLocation> locations;

    public MeshClusterSegment(NTMeshClusterData data) {
        this.data = data;
        super.setTolerance(1800);
        super.setReductZoomLevel(13);
    }

    /**
     * The locations stay null until one of the two setters has run.
     */
    public NTGeoLocation nearestLocation(NTGeoLocation location) {
        return NTLocationUtil.calcNearestLocation(location, locations);
    }

    public NTMeshClusterData getData() {
        return data;
    }

    @Override
    public void setLocationIntegerList(List<List<Integer>> locationIntegerList) {
        super.setLocationIntegerList(locationIntegerList);
        locations = new ArrayList<>();
        for (List<Integer> location : locationIntegerList) {
            // Each inner list is read as longitude at index 0 and latitude at index 1, e.g. [x, y]
            // becomes latitude y, longitude x.
            locations.add(new NTGeoLocation(location.get(1), location.get(0)));
        }
    }

    @Override
    public void setLocationList(List<NTGeoLocation> locations) {
        super.setLocationList(locations);
        // The caller's list itself is kept, so later changes to it show up in hit tests.
        this.locations = locations;
    }

}
