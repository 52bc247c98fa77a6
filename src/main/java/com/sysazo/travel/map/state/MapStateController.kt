/*
 * Holds the map's state objects keyed by class name and forwards lifecycle, gesture, location and
 * layer calls to whichever one is current. States come from StateListProvider at construction, and
 * the one registered under InitMapState's class name starts as current; init() then runs its
 * in(null). changeState runs out() on the current state, switches, runs in(args) and reapplies the
 * layer derived from typhoon and congestion modes. With no current state, forwarding calls do
 * nothing, boolean ones return false and getMapLayer returns NORMAL.
 */
package com.sysazo.travel.map.state

import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import app.map.overlay.Motion
import com.sysazo.travel.map.MapContext
import com.sysazo.travel.map.MapDataType
import com.sysazo.travel.map.StateListProvider
import com.sysazo.travel.map.manager.MapPartsManager
import com.sysazo.travel.map.state.type.AbstractBaseMapState
import com.sysazo.travel.map.state.type.InitMapState

/**
 * 地図管理コントローラー.
 */
class MapStateController(private val mapContext: MapContext) : IMapStateController {

    /**
     * Keyed by javaClass.name, so two states of the same class leave only the last one registered,
     * and looking up an unknown name yields null.
     */
    private val mStateMap = HashMap<String, AbstractBaseMapState?>()

    /**
     * 現在のstateを取得する.
     */
    var currentState: AbstractBaseMapState? = null
        private set

    init {
        createStateObject()
        // Stays null when the provider supplied no InitMapState, leaving the controller with no
        // current state until changeState finds one.
        currentState = mStateMap[InitMapState::class.java.name]
    }

    /**
     * 管理対象のstateを追加する.
     */
    private fun addState(state: AbstractBaseMapState) {
        mStateMap[state.javaClass.name] = state
    }

    /**
     * 現在の地図レイヤーを取得する.
     *
     * @return 現在の地図レイヤー
     */
    private val currentMapLayerType: MapDataType.MapLayer
        get() {
            // A null manager counts as mode off through the == true comparison.
            val isTyphooning: Boolean = mapContext.typhoonManager?.isTyphoonMode == true
            val isCongestion: Boolean = mapContext.congestionManager?.let {
                it.isCongestionMode
            } == true

            // Typhoon wins over congestion: both modes on gives TYPHOON, only congestion gives
            // CONGESTION, neither gives NORMAL.
            return when {
                isTyphooning -> MapDataType.MapLayer.TYPHOON
                isCongestion -> MapDataType.MapLayer.CONGESTION
                else -> MapDataType.MapLayer.NORMAL
            }
        }

    /**
     * stateを生成し、登録する.
     */
    private fun createStateObject() {
        for (state in StateListProvider.provide(mapContext, this)) {
            addState(state)
        }
    }

    /**
     * 現在の地図レイヤー種別を変更する.
     *
     * @param newLayer [MapDataType.MapLayer] 適用する地図レイヤー種別
     */
    fun changeMapLayerType(newLayer: MapDataType.MapLayer?) {
        // A null layer returns early without calling the state.
        currentState?.changeMapLayerType(newLayer ?: return)
    }

    /**
     * 現在の地図配置モードを変更する.
     *
     * @param newMapPartsType 新規に変更するモード
     */
    fun changeMapPartsLayout(newMapPartsType: MapPartsManager.MapPartsType?) {
        currentState?.changeMapPartsLayout(newMapPartsType ?: return)
    }

    /**
     * 新しいstateに遷移する.
     */
    override fun changeState(stateName: String, args: Bundle?): Boolean {
        // An unknown name gives null here, yet the current state is still asked to leave.
        val nextState: AbstractBaseMapState? = mStateMap[stateName]

        // 現在のstateを取り出せなかった、または正しくoutしたら次に進む
        if (currentState?.out() != false) {
            // Reached when there is no current state or out() returned true; out() returning false
            // keeps the current state and makes the call return false without entering the next
            // one.
            currentState = nextState
            // inを実行する
            currentState?.`in`(args)
            // 現在の地図レイヤーを設定する
            val currentMapLayerType = currentMapLayerType
            // Applied after in() so each newly entered state receives the layer computed from the
            // managers; with a null next state this does nothing.
            changeMapLayerType(currentMapLayerType)
            // True only when a registered state was entered; an unknown name leaves currentState
            // null and returns false, after which forwarding calls are ignored until another
            // changeState finds a state.
            return nextState != null
        }
        // False when the current state did not leave.
        return false
    }

