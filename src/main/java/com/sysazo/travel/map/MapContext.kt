/*
 * Builds and owns one instance of each map manager plus a MapStateController for an Activity, and
 * passes every lifecycle event on to them. The constructor fills managerMap through create(). The
 * managers and the controller only get their init() calls when init() is invoked afterwards. Each
 * lifecycle method reaches the controller first and then every manager, in the order they were put
 * in the map. Typed getters look managers up by their class simple name, and post() moves work
 * onto the thread that built this object.
 */
package com.sysazo.travel.map

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import app.map.MapContainerFragment
import com.sysazo.travel.R
import com.sysazo.travel.map.manager.AbstractManager
import com.sysazo.travel.map.manager.ComponentFactoryManager
import com.sysazo.travel.map.manager.CongestionManager
import com.sysazo.travel.map.manager.ContentsManager
import com.sysazo.travel.map.manager.DialogManager
import com.sysazo.travel.map.manager.FeatureManager
import com.sysazo.travel.map.manager.FigureManager
import com.sysazo.travel.map.manager.MapManager
import com.sysazo.travel.map.manager.MapPartsManager
import com.sysazo.travel.map.manager.MarkerManager
import com.sysazo.travel.map.manager.MyLocationManager
import com.sysazo.travel.map.manager.PositioningManager
import com.sysazo.travel.map.manager.ScrollCursorManager
import com.sysazo.travel.map.manager.SensorManager
import com.sysazo.travel.map.manager.SettingsManager
import com.sysazo.travel.map.manager.TyphoonManager
import com.sysazo.travel.map.state.MapStateController

/**
 * 地図関連の共通機能を集めたファサード.
 *
 */
class MapContext(activity: Activity) : ContextWrapper(activity) {
    /**
     * Map keys are the managers' simple class names, so each must be unique: a second class with
     * the same simple name would overwrite the earlier entry in managerMap.
     */
    companion object {
        private val COMP_FACTORY_MANAGER: String = ComponentFactoryManager::class.java.simpleName
        private val SETTINGS_MANAGER: String = SettingsManager::class.java.simpleName
        private val DIALOG_MANAGER: String = DialogManager::class.java.simpleName
        private val MAP_MANAGER: String = MapManager::class.java.simpleName
        private val SCROLL_CURSOR_MANAGER: String = ScrollCursorManager::class.java.simpleName
        private val MARKER_MANAGER: String = MarkerManager::class.java.simpleName
        private val FIGURE_MANAGER: String = FigureManager::class.java.simpleName
        private val FEATURE_MANAGER: String = FeatureManager::class.java.simpleName
        private val POSITIONING_MANAGER: String = PositioningManager::class.java.simpleName
        private val MY_LOCATION_MANAGER: String = MyLocationManager::class.java.simpleName
        private val MAP_PARTS_MANAGER: String = MapPartsManager::class.java.simpleName
        private val CONTENTS_MANAGER: String = ContentsManager::class.java.simpleName
        private val SENSOR_MANAGER: String = SensorManager::class.java.simpleName
        private val CONGESTION_MANAGER: String = CongestionManager::class.java.simpleName
        private val TYPHOON_MANAGER: String = TyphoonManager::class.java.simpleName
    }

    /**
     * ステート制御.
     */
    var mapStateController: MapStateController? = null
        /**
         * Null only until create() finishes inside the constructor; other code may read it, but
         * only create() assigns it.
         */
        private set

    /**
     * アクティビティ.
     */
    private val mActivity: Activity = activity

    /**
     * コンテキスト.
     */
    private val context: Context = activity

    /**
     * 各マネージャー.
     */
    private val managerMap: MutableMap<String, AbstractManager> = mutableMapOf()

    /**
     * ハンドラ.
     */
    private val handler = Handler()

    /**
     * Guards onDestroy() so the controller and managers are torn down only once, even when both
     * onPause() on a finishing activity and the regular destroy callback call it.
     */
    private var isDestroyed = false

    /**
     * Runs create() during construction, so every manager getter already returns non-null right
     * after the constructor, although no manager has had init() yet.
     */
    init {
        create()
    }

