/*
 * A map layer that draws the registered cluster groups once per visible line style and painter, in
 * ascending priority order. It turns a finger-up touch into a hit test across those groups. Each
 * draw rebuilds a snapshot of the groups and the sorted list of visible styles. The hit test
 * reuses both from the latest draw, with the style order reversed. A private camera copy,
 * refreshed on each draw, converts screen points to map locations and supplies the zoom used to
 * size the tap search box.
 */
package map.mesh.cluster;

import android.content.Context;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.map3.render.manager.meshcluster.NTMeshClusterLineInfo;
import com.sysazo.components.map3.render.ndk.NTNvCamera;
import com.sysazo.components.map3.render.ndk.gl.INTNvGLStrokePainter;
import com.sysazo.components.map3.util.d_2;

import app.map.overlay.GeoBounds;

import app.map.RenderContext;

import app.render.gl.GraphicContext;

import app.eventbus.TouchState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import layer.BaseLayer;

public class MeshClusterLayer extends BaseLayer {

    private Context context;

    private NTNvCamera camera;

    private final List<MeshClusterGroup> groups;

    private final List<MeshClusterGroup> activeGroups;

    private final Map<NTMeshClusterLineInfo, List<INTNvGLStrokePainter>> lineStrokes;

    private int clusterSizePx;

    public MeshClusterLayer(Context context, RenderContext renderContext) {
        super(renderContext);
        this.context = context;
        // 28 density-independent pixels in device pixels, e.g. density 2.0 gives 56. This sets the
        // size of the tap search box.
        this.clusterSizePx = (int) (28 * context.getResources().getDisplayMetrics().density);
        this.camera = new NTNvCamera();
        this.groups = Collections.synchronizedList(new LinkedList<MeshClusterGroup>());
        // The snapshot of groups, taken at the start of each draw, is iterated by both drawing and
        // hit-testing. Adding or removing a group therefore takes effect on the next draw.
        this.activeGroups = Collections.synchronizedList(new LinkedList<MeshClusterGroup>());
        // Insertion order is kept. Because Collections.sort is stable, styles of equal priority
        // are drawn in the order they were supplied.
        this.lineStrokes = new LinkedHashMap<>();
        this.visibleLines = new ArrayList<>();
    }

    @Override
    public void update2(GraphicContext gc) {
    }

    private final Comparator<NTMeshClusterLineInfo> priorityComparator = new Comparator<NTMeshClusterLineInfo>() {
        @Override
        public int compare(NTMeshClusterLineInfo t1, NTMeshClusterLineInfo t2) {
            // Sorts ascending, so lower priority values are drawn earlier.
            return t1.getPriority() - t2.getPriority();
        }

    };

    private final List<NTMeshClusterLineInfo> visibleLines;

    @Override
    protected synchronized void drawContent(GraphicContext gc, RenderContext rc) {
        // The camera is copied before its projection is switched. Later touch handling uses this
        // copy, not the live camera.
        camera.set(rc.getCamera());
        rc.getCamera().setProjectionPerspective();

        activeGroups.clear();
        activeGroups.addAll(groups);

        // Returning here leaves visibleLines as it was after the previous draw.
        if (activeGroups == null || activeGroups.isEmpty()) {
            return;
        }

        if (lineStrokes == null || lineStrokes.isEmpty()) {
            return;
        }

        visibleLines.clear();
        visibleLines.addAll(lineStrokes.keySet());
        Iterator<NTMeshClusterLineInfo> lineItr = visibleLines.iterator();
        while (lineItr.hasNext()) {
            NTMeshClusterLineInfo lineInfo = lineItr.next();
            // Invisible styles are neither drawn nor hit-tested.
            if (!lineInfo.isVisible()) {
                lineItr.remove();
            }
        }

        // If sorting throws, drawing continues in whatever order the list then has.
        try {
            Collections.sort(visibleLines, priorityComparator);
        } catch (IllegalArgumentException e) {
        }

        // The loop nests style, then painter, then group. For example, 2 styles with 2 painters
        // and 3 groups make 12 render calls, and every group is drawn with one painter before the
        // next painter starts.
        for (NTMeshClusterLineInfo lineInfo : visibleLines) {
            List<INTNvGLStrokePainter> painters = lineStrokes.get(lineInfo);
            for (INTNvGLStrokePainter painter : painters) {
                for (MeshClusterGroup group : activeGroups) {
                    group.render(gc, rc.getCamera(), lineInfo, painter);
                }
            }
        }
    }

