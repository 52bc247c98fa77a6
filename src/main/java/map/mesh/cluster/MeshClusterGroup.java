/*
 * Keeps the line segments of map clusters, bucketed by line style. It draws one style's bucket at
 * a time and resolves a tap to the nearest point on a nearby segment. The owning layer calls
 * render once per style and painter, and dispatchClick with the styles in hit-test order. Every
 * method that reads or changes the bucket map is synchronized on the group, so adding, drawing,
 * clicking and destroying do not interleave. destroy releases every stored segment and the shared
 * renderer.
 */
package map.mesh.cluster;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTLocationUtil;
import com.sysazo.components.map3.render.manager.meshcluster.NTMeshClusterData;
import com.sysazo.components.map3.render.manager.meshcluster.NTMeshClusterLineInfo;
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.render.ndk.gl.route.NTNvMultiSegment;

import app.map.overlay.GeoBounds;

import app.render.gl.GraphicContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MeshClusterGroup {

    public interface MeshClusterClickListener {
        /**
         * 指定のメッシュクラスタがクリックされた
         *
         * @param data              クラスタデータ
         * @param renewedLocation   クリック地点から最も近い位置座標
         */
        void onClickMeshCluster(NTMeshClusterData data, NTGeoLocation renewedLocation);
    }

    private boolean enabled;

    private MeshClusterClickListener listener;

    /**
     * A single renderer is shared by all styles; each render call empties and refills it with one
     * style's segments.
     */
    private NTNvMultiSegment segmentRenderer;

    /**
     * A bucket list is created on the first add for its style, so no stored list is ever empty.
     */
    private Map<NTMeshClusterLineInfo, List<MeshClusterSegment>> segmentsByLine;

    public MeshClusterGroup() {
        this.segmentRenderer = new NTNvMultiSegment();
        this.segmentsByLine = new HashMap<>();
    }

    /**
     * A null segment or style is ignored. Adding the same segment twice stores it twice, so it is
     * drawn and hit-tested twice.
     */
    public synchronized void addSegment(NTMeshClusterLineInfo lineInfo, MeshClusterSegment segment) {
        if (segment == null || lineInfo == null) {
            return;
        }

        if (segmentsByLine.containsKey(lineInfo)) {
            segmentsByLine.get(lineInfo).add(segment);
        } else {
            List<MeshClusterSegment> segments = new ArrayList<>();
            segments.add(segment);
            segmentsByLine.put(lineInfo, segments);
        }
    }

    public synchronized void destroy() {
        for (Map.Entry<NTMeshClusterLineInfo, List<MeshClusterSegment>> entry : segmentsByLine.entrySet()) {
            List<MeshClusterSegment> segments = entry.getValue();
            for (MeshClusterSegment segment : segments) {
                segment.destroy();
            }
        }
        segmentsByLine.clear();
        segmentRenderer.destroy();
    }

    synchronized void render(GraphicContext gc, NTNvProjectionCamera camera,
                             NTMeshClusterLineInfo lineInfo, INTNvGLStrokePainter painter) {

        if (camera == null || painter == null) {
            return;
        }

        if (segmentsByLine.isEmpty()) {
            return;
        }

        // A style with no segments in this group draws nothing from it.
        if (!segmentsByLine.containsKey(lineInfo)) {
            return;
        }

        // Clearing first drops the previous style's segments, so only this style's segments reach
        // the painter.
        segmentRenderer.clear();
        for (MeshClusterSegment segment : segmentsByLine.get(lineInfo)) {
            segmentRenderer.addSegment(segment);
        }
        segmentRenderer.render(gc, camera, painter);
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(MeshClusterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when some segment in the listed styles intersects the bounds, even without a
     * listener, so the caller stops trying other groups. Segments outside the bounds are never
     * measured.
     */
    synchronized boolean dispatchClick(List<NTMeshClusterLineInfo> orderedLines, NTGeoLocation location, GeoBounds bounds) {
        if (!enabled || segmentsByLine.isEmpty()) {
            return false;
        }

        // This start value lets any measured distance below it replace it.
        int MAX_DISTANCE_METER = Integer.MAX_VALUE;

        MeshClusterSegment nearestSegment = null;
        NTGeoLocation nearestTerminal = null;
        int nearestDistance = MAX_DISTANCE_METER;

        // The list is reused for each style and cleared before it is filled.
        List<MeshClusterSegment> findings = new LinkedList<>();
        for (NTMeshClusterLineInfo lineInfo : orderedLines) {

            if (!segmentsByLine.containsKey(lineInfo)) {
                continue;
            }

            findings.clear();
            for (MeshClusterSegment segment : segmentsByLine.get(lineInfo)) {
                if (segment.intersects(bounds)) {
                    findings.add(segment);
                }
            }

            for (MeshClusterSegment findingSegment : findings) {

                NTGeoLocation terminal = findingSegment.nearestLocation(location);
                int distance = NTLocationUtil.getDistance(location, terminal);

                // The strict comparison keeps the earlier find on a tie. So if styles A then B are
                // listed and both are 40 m away, A's segment wins.
                if (distance < nearestDistance) {
                    nearestSegment = findingSegment;
                    nearestTerminal = terminal;
                    nearestDistance = distance;
                }
            }
        }

        // Both stay null when no segment in any listed style intersects the bounds.
        if (nearestSegment == null || nearestTerminal == null) {
            return false;
        }

        if (listener != null) {
            listener.onClickMeshCluster(nearestSegment.getData(), nearestTerminal);
        }

        return true;
    }

}