    /**
     * コンポーネントを生成して構成する.
     */
    private fun create() {
        // mutableMapOf keeps insertion order, so this sequence is the order in which init() and
        // every lifecycle callback reach the managers: ComponentFactoryManager first,
        // TyphoonManager last. Each manager gets this MapContext, so it can reach the other
        // managers through the getters below.
        managerMap[COMP_FACTORY_MANAGER] = ComponentFactoryManager(this)
        managerMap[SETTINGS_MANAGER] = SettingsManager(this)
        managerMap[DIALOG_MANAGER] = DialogManager(this)
        managerMap[MAP_MANAGER] = MapManager(this)
        managerMap[SCROLL_CURSOR_MANAGER] = ScrollCursorManager(this)
        managerMap[MARKER_MANAGER] = MarkerManager(this)
        managerMap[FIGURE_MANAGER] = FigureManager(this)
        managerMap[FEATURE_MANAGER] = FeatureManager(this)
        managerMap[POSITIONING_MANAGER] = PositioningManager(this)
        managerMap[MY_LOCATION_MANAGER] = MyLocationManager(this)
        // MapPartsManager is the only manager that is also handed the Activity itself.
        managerMap[MAP_PARTS_MANAGER] = MapPartsManager(this, mActivity)
        managerMap[CONTENTS_MANAGER] = ContentsManager(this)
        managerMap[SENSOR_MANAGER] = SensorManager(this)
        managerMap[CONGESTION_MANAGER] = CongestionManager(this)
        managerMap[TYPHOON_MANAGER] = TyphoonManager(this)
        // Built last, after every manager is already in managerMap.
        mapStateController = MapStateController(this)
    }

    /**
     * 各マネージャーとステート制御を初期化する.
     */
    fun init() {
        // Managers are initialised before the controller, the reverse of the lifecycle methods
        // below, which notify the controller first.
        managerMap.values.forEach {
            it.init()
        }
        mapStateController?.init()
    }

    /**
     * 設定の変更通知を通知する.
     *
     * @param newConfig 変更後の設定
     */
    fun onConfigurationChanged(newConfig: Configuration?) {
        mapStateController!!.onConfigurationChanged(newConfig)
        managerMap.values.forEach {
            it.onConfigurationChanged(newConfig)
        }
    }

    /**
     * 終了通知
     */
    fun onDestroy() {
        if (!isDestroyed) {
            isDestroyed = true
            mapStateController!!.onDestroy()
            managerMap.values.forEach {
                it.onDestroy()
            }
        }
    }

    /**
     * 休止通知
     */
    fun onPause() {
        mapStateController?.onPause()
        managerMap.values.forEach {
            it.onPause()
        }
        // Uses the activity getter, which is null when the wrapped Activity is not a
        // FragmentActivity; in that case pausing never triggers destruction here.
        val activity = this.activity
        // A finishing activity is torn down at pause time, after the controller and managers have
        // received onPause; the isDestroyed flag then makes the later onDestroy() call do nothing.
        if (activity != null && activity.isFinishing) {
            onDestroy()
        }
    }

    /**
     * 再開通知
     */
    fun onResume() {
        mapStateController!!.onResume()
        managerMap.values.forEach {
            it.onResume()
        }
    }

    /**
     * 開始通知
     */
    fun onStart() {
        mapStateController!!.onStart()
        managerMap.values.forEach {
            it.onStart()
        }
    }

    /**
     * 停止通知
     */
    fun onStop() {
        mapStateController?.onStop()
        managerMap.values.forEach {
            it.onStop()
        }
    }

    /**
     * 処理をポストする.
     *
     * @param runnable 処理内容
     */
    fun post(runnable: Runnable) {
        // Compares against the looper thread of the Handler. The no-argument Handler constructor
        // binds it to the thread that created this MapContext, so construction needs a thread with
        // a Looper. On that thread the runnable runs synchronously before post() returns. From any
        // other thread it is queued and runs later.
        if (Thread.currentThread() !== handler.looper.thread) {
            handler.post(runnable)
        } else {
            runnable.run()
        }
    }

    /**
     * Null when the context given to the constructor is a plain Activity rather than a
     * FragmentActivity, which also makes mapFragment null.
     */
    val activity: FragmentActivity?
        get() = context as? FragmentActivity