    /**
     * 地図レイヤーを取得する.
     *
     * @return 地図レイヤー
     */
    fun getMapLayer(): MapDataType.MapLayer {
        // Reads the layer held by the current state, not the one computed from the typhoon and
        // congestion managers.
        return currentState?.mapLayer ?: MapDataType.MapLayer.NORMAL
    }

    /**
     * 初期化処理.
     */
    override fun init() {
        // The constructor picks the initial state without calling in(), so this enters it with
        // null arguments and, unlike changeState, does not reapply the map layer.
        currentState?.`in`(null)
    }

    /**
     * 地図の位置が変化したイベント.
     *
     * @param position [Motion] 地図位置状態
     */
    fun onChangeMapPosition(position: Motion?) {
        // A null position is dropped here instead of being passed on.
        currentState?.onChangeMapPosition(position ?: return)
    }

    /**
     * Activityの端末向き変更イベント.
     *
     * @param newConfig [Configuration] 新しい端末向き設定
     */
    fun onConfigurationChanged(newConfig: Configuration?) {
        // Unlike the other nullable parameters, a null newConfig is passed on rather than dropped.
        currentState?.onConfigurationChanged(newConfig)
    }

    /**
     * 現在値を特定できない場合のイベント.
     */
    fun onErrorPosition() {
        currentState?.onErrorPosition()
    }

    /**
     * Activityライフサイクルの破棄処理.
     */
    fun onDestroy() {
        currentState?.onDestroy()
    }

    /**
     * Activityライフサイクルのポーズ処理.
     */
    fun onPause() {
        currentState?.onPause()
    }

    /**
     * Activityライフサイクルのレジューム処理.
     */
    fun onResume() {
        currentState?.onResume()
    }

    /**
     * Activityライフサイクルのスタート処理.
     */
    fun onStart() {
        currentState?.onStart()
    }

    /**
     * Activityライフサイクルのストップ処理.
     */
    fun onStop() {
        currentState?.onStop()
    }

    /**
     * 地図のスクロール開始のイベント.
     */
    fun onStartTouchScroll(): Boolean {
        return currentState?.onStartTouchScroll() ?: false
    }

    /**
     * 現在地トラッキングボタンのトラッキングモードが変化した際のイベント.
     *
     * @param isTraceMode 有効な場合 `true`
     */
    fun onTrackingModeStatusChange(isTraceMode: Boolean) {
        currentState?.onTrackingModeStatusChange(isTraceMode)
    }

    /**
     * 現在位置を更新する.
     *
     * @param location [Location] 現在値
     */
    fun onUpdatePosition(location: Location?) {
        // A null location is dropped here instead of being passed on.
        currentState?.onUpdatePosition(location ?: return)
    }

    /**
     * 北向き状態を変更する.
     *
     * @param doNorthUp  北向きに設定する場合はtrue
     * @param toAnimate true:アニメーションさせる false:アニメーションさせない
     * @param doReset    true:角度を0にする false:角度を変えない
     */
    fun setNorthUpStatus(doNorthUp: Boolean, toAnimate: Boolean, doReset: Boolean) {
        currentState?.setNorthUpStatus(doNorthUp, toAnimate, doReset)
    }

    /**
     * トラッキングモードを変更する.
     *
     * @param doStopTracking 変更するときはtrue
     * @param toAnimate      true:アニメーションさせる false:アニメーションさせない
     */
    fun setTracking(doStopTracking: Boolean, toAnimate: Boolean) {
        currentState?.setTracking(doStopTracking, toAnimate)
    }

    /**
     * 空ビューの表示を変更する.
     *
     * @param isShow true:表示 false:非表示
     */
    fun updateSkyView(isShow: Boolean) {
        currentState?.updateSkyView(isShow)
    }

    /**
     * ロングタップイベント
     */
    fun onLongPress(x: Float, y: Float): Boolean {
        // Returns the state's answer, or false when no state is current.
        return currentState?.onLongPress(x, y) ?: false
    }

    /**
     * シングルタップイベント
     */
    fun onSingleTap(x: Float, y: Float): Boolean {
        return currentState?.onSingleTap(x, y) ?: false
    }

    /**
     * 地図レイアウト変更イベント
     */
    fun onMapLayoutChanged(width: Int, height: Int) {
        currentState?.onMapLayoutChanged(width, height)
    }
}
