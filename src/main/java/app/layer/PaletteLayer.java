/*
 * Tracks the requested map palette and day/night mode, and works out the effective pair actually
 * shown. AUTOMATIC derives day or night from the map centre's location and the current UTC time,
 * re-checked on a one-minute timer. applyPalette pushes each new effective pair, in order, to the
 * overlay controller, the palette manager, the other layers (by intent) and the map view adapter.
 * onInit must run first, since it fetches all of those collaborators.
 */
package app.layer;

import android.content.Intent;
import android.text.TextUtils;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTLocationUtil;
import com.sysazo.components.map3.render.manager.palette.NTPaletteManager;

import app.eventbus.EventBus;
import app.eventbus.TimerAction;
import app.map.overlay.MapViewAdapter;
import app.map.overlay.OverlayController;
import app.map.MapLayerController;
import callout.TrafficTypes;
import callout.TrafficTypes.DayNightMode;
import callout.TrafficTypes.MapMode;

import java.util.Calendar;
import java.util.TimeZone;

public class PaletteLayer extends BaseLayer {

    // 地点の明るさの更新間隔
    private static final TimerAction dayNightInterval = TimerAction.ACTION_UPDATE_TIMER_INTERVAL_1_MIN;

    // マップの種類
    private static final MapMode defaultPaletteType = TrafficTypes.MapMode.NORMAL;
    // マップの明るさ
    private static final DayNightMode defaultDayNightMode = DayNightMode.DAY;

    // パレットマネージャ
    private NTPaletteManager paletteManager;
    private MapViewAdapter locationProvider;
    private OverlayController overlayController;

    // 動的マップ有効化
    private boolean timerActive = false;

    // 地点の明るさ（動的マップ用）
    private NTLocationUtil.DayNightMode locationMode = null;
    // 輝度（外部から設定された値）
    private DayNightMode dayNightMode;
    // マップの種類（外部から設定された値）
    private MapMode paletteType;

    // 実際の設定
    private DayNightMode currentViewMode;
    private MapMode currentPaletteType;

    /**
     * Fired by the interval timer; runs under the layer lock through the synchronized update
     * method.
     */
    private EventBus.EventReceiver timerReceiver = new EventBus.EventReceiver() {
        @Override
        public void onReceive() {
            updateDayNightFromLocation();
        }
    };

    public PaletteLayer(MapLayerController controller) {
        super(controller);
    }

    /**
     * Returns without change when the d_2.g call on the centre location returns false, or when the
     * requested mode is not AUTOMATIC.
     */
    private synchronized void updateDayNightFromLocation() {
        NTGeoLocation geo = locationProvider.getCenterLocation();

        // 座標が分からない場合は地点の明るさの変更を行わない
        if (!com.sysazo.components.map3.util.d_2.g(geo)) {
            return;
        }

        if (dayNightMode != DayNightMode.AUTOMATIC) {
            return;
        }

        // UTCタイムゾーンのカレンダーを使用する。
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        NTLocationUtil.DayNightMode mode = NTLocationUtil.getMode(geo.getLatitude(), geo.getLongitude(), calendar);
        // An unchanged location mode does nothing; any mode other than NIGHT maps to DAY.
        if (mode == locationMode) {
            return;
        }

        // 状態の更新
        locationMode = mode;

        DayNightMode modeToSet = (mode == NTLocationUtil.DayNightMode.NIGHT) ? DayNightMode.NIGHT : DayNightMode.DAY;

        applyPalette(paletteType, modeToSet);
    }

    private void applyPalette(MapMode palette, DayNightMode viewMode) {
        // Repeating the current pair sends no notifications.
        if (currentPaletteType == palette && currentViewMode == viewMode) {
            return;
        }

        // The new pair is stored before notifying, so the listeners below see it through the
        // getters.
        currentPaletteType = palette;
        currentViewMode = viewMode;

        // オーバーレイへの通知
        overlayController.notifyFrameEvent(palette, viewMode);

        // パレットマネージャへの通知
        paletteManager.setPaletteTypeMode(palette, viewMode);

        // レイヤへの通知
        Intent intent = new Intent("com.sysazo.components.map3.render.handler.ACTION_CHANGE_PALETTE_TYPE_MODE");
        intent.putExtra("key_palette_type", palette);
        intent.putExtra("key_day_night_mode", viewMode);
        controller.notifyEvent(LayerKind.PALETTE, intent);

        // 地図ビューへの通知
        locationProvider.forwardDrawEvent(palette, viewMode);
    }

    private void broadcastPaletteFileChanged() {
        Intent intent = new Intent("com.sysazo.components.map3.render.handler.ACTION_CHANGE_PALETTE_FILE");

        controller.notifyEvent(LayerKind.PALETTE, intent);
    }

    // 地点の明るさを監視するタイマーの開始
    private void startDayNightTimer() {
        // Stopping first keeps the receiver from being registered twice.
        stopDayNightTimer();

        controller.addGestureListener(timerReceiver, dayNightInterval);
        timerActive = true;
    }

    // 地点の明るさを監視するタイマーの停止
    private void stopDayNightTimer() {
        if (timerActive) {
            controller.removeGestureListener(timerReceiver);
            timerActive = false;
        }
    }

    @Override
    public void onInit() {
        paletteManager = controller.getPaletteManager();
        locationProvider = controller.getViewOptions().getMapViewAdapter();
        overlayController = controller.getViewOptions().getOverlayController();

    }

    @Override
    public void onDetach() {
        // タイマーの解除
        stopDayNightTimer();

        super.onDetach();
    }

    /**
     * Effective mode actually shown, unlike getDayNightMode2, which returns the requested mode,
     * possibly AUTOMATIC.
     */
    public DayNightMode getDayNightMode() {
        return currentViewMode != null ? currentViewMode : defaultDayNightMode;
    }

    public DayNightMode getDayNightMode2() {
        return dayNightMode != null ? dayNightMode : defaultDayNightMode;
    }

    public MapMode getPaletteType() {
        return paletteType != null ? paletteType : defaultPaletteType;
    }

    // 背景パレット
    public synchronized void setCustomPaletteName(String name) {
        // TextUtils.equals treats two nulls as equal, so re-setting the same name, null included,
        // broadcasts nothing.
        if (TextUtils.equals(name, paletteManager.getCustomPalette())) {
            return;
        }

        paletteManager.setCustomPaletteName(name);
        // レイヤへ通知
        broadcastPaletteFileChanged();
    }

    // 地図パレットの切り替え
    public synchronized void setPaletteMode(MapMode type, DayNightMode mode) {

        // Null arguments and an unchanged requested pair are both ignored.
        if (type == null || mode == null) {
            return;
        }

        if (paletteType == type && dayNightMode == mode) {
            return;
        }

        paletteType = type;
        dayNightMode = mode;

        MapMode newPaletteType = paletteType;
        DayNightMode newDayNightMode = dayNightMode;

        // 動的マップの場合
        if (dayNightMode == DayNightMode.AUTOMATIC) {
            // Clearing locationMode makes the immediate update apply even if the computed mode
            // equals the previous one; applyPalette can still skip an unchanged effective pair.
            locationMode = null;
            updateDayNightFromLocation();

            startDayNightTimer();

        } else {
            // 地点の明るさの監視を行わない
            stopDayNightTimer();
            applyPalette(newPaletteType, newDayNightMode);
        }
    }

    /**
     * Unlike the palette setters, this always broadcasts, even when the scale is unchanged.
     */
    public synchronized void setResolutionScale(float scales) {
        paletteManager.setResolutionScale(scales);
        // レイヤへ通知
        broadcastPaletteFileChanged();
    }

}