    @Override
    protected synchronized boolean handleGesture(TouchState event) {
        // With no styles set, the layer neither draws nor consumes touches.
        if (lineStrokes.isEmpty()) {
            return false;
        }

        if (event.getAction() != TouchState.TouchType.TOUCH_UP) {
            return false;
        }

        // 空の領域へのタッチではメッシュクラスタのクリックを処理しない
        boolean isOnSkyObject = camera.getSkyRect().contains(event.getPoint().x, event.getPoint().y);
        if (isOnSkyObject) {
            return false;
        }

        return event.getAction() == TouchState.TouchType.TOUCH_UP ?
                hitTestGroups(camera.clientToWorld(event.getPoint().x, event.getPoint().y)) : false;
    }

    /**
     * Checks a reversed copy of the draw order so the last drawn line is checked first; the drawn
     * list itself is left in draw order.
     */
    private boolean hitTestGroups(NTGeoLocation location) {
        GeoBounds bounds = createSearchBounds(location);
        List<NTMeshClusterLineInfo> hitOrder = new ArrayList<>(visibleLines);
        Collections.reverse(hitOrder);
        // Groups are tried in the order they were added, and the first group reporting a hit ends
        // the search.
        for (MeshClusterGroup group : activeGroups) {
            if (group.dispatchClick(hitOrder, location, bounds)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a square centred on the tap. The value from d_2.b for the location, truncated zoom
     * level and tile size is scaled by clusterSizePx. Half of that is then subtracted from and
     * added to both latitude and longitude, e.g. a product of 0.002 gives latitude and longitude
     * ±0.001.
     */
    private GeoBounds createSearchBounds(NTGeoLocation location) {
        int level = (int) camera.getTileZoomLevel();
        int tileSize = camera.getTileSize();
        double meter = d_2.b(location, level, tileSize) * clusterSizePx;
        double degree = meter / 2;
        NTGeoLocation fromLoc = new NTGeoLocation(location.getLatitude() - degree, location.getLongitude() - degree);
        NTGeoLocation toLoc = new NTGeoLocation(location.getLatitude() + degree, location.getLongitude() + degree);
        return new GeoBounds(fromLoc, toLoc);
    }

    /**
     * Takes effect at the next draw, when the snapshot is rebuilt.
     */
    public synchronized void addGroup(MeshClusterGroup group) {
        groups.add(group);
    }

    public synchronized void removeGroup(MeshClusterGroup group) {
        groups.remove(group);
    }

    /**
     * ラインスタイル情報と描画用ペインタを設定します。
     *
     * @param lineInfos   ラインスタイル情報のマップ
     */
    public synchronized void setLineStrokes(
            Map<NTMeshClusterLineInfo, List<INTNvGLStrokePainter>> lineInfos) {
        // The incoming map replaces the current styles rather than merging with them.
        lineStrokes.clear();
        lineStrokes.putAll(lineInfos);
    }

    /**
     * Clearing turns off both drawing and tap handling until styles are set again.
     */
    public synchronized void clearLineStrokes() {
        lineStrokes.clear();
    }

    @Override
    public void onDestroy() {
        // Only the camera copy is released; the groups are not destroyed by the layer.
        camera.destroy();
    }

    @Override
    public void onUnload() {
        // Nothing...
    }

}
