package app.layer;

import com.sysazo.components.map3.render.manager.additiontile.NTAdditionTileManager;
import com.sysazo.components.map3.render.manager.annotation.NTMapAnnotationManager;
import com.sysazo.components.map3.render.manager.maptile.NTMapTileManager;

import app.map.overlay.TileCoordinate;
import app.map.MapCamera;
import app.map.MapLayerController;
import app.map.RenderContext;
import app.eventbus.EventBus;
import app.eventbus.TimerAction;
import app.render.gl.GraphicContext;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class TileLayer extends BaseLayer {

    // タイルマネージャー
    private NTMapTileManager tileManager;
    // アノテーションマネージャー
    private NTMapAnnotationManager annotationManager;
    // アドオンタイルマネージャー
    private NTAdditionTileManager additionTileManager;

    private EventBus.EventReceiver refreshReceiver = new EventBus.EventReceiver() {
        @Override
        public void onReceive() {
            clearAndRefresh();
        }
    };

    private List<TileCoordinate> items = new ArrayList<>();
    /**
     * LinkedHashSet keeps keys in insertion order and drops duplicates.
     */
    private Set<String> copyrightKeys = new LinkedHashSet<>();

    public TileLayer(MapLayerController controller) {
        super(controller);
    }

    private synchronized void updateItems(MapCamera camera, List<TileCoordinate> newItems) {

    }

    /**
     * Shares the layer lock with updateItems, so a clear never runs during an item update.
     */
    private synchronized void clearAndRefresh() {
        items.clear();
        invalidate();
    }

    @Override
    public void onInit() {
        tileManager = controller.getMapTileManager();
        annotationManager = controller.getMapAnnotationManager();
        additionTileManager = controller.getAdditionTileManager();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered here and removed in onPause, so refreshes happen only while the layer is
        // resumed.
        controller.addGestureListener(refreshReceiver, TimerAction.ACTION_COPYRIGHT_REFRESH);
    }

    @Override
    public void onPause() {

        // Removing a receiver that is not registered, for example a pause with no resume before
        // it, throws IllegalArgumentException, which is ignored here.
        try {
            controller.removeGestureListener(refreshReceiver);
        } catch (IllegalArgumentException e) {
            // 登録されていない場合は無視する
        }

        super.onPause();
    }

    @Override
    public void onDraw(GraphicContext gc, RenderContext rc) {
        super.onDraw(gc, rc);
        updateItems(rc.getCamera(), rc.getTileCoordinates());
    }

}