    /**
     * 地図フラグメントを取得する.
     *
     * @return 地図フラグメント
     */
    val mapFragment: MapContainerFragment?
        get() {
            // Looks up R.id.map_fragment in the activity's support fragment manager. Returns null
            // if there is no FragmentActivity, if no fragment has that id, or if the fragment is
            // not a MapContainerFragment.
            val fragmentManager = activity?.supportFragmentManager
            return fragmentManager?.findFragmentById(R.id.map_fragment) as? MapContainerFragment
        }

    /**
     * Display density of the activity's resources, the pixel-per-dp factor: for example, 3.0 means
     * a size of 10 dp is 30 px.
     */
    val density: Float
        get() = context.resources.displayMetrics.density

    /**
     * コンポーネントファクトリマネージャを取得する.
     *
     * @return コンポーネントファクトリマネージャー
     */
    val componentFactoryManager: ComponentFactoryManager?
        get() = managerMap[COMP_FACTORY_MANAGER] as? ComponentFactoryManager

    /**
     * 設定マネージャーを取得する.
     *
     * @return 設定マネージャー
     */
    val settingsManager: SettingsManager?
        get() = managerMap[SETTINGS_MANAGER] as? SettingsManager

    /**
     * ダイアログマネージャーを取得する.
     *
     * @return ダイアログマネージャー
     */
    val dialogManager: DialogManager?
        get() = managerMap[DIALOG_MANAGER] as? DialogManager

    /**
     * 地図マネージャーを取得する.
     *
     * @return 地図マネージャー
     */
    val mapManager: MapManager?
        get() = managerMap[MAP_MANAGER] as? MapManager

    /**
     * スクロールカーソルマネージャーを取得する.
     *
     * @return スクロールカーソルマネージャー
     */
    val scrollCursorManager: ScrollCursorManager?
        get() = managerMap[SCROLL_CURSOR_MANAGER] as? ScrollCursorManager

    /**
     * マーカーマネージャを取得する.
     *
     * @return マーカーマネージャ
     */
    val markerManager: MarkerManager?
        get() = managerMap[MARKER_MANAGER] as? MarkerManager

    /**
     * 図形マネージャを取得する.
     *
     * @return 図形マネージャ
     */
    val figureManager: FigureManager?
        get() = managerMap[FIGURE_MANAGER] as? FigureManager

    /**
     * 地物マネージャを取得する.
     *
     * @return 地物マネージャ
     */
    val featureManager: FeatureManager?
        get() = managerMap[FEATURE_MANAGER] as? FeatureManager

    /**
     * 測位マネージャを取得する.
     *
     * @return 測位マネージャ
     */
    val positioningManager: PositioningManager?
        get() = managerMap[POSITIONING_MANAGER] as? PositioningManager

    /**
     * 現在地マネージャを取得する.
     *
     * @return 現在地マネージャ
     */
    val myLocationManager: MyLocationManager?
        get() = managerMap[MY_LOCATION_MANAGER] as? MyLocationManager

    /**
     * 地図部品マネージャを取得する.
     *
     * @return 地図部品マネージャ
     */
    val mapPartsManager: MapPartsManager?
        get() = managerMap[MAP_PARTS_MANAGER] as? MapPartsManager

    /**
     * コンテンツマネージャを取得する.
     *
     * @return コンテンツマネージャ
     */
    val contentsManager: ContentsManager?
        get() = managerMap[CONTENTS_MANAGER] as? ContentsManager

    /**
     * センサマネージャを取得する.
     *
     * @return センサマネージャ
     */
    val sensorManager: SensorManager?
        get() = managerMap[SENSOR_MANAGER] as? SensorManager

    /**
     * 混雑マネージャを取得する.
     *
     * @return 混雑マネージャ
     */
    val congestionManager: CongestionManager?
        get() = managerMap[CONGESTION_MANAGER] as? CongestionManager

    /**
     * 台風マネージャを取得する.
     *
     * @return 台風マネージャ
     */
    val typhoonManager: TyphoonManager?
        get() = managerMap[TYPHOON_MANAGER] as? TyphoonManager
}
