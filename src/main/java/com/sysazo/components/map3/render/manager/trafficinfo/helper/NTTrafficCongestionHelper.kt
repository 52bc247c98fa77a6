/*
 * Converts per-mesh congestion data from the loader into line renderables and click segments, and
 * hands them to the congestion map layer. Each update() grows the LRU item cache, queues parse
 * tasks or loader requests for unloaded meshes, and moves finished parses into the cache. It then
 * refills one of two alternating DataSources and starts the next parse on a single background
 * thread. The task list, parsed-result map and busy flag are shared with that thread and guarded
 * by locking on this helper. Items evicted from the cache wait in removedItemMap until their mesh
 * is gone from both the current and previous mesh lists. init() must run before update(),
 * unload(), clearRenderable() or destroy(), because each of them reads the lateinit layer or the
 * lateinit DataSource it sets.
 */
package com.sysazo.components.map3.render.manager.trafficinfo.helper

import android.graphics.PointF
import android.text.TextUtils
import callout.TrafficTypes.CongestionLevel
import callout.TrafficTypes.RoadClass
import callout.TrafficTypes.RoadGrade
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.map3.options.access.loader.INTTrafficCongestionLoader
import com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion.NTTrafficCongestionKey
import com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion.NTTrafficCongestionMainInfo
import com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion.parse.NTTrafficCongestionMultiLineStringFeature
import com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion.parse.NTTrafficCongestionProperty
import com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion.request.NTTrafficCongestionMainRequestParam
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonRoot
import com.sysazo.components.map3.render.manager.trafficinfo.INTTrafficInfoManager
import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficCongestionData
import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficCongestionDataKey
import com.sysazo.components.map3.render.manager.trafficinfo.type.NTTrafficCongestionItem
import com.sysazo.components.map3.util.LruCache
import app.layer.StrokeStyle
import app.map.MapLayerController
import app.render.gl.DataSource
import app.render.gl.DataSource2
import app.render.gl.GraphicContext
import app.render.gl.LineGeometry2
import app.render.gl.LineRenderable2
import app.traffic.CongestionGeometry
import app.traffic.CongestionGeometryRegistry
import app.traffic.CongestionMapLayer
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList
import java.util.concurrent.Executors
import kotlin.math.min

/**
 * 渋滞情報を描画するためのヘルパー.
 */
internal class NTTrafficCongestionHelper(
    private val mMapGLContext: MapLayerController,
    private val mTrafficInfoManager: INTTrafficInfoManager,
    private val mLoader: INTTrafficCongestionLoader?,
) : CongestionGeometry.CongestionClickListener {
    /**
     * Draw priorities are sums of these values and the per-class and per-level tables below. For
     * example, a VICS EXPRESS SUPER_CONGESTION line with style index 0 gets 500 + 2000 + 40 + 0 =
     * 2540, while the same PROBE line gets 1540. So for small style indexes VICS lines outrank
     * PROBE lines.
     */
    companion object {
        /**
         * 標準のキャッシュサイズ.
         */
        private const val DEFAULT_CACHE_SIZE = 1

        /**
         * 標準のキャッシュ容量の拡大比率.
         */
        private const val DEFAULT_CACHE_JUMP_UP_SCALE = 1.5f

        /**
         * DataSourceの最大数.
         */
        private const val DATA_SOURCE_MAX_COUNT = 2

        /**
         * [StrokeStyle]数の最大数.
         */
        private const val STYLE_MAX_COUNT = 2

        /**
         * 道路種別の最大数.
         */
        private const val ROAD_TYPE_MAX_COUNT = 5

        /**
         * 渋滞・規制速度の最大数.
         */
        private const val JAM_TYPE_MAX_COUNT = 3

        /**
         * VICSの優先表示度.
         */
        private const val VICS_PRIORITY = 2000L

        /**
         * Probeの優先表示度.
         */
        private const val PROBE_PRIORITY = 1000L

        /**
         * VICSのターゲット文字列.
         */
        private const val TARGET_STRING_VICS = "VICS"

        /**
         * PROBEのターゲット文字列.
         */
        private const val TARGET_STRING_PROBE = "PROBE"

        /**
         * 全表示で指定するフィルタ.
         */
        private val ALL_DRAW_FILTER_LIST =
            listOf(
                RoadClass.EXPRESS,
                RoadClass.NATIONAL,
                RoadClass.MAJOR_LOCAL,
                RoadClass.PREFECTURE,
                RoadClass.MINOR,
            )

        /**
         * 表示用（一般）で指定するフィルタ.
         */
        private val ORDINARY_DRAW_FILTER_LIST =
            listOf(
                RoadClass.NATIONAL,
                RoadClass.MAJOR_LOCAL,
                RoadClass.PREFECTURE,
                RoadClass.MINOR,
            )

        /**
         * 表示用（高速）で指定するフィルタ.
         */
        private val EXPRESS_DRAW_FILTER_LIST =
            listOf(
                RoadClass.EXPRESS
            )

        /**
         * 表示可能な渋滞レベルのフィルタ.
         */
        private val DRAWABLE_JAM_FILTER_LIST =
            listOf(
                CongestionLevel.JAM,
                CongestionLevel.CONGESTION,
                CongestionLevel.SUPER_CONGESTION,
            )
    }

    /**
     * フォーマットされた渋滞情報を保持するキャッシュ.
     * キー：メッシュコード.
     * 値：[NTTrafficCongestionItem].
     */
    private val mItemCache = LruCache<String, NTTrafficCongestionItem>(DEFAULT_CACHE_SIZE).apply {
        // Evicted entries are only moved into removedItemMap, not destroyed. Their renderables may
        // still sit in the DataSource handed to the layer last update; updateDataSource destroys
        // them later. The cache starts at size 1, and update asks for 1.5 times the mesh count (12
        // meshes give 18).
        setListener(createOnLeavedCacheListener())
    }

    /**
     * キャッシュを破棄した場合に退避するMap.
     * キー：メッシュコード.
     * 値：[NTTrafficCongestionItem].
     */
    private val removedItemMap = HashMap<String, NTTrafficCongestionItem?>()

    /**
     * 解析用のIOスレッド.
     */
    private val mParseExecutor = Executors.newSingleThreadExecutor()

    /**
     * Rendererに渡すためのDataSource.
     */
    private lateinit var dynamicDataSource: DataSource2

    /**
     * 渋滞レイヤー.
     */
    private lateinit var congestionLayer: CongestionMapLayer

    /**
     * 表示用一般VICSのスタイルリスト.
     */
    private val mVicsOrdinaryStyleMap = HashMap<CongestionLevel, List<StrokeStyle>>()

    /**
     * 表示用高速VICSのスタイルリスト.
     */
    private val mVicsExpressStyleMap = HashMap<CongestionLevel, List<StrokeStyle>>()

    /**
     * 表示用一般PROBEのスタイルリスト.
     */
    private val mProbeOrdinaryStyleMap = HashMap<CongestionLevel, List<StrokeStyle>>()

    /**
     * 表示用高速PROBEのスタイルリスト.
     */
    private val mProbeExpressStyleMap = HashMap<CongestionLevel, List<StrokeStyle>>()

    /**
     * VICS矢羽の有効フラグ.
     */
    private var vicsArrowEnabled = true

    /**
     * PROBE矢羽の有効フラグ.
     */
    private var probeArrowEnabled = true

    /**
     * クリックが可能かどうかのフラグ.
     */
    private var isClickable = true

    /**
     * 道路種別のフィルタ.
     */
    private var mRoadTypeFilter: RoadGrade? = null

    /**
     * 高さオフセット（一般）.
     */
    private var mOrdinaryOffset: Float = 0F

    /**
     * 高さ補正値（一般）.
     */
    private var mOrdinaryVariation: Float = 0F

    /**
     * 高さオフセット（高速）.
     */
    private var mExpressOffset: Float = 0F

    /**
     * 高さ補正値（高速）.
     */
    private var mExpressVariation: Float = 0F

    /**
     * 描画対象の詳細道路タイプ.
     */
    private var mShowDetailRoadTypeList: List<RoadClass> = ArrayList()

    /**
     * 描画対象の道路種別で、概略道路種別順でフィルタした独自道路種別.
     */
    private val createFilter: List<RoadClass>
        get() = when (mRoadTypeFilter) {
            // EXPRESS keeps only the express class, ORDINARY keeps the other four, and null keeps
            // all five. updateDataSource then intersects this with mShowDetailRoadTypeList, so an
            // empty detail list draws nothing.
            RoadGrade.EXPRESS -> EXPRESS_DRAW_FILTER_LIST
            RoadGrade.ORDINARY -> ORDINARY_DRAW_FILTER_LIST
            else -> ALL_DRAW_FILTER_LIST
        }

    /**
     * 解析タスクのリスト.
     */
    private val mParseTaskList = LinkedList<NTTrafficCongestionParseTask>()

    /**
     * 解析が終了したデータ.
     */
    private val mParsedDataMap = HashMap<NTTrafficCongestionParseTask, NTTrafficCongestionItem>()

    /**
     * 解析中かどうかのフラグ.
     */
    private var mIsParseBusy = false

    /**
     * 使う2つのDataSource.
     */
    private val dataSourceArray = Array(DATA_SOURCE_MAX_COUNT) { DataSource() }

    /**
     * updateごとに更新するインデックス.
     */
    private var dynamicDataSourceIndex = 0

    /**
     * 前回使用したメッシュのセット.
     */
    private val mPrevUseMeshSet = HashSet<String>()

    /**
     * 渋滞表示の初期化.
     */
    fun init() {
        // Assigns the lateinit layer. Every method that clears or sets the layer's data source
        // throws if it runs before this.
        congestionLayer = mMapGLContext.viewOptions.glLayerHelper.congestionMapLayer
    }

    /**
     * 渋滞表示を未ロード状態にする.
     */
    @Synchronized
    fun unload() {
        // Passes a null context to each item's clearRenderable. Cached items are kept, so a later
        // update can rebuild renderables from the same parsed geometry.
        clearRenderable(null)
    }

    /**
     * 渋滞表示の更新.
     * @param standardMeshList 標準メッシュリスト
     */
    @Synchronized
    fun update(
        graphicContext: GraphicContext,
        requestId: Long,
        date: Date?,
        standardMeshList: List<String>,
        isVicsDisplay: Boolean,
        isProbeDisplay: Boolean,
        opacity: Float,
        worldToPixelScale: PointF,
    ) {
        // Without a loader, nothing is fetched, parsed or drawn, and the layer keeps whatever it
        // last received.
        if (mLoader == null) {
            return
        }

        // キャッシュ容量の拡大
        mItemCache.jumpUpCapacity(
            (standardMeshList.size * DEFAULT_CACHE_JUMP_UP_SCALE).toInt()
        )

        // Only fetching is skipped when both sources are off. The steps below still run, so cached
        // meshes stay drawn and finished parses still reach the cache.
        if (isVicsDisplay || isProbeDisplay) {
            // データが無ければ取得
            fetchDataIfNeeded(requestId, date, standardMeshList, isVicsDisplay, isProbeDisplay)
        }

        // 解析完了していたらデータを格納
        checkParsedTask(requestId, graphicContext)

        // 表示情報を更新
        updateDataSource(graphicContext, standardMeshList, opacity, worldToPixelScale)

        // Runs last so a new parse starts only after checkParsedTask has collected the previous
        // result and cleared the busy flag.
        tryParseItem(requestId, standardMeshList)
    }

    /**
     * 渋滞表示の描画クリア.
     */
    @Synchronized
    fun clearRenderable(graphicContext: GraphicContext?) {
        // データソースをクリア
        congestionLayer.clearDataSource()
        // Clears both alternating sources, not only the current one, so neither keeps references
        // to item renderables.
        for (dataSource in dataSourceArray) {
            dataSource.clear()
        }

        // GL描画用のデータをクリア
        mItemCache.entries.forEach { entry ->
            entry.value?.clearRenderable(graphicContext)
        }
    }

    /**
     * 渋滞情報のキャッシュをクリア.
     */
    @Synchronized
    fun clearCache(graphicContext: GraphicContext?) {
        // 渋滞の描画情報をクリア
        this@NTTrafficCongestionHelper.clearRenderable(graphicContext)

        // 解析タスクをクリア
        mParseTaskList.clear()

        // 渋滞情報をクリア
        mItemCache.values.forEach {
            // Destroys cached and evicted items alike. mParsedDataMap and mIsParseBusy are left as
            // they are, so a parse already running still delivers its item through
            // checkParsedTask.
            it?.destroy(graphicContext)
        }
        mItemCache.clear()

        removedItemMap.values.forEach {
            it?.destroy(graphicContext)
        }
        removedItemMap.clear()
    }

    /**
     * 矢羽の設定.
     * @param vicsEnable VICSの矢羽 true:有効にする / false:無効にする
     * @param probeEnable PROBEの矢羽 true:有効にする / false:無効にする
     */
    @Synchronized
    fun setArrowEnabled(vicsEnable: Boolean, probeEnable: Boolean) {
        vicsArrowEnabled = vicsEnable
        probeArrowEnabled = probeEnable
    }

    /**
     * クリック可能かどうかの設定.
     * @param isClickable クリック可能ならtrue
     */
    @Synchronized
    fun setClickable(isClickable: Boolean) {
        // Read in updateTargetRenderable; when false, no collidable segments are registered and
        // congestion lines cannot be tapped.
        this.isClickable = isClickable
    }

    /**
     * 高速のVICS渋滞の表示設定リストを格納.
     * @param superStyles 激しい渋滞の表示設定リスト
     * @param styles 渋滞の表示設定リスト
     * @param slowStyles 規制速度の表示設定リスト
     */
    @Synchronized
    fun setVicsExpressStyleList(
        superStyles: List<StrokeStyle>?,
        styles: List<StrokeStyle>?,
        slowStyles: List<StrokeStyle>?,
    ) {
        // The map is cleared first, so a level passed as null or empty ends up with no styles, and
        // updateTargetRenderable draws nothing for it. List order matters: the style index is part
        // of the renderable key and priority, and only index 0 gets click segments.
        mVicsExpressStyleMap.clear()
        if (!superStyles.isNullOrEmpty()) {
            mVicsExpressStyleMap[CongestionLevel.SUPER_CONGESTION] = superStyles
        }
        if (!styles.isNullOrEmpty()) {
            mVicsExpressStyleMap[CongestionLevel.CONGESTION] = styles
        }
        if (!slowStyles.isNullOrEmpty()) {
            mVicsExpressStyleMap[CongestionLevel.JAM] = slowStyles
        }
    }

    /**
     * 一般のVICS渋滞の表示設定リストを格納.
     * @param superStyles 激しい渋滞の表示設定リスト
     * @param styles 渋滞の表示設定リスト
     * @param slowStyles 規制速度の表示設定リスト
     */
    @Synchronized
    fun setVicsOrdinaryStyleList(
        superStyles: List<StrokeStyle>?,
        styles: List<StrokeStyle>?,
        slowStyles: List<StrokeStyle>?,
    ) {
        // Same level mapping as the express setter: superStyles to SUPER_CONGESTION, styles to
        // CONGESTION, slowStyles to JAM.
        mVicsOrdinaryStyleMap.clear()
        if (!superStyles.isNullOrEmpty()) {
            mVicsOrdinaryStyleMap[CongestionLevel.SUPER_CONGESTION] = superStyles
        }
        if (!styles.isNullOrEmpty()) {
            mVicsOrdinaryStyleMap[CongestionLevel.CONGESTION] = styles
        }
        if (!slowStyles.isNullOrEmpty()) {
            mVicsOrdinaryStyleMap[CongestionLevel.JAM] = slowStyles
        }
    }

    /**
     * 高速のProbe渋滞の表示設定リストを格納.
     * @param superStyles 激しい渋滞の表示設定リスト
     * @param styles 渋滞の表示設定リスト
     * @param slowStyles 規制速度の表示設定リスト
     */
    @Synchronized
    fun setProbeExpressStyleList(
        superStyles: List<StrokeStyle>?,
        styles: List<StrokeStyle>?,
        slowStyles: List<StrokeStyle>?,
    ) {
        // Used for the express class only; every other class reads the ordinary PROBE map.
        mProbeExpressStyleMap.clear()
        if (!superStyles.isNullOrEmpty()) {
            mProbeExpressStyleMap[CongestionLevel.SUPER_CONGESTION] = superStyles
        }
        if (!styles.isNullOrEmpty()) {
            mProbeExpressStyleMap[CongestionLevel.CONGESTION] = styles
        }
        if (!slowStyles.isNullOrEmpty()) {
            mProbeExpressStyleMap[CongestionLevel.JAM] = slowStyles
        }
    }

    /**
     * 一般のProbe渋滞の表示設定リストを格納.
     * @param superStyles 激しい渋滞の表示設定リスト
     * @param styles 渋滞の表示設定リスト
     * @param slowStyles 規制速度の表示設定リスト
     */
    @Synchronized
    fun setProbeOrdinaryStyleList(
        superStyles: List<StrokeStyle>?,
        styles: List<StrokeStyle>?,
        slowStyles: List<StrokeStyle>?,
    ) {
        // Replaces all ordinary PROBE styles at once; existing renderables are restyled on the
        // next update through applyMaterial.
        mProbeOrdinaryStyleMap.clear()
        if (!superStyles.isNullOrEmpty()) {
            mProbeOrdinaryStyleMap[CongestionLevel.SUPER_CONGESTION] = superStyles
        }
        if (!styles.isNullOrEmpty()) {
            mProbeOrdinaryStyleMap[CongestionLevel.CONGESTION] = styles
        }
        if (!slowStyles.isNullOrEmpty()) {
            mProbeOrdinaryStyleMap[CongestionLevel.JAM] = slowStyles
        }
    }

    /**
     * 各リージョンの高さ補正値設定.
     * @param ordinaryOffset 一般のオフセット値
     * @param ordinaryVariation 一般の補正値
     * @param expressOffset 高速のオフセット値
     * @param expressVariation 高速の補正値
     */
    fun setOffset(
        ordinaryOffset: Float,
        ordinaryVariation: Float,
        expressOffset: Float,
        expressVariation: Float,
    ) {
        // Takes effect on the next updateDataSource, where height is offset + variation * opacity.
        // For example, 2 + 4 * 0.5 = 4.
        mOrdinaryOffset = ordinaryOffset
        mOrdinaryVariation = ordinaryVariation
        mExpressOffset = expressOffset
        mExpressVariation = expressVariation
    }

    /**
     * 道路種別フィルタの設定.
     */
    @Synchronized
    fun setRoadTypeFilter(roadType: RoadGrade?) {
        // Null behaves like no filter and selects all five classes.
        mRoadTypeFilter = roadType
    }

    /**
     * 描画対象の詳細道路種別リストの設定.
     * @param detailRoadTypeList 詳細道路種別のリスト
     */
    @Synchronized
    fun setShowDetailRoadTypeList(detailRoadTypeList: List<RoadClass>?) {
        // Null keeps the previous list. A non-null list is copied, so later changes by the caller
        // are not seen here.
        if (detailRoadTypeList == null) {
            return
        }
        mShowDetailRoadTypeList = ArrayList(detailRoadTypeList)
    }

    @Synchronized
    fun destroy() {
        // After shutdown, tryParseItem starts no more parses; a parse already running still
        // finishes. Cached items are not destroyed here; clearCache does that.
        mParseExecutor.shutdown()
        congestionLayer.clearDataSource()
        for (dataSource in dataSourceArray) {
            dataSource.destroy()
        }
    }

    /**
     * 描画の更新.
     * @param meshList 表示するメッシュコードリスト
     */
    @Synchronized
    private fun updateDataSource(graphicContext: GraphicContext, meshList: List<String>, opacity: Float, worldToPixelScale: PointF) {
        // データソースの更新.
        val nextIndex = ++dynamicDataSourceIndex
        // The index moves 0 to 1, then 1 to 2, which wraps to 0. The source handed to the layer in
        // the previous update is left untouched while the other one is cleared and refilled.
        if (nextIndex >= dataSourceArray.size) {
            dynamicDataSourceIndex = 0
        }
        dynamicDataSource = dataSourceArray[dynamicDataSourceIndex]
        dynamicDataSource.clear()

        // 表示タイプ別のデータを取得.
        val drawFilter = createFilter.filter {
            // The result keeps createFilter's order, so classes are visited express first when
            // both are present.
            mShowDetailRoadTypeList.contains(it)
        }

        // 各キャッシュデータの内「表示設定ONで対応する」道路の渋滞描画オブジェクトをリストへ格納.
        for (mesh in meshList) {
            // Meshes whose parse has not reached the cache are skipped and appear on a later
            // update.
            val item = mItemCache.get(mesh)
            if (item == null) {
                continue
            }

            for (detailRoadType in drawFilter) {
                // 高速以外は一般の高さ設定を使用
                val isOrdinary = RoadClass.EXPRESS != detailRoadType
                // Only EXPRESS uses the express height pair; every other class uses the ordinary
                // one.
                val vertexOffset = if (isOrdinary) mOrdinaryOffset else mExpressOffset
                val vortexVariation = if (isOrdinary) mOrdinaryVariation else mExpressVariation
                val offset = vertexOffset + vortexVariation * opacity

                // VICS
                val vicsStyleList = if (isOrdinary) mVicsOrdinaryStyleMap else mVicsExpressStyleMap
                // VICS and PROBE groups of the same item are drawn side by side, each with its own
                // style map and key suffix.
                updateTargetRenderable(
                    graphicContext = graphicContext,
                    mesh = mesh,
                    detailRoadType = detailRoadType,
                    data = item.vicsCongestionDataGroup,
                    styleList = vicsStyleList,
                    targetString = TARGET_STRING_VICS,
                    opacity = opacity,
                    worldToPixelScale= worldToPixelScale,
                    offset = offset,
                )

                // PROBE
                val probeStyleList = if (isOrdinary) mProbeOrdinaryStyleMap else mProbeExpressStyleMap
                updateTargetRenderable(
                    graphicContext = graphicContext,
                    mesh = mesh,
                    detailRoadType = detailRoadType,
                    data = item.probeCongestionDataGroup,
                    styleList = probeStyleList,
                    targetString = TARGET_STRING_PROBE,
                    opacity = opacity,
                    worldToPixelScale= worldToPixelScale,
                    offset = offset,
                )
            }
        }

        // The layer receives the source only after it is fully filled for this mesh list.
        congestionLayer.setDataSource(dynamicDataSource)

        // 不要になったアイテムを破棄
        val keepMeshSet = meshList union mPrevUseMeshSet

        // An evicted item is destroyed only when its mesh is in neither this nor the previous mesh
        // list. A mesh evicted while still in the previous list survives one more update, because
        // the other DataSource may still hold its renderables.
        val removedKeyList = mutableListOf<String>()
        removedItemMap.filter { (mesh, _) ->
            mesh !in keepMeshSet
        }.forEach { (mesh, item) ->
            item?.destroy(graphicContext)
            removedKeyList.add(mesh)
        }
        for (removedKey in removedKeyList) {
            removedItemMap.remove(removedKey)
        }

        // Becomes the "previous" list for the next update's cleanup.
        mPrevUseMeshSet.clear()
        mPrevUseMeshSet.addAll(meshList)
    }


    /**
     * 新規データの取得が必要か確認し、必要であれば取得.
     * @param meshList 標準メッシュリスト
     * @param isVicsDisplay VICSを表示するかどうか [true : 表示する / false : 表示しない]
     * @param isProbeDisplay PROBEを表示するかどうか [true : 表示する / false : 表示しない]
     */
    private fun fetchDataIfNeeded(
        requestId: Long,
        date: Date?,
        meshList: List<String>,
        isVicsDisplay: Boolean,
        isProbeDisplay: Boolean,
    ) {
        // ロード済みかチェック
        val loadMeshList = HashSet<String>()
        // A mesh needs loading only when it is neither cached nor queued. Meshes sitting in
        // removedItemMap count as not cached, so they are reloaded and parsed again.
        for (mesh in meshList) {
            if (!mItemCache.containsKey(mesh) && !hasParseTaskList(mesh)) {
                loadMeshList.add(mesh)
            }
        }
        if (loadMeshList.isEmpty()) {
            return
        }

        // 取得パラメータの作成
        val key = NTTrafficCongestionKey(date, isVicsDisplay, isProbeDisplay)

        // ローダーから1メッシュずつ取得
        for (mesh in loadMeshList) {
            // All meshes share one key, built from the same date and display flags.
            val requestParam = NTTrafficCongestionMainRequestParam(mesh, key)

            // キャッシュからデータ取得
            val cacheData = mLoader?.getMainCacheData(requestParam)
            // On a cache hit, the parse task is tagged with this requestId and a redraw is
            // requested so a following update runs the parse. On a miss, nothing is recorded, so
            // each update queues the request again until the loader's cache has the data.
            if (cacheData != null) {
                // 更新日更新の発行
                mTrafficInfoManager.requestUpdateResultDate()
                // データがあれば解析の対象に
                val mainInfo: NTTrafficCongestionMainInfo = cacheData.mainInfo
                mParseTaskList.add(
                    NTTrafficCongestionParseTask(requestId, mesh, mainInfo.vicsGeoJsonRoot, mainInfo.probeGeoJsonRoot)
                )
                invalidate()
            } else {
                // なければフェッチ
                mLoader?.addMainRequestQueue(requestParam)
            }
        }
    }

    /**
     * 解析タスクがあれば非同期で解析する.
     */
    private fun tryParseItem(requestId: Long, meshList: List<String>) {
        // Only one parse is ever in flight. The flag is cleared only by checkParsedTask once a
        // result is in mParsedDataMap.
        if (mIsParseBusy) {
            return
        }

        // 不要なタスクを削除
        checkParseTaskList(requestId, meshList)
        // The first task stays in the list while it is parsed, so hasParseTaskList keeps it from
        // being queued twice. It is removed only in checkParsedTask.
        if (mParseTaskList.isEmpty()) {
            return
        }

        // 解析タスクを取得
        val creatingTask = mParseTaskList.first ?: return

        // 解析
        // タスクが終了するまで再度解析はしない
        if (!mParseExecutor.isShutdown) {
            // Set before submitting, so an update that runs before the parse ends will not start a
            // second one.
            mIsParseBusy = true
            mParseExecutor.execute {
                // Runs on the executor thread. The redraw makes the next update call
                // checkParsedTask, which picks up the result.
                createDrawData(creatingTask)
                invalidate()
            }
        }
    }

    /**
     * 「キャッシュされたアイテムを保持する」Mapで、キャッシュ上限超過での退避を行う場合の発火Listenerを生成する.
     */
    private fun createOnLeavedCacheListener(): LruCache.LeaveListener<String, NTTrafficCongestionItem> =
        object : LruCache.LeaveListener<String, NTTrafficCongestionItem> {
            // The evicted item is kept under its mesh key; a later eviction of the same mesh
            // overwrites the entry without destroying the previous item.
            override fun onLeavedEntry(removedEntry: Map.Entry<String, NTTrafficCongestionItem>) {
                removedItemMap[removedEntry.key] = removedEntry.value
            }
        }

    /**
     * 渋滞の再描画を行う.
     */
    private fun invalidate() {
        // Asks the manager to redraw, which drives the next update cycle.
        mTrafficInfoManager.requestInvalidate()
    }

    /**
     * タスクのデータを描画用のデータに変換し、解析済みデータとして格納.
     * @param task 変換するタスク
     */
    private fun createDrawData(task: NTTrafficCongestionParseTask) {
        // VICSの渋滞グループを生成
        val vicsGroup = createCongestionGroup(task.vicsGeoJsonRoot, true)

        // PROBEの渋滞グループを生成
        val probeGroup = createCongestionGroup(task.probeGeoJsonRoot, false)

        // Geometry is built outside the lock; only storing the result is synchronized, since
        // update reads mParsedDataMap on another thread.
        val item = NTTrafficCongestionItem(vicsGroup, probeGroup)

        synchronized(this) {
            mParsedDataMap[task] = item
        }
    }

    /**
     * Rendering用のモデルを生成します。
     * @param root 渋滞情報
     * @param isVics true: VICS渋滞情報/false: Probe渋滞情報
     * @return 渋滞オブジェクトたちのグループ
     */
    private fun createCongestionGroup(
        root: NTAbstractGeoJsonRoot?,
        isVics: Boolean,
    ): CongestionGeometryRegistry? {
        // A missing GeoJSON root yields a null group; updateTargetRenderable then finds no label
        // and creates no renderables for that source.
        root ?: return null
        val group = CongestionGeometryRegistry()

        // 生データリストから渋滞情報を生成
        val labelDataMap = HashMap<NTTrafficCongestionDataKey, MutableList<List<Double>>>()
        // Only multi-line-string features are converted; other feature types are ignored.
        root.geoJsonFeatureList.filterIsInstance<NTTrafficCongestionMultiLineStringFeature>().forEach { feature ->
            val congestionProperty = feature.trafficCongestionProperty
            val trafficCongestionData = convertCongestionPropertyToData(congestionProperty)
            val jamType = trafficCongestionData.jamType
            when (jamType) {
                // Only these three levels become geometry; FINE and any other level are dropped.
                CongestionLevel.SUPER_CONGESTION, CongestionLevel.CONGESTION, CongestionLevel.JAM -> {
                    val key = NTTrafficCongestionDataKey(trafficCongestionData)
                    val rawLocationList = feature.multiLineStringGeometry.rawLocationList

                    // Geometries use lineId 0, while renderables later pass their style index as
                    // lineId.
                    val priority = calcPriority(
                        isVics = isVics,
                        detailRoadType = trafficCongestionData.detailRoadType,
                        jamType = jamType,
                        lineId = 0,
                    )
                    // Each geometry gets this helper as its click listener, which forwards to
                    // onTrafficCongestionClickListener.
                    group.addGeometry(
                        key,
                        CongestionGeometry(
                            mMapGLContext,
                            trafficCongestionData,
                            this,
                            rawLocationList,
                            priority,
                        ),
                    )

                    // All features with equal keys have their coordinates appended into one list,
                    // which becomes a single label line for that key.
                    if (!labelDataMap.containsKey(key)) {
                        labelDataMap[key] = mutableListOf<List<Double>>().apply {
                            addAll(rawLocationList)
                        }
                    } else {
                        labelDataMap[key]?.addAll(rawLocationList)
                    }
                }
                else -> Unit
            }
        }

        // ラベルの設定
        labelDataMap.forEach { (key, locationList) ->
            group.putLabel(key, LineGeometry2(locationList))
        }

        return group
    }

    /**
     * 渋滞情報のプロパティを渋滞データに変換します。
     * @param congestionProperty 渋滞情報
     * @return 渋滞データ
     */
    private fun convertCongestionPropertyToData(congestionProperty: NTTrafficCongestionProperty): NTTrafficCongestionData {
        val builder = NTTrafficCongestionData.builder()
        // The same roadType code sets both the coarse grade and the detailed class.
        builder.roadType(RoadGrade.fromCode(congestionProperty.roadType))
        builder.detailRoadType(RoadClass.fromCode(congestionProperty.roadType))
        builder.roadName(congestionProperty.roadName)
        // The congestion level is derived from both the jam type and the level fields.
        builder.jamType(CongestionLevel.fromLevels(congestionProperty.jamType, congestionProperty.level))
        builder.fromName(congestionProperty.fromName)
        builder.toName(congestionProperty.toName)
        builder.length(congestionProperty.length)
        builder.travelTime(congestionProperty.travelTime)
        return builder.build()
    }

    /**
     * 渋滞の優先表示度を計算.
     * @param isVics VICSならtrue、PROBEの場合はfalseを指定
     * @param detailRoadType 詳細道路種別
     * @param jamType 渋滞種類
     * @param lineId 線のID
     * @return 優先表示度
     */
    private fun calcPriority(
        isVics: Boolean,
        detailRoadType: RoadClass,
        jamType: CongestionLevel,
        lineId: Long,
    ): Long {
        // Sum of class, source and level parts plus the line id. For example, PROBE NATIONAL JAM
        // with index 1 gives 400 + 1000 + 20 + 1 = 1421.
        val priority = getDetailRoadTypePriority(detailRoadType)
        val shiftBit = if (isVics) VICS_PRIORITY else PROBE_PRIORITY
        val shiftBitJumpUp = getJamTypePriority(jamType)
        return priority + shiftBit + shiftBitJumpUp + lineId
    }

    /**
     * 道路種別の優先表示度を取得する.
     * @param detailRoadType 詳細道路種別
     */
    private fun getDetailRoadTypePriority(detailRoadType: RoadClass?): Int =
        when (detailRoadType) {
            // Higher road classes get larger values, so express lines outrank minor roads within
            // the same source and level.
            RoadClass.MINOR -> 100
            RoadClass.PREFECTURE -> 200
            RoadClass.MAJOR_LOCAL -> 300
            RoadClass.NATIONAL -> 400
            RoadClass.EXPRESS -> 500
            else -> 0
        }

    /**
     * 渋滞レベルの優先表示度を取得する.
     * @param jamType 渋滞種類
     */
    private fun getJamTypePriority(jamType: CongestionLevel?): Int =
        when (jamType) {
            // Each step up in congestion adds 10, which stays below the 100 gap between road
            // classes.
            CongestionLevel.FINE -> 10
            CongestionLevel.JAM -> 20
            CongestionLevel.CONGESTION -> 30
            CongestionLevel.SUPER_CONGESTION -> 40
            else -> 0
        }

    /**
     * 解析タスクが存在するか判定.
     * @param mesh メッシュコード
     * @return true:存在する/false:しない
     */
    private fun hasParseTaskList(mesh: String): Boolean {
        // Linear scan over pending tasks; TextUtils.equals treats two nulls as equal.
        if (mParseTaskList.isEmpty()) {
            return false
        }
        for (item in mParseTaskList) {
            if (TextUtils.equals(item.mesh, mesh)) {
                return true
            }
        }
        return false
    }

    /**
     * 不要な解析タスクを削除.
     * @param requestId リクエストID
     * @param meshList メッシュリスト
     */
    @Synchronized
    private fun checkParseTaskList(requestId: Long, meshList: List<String>) {
        // The early return skips removeAll when the list is already empty.
        if (mParseTaskList.isEmpty()) {
            return
        }
        // Drops tasks from an older request or for meshes no longer shown. For example, a task
        // tagged 5 is removed when update runs with request 6. A task already being parsed can be
        // dropped here; its result still arrives and is destroyed in checkParsedTask.
        mParseTaskList.removeAll { item ->
            requestId != item.requestId || !meshList.contains(item.mesh)
        }
    }

    /**
     * 解析済みのデータがあればキャッシュに格納.
     * @param requestId リクエストID
     */
    @Synchronized
    private fun checkParsedTask(
        requestId: Long,
        graphicContext: GraphicContext,
    ) {
        // Results exist only after a parse started by tryParseItem, which also set this flag.
        if (!mIsParseBusy) {
            return
        }
        if (mParsedDataMap.isEmpty()) {
            return
        }
        // Results for the current request go into the cache, which may evict other items into
        // removedItemMap. Results for other requests are destroyed. Each task is removed from the
        // list either way.
        for ((request, item) in mParsedDataMap) {
            if (request.requestId == requestId) {
                mItemCache.put(request.mesh, item)
            } else {
                item.destroy(graphicContext)
            }
            mParseTaskList.remove(request)
        }
        mParsedDataMap.clear()
        // Clearing the flag here lets tryParseItem start the next task in the same update.
        mIsParseBusy = false
    }

    /**
     * Builds or reuses one renderable per style for each drawable level, keyed by mesh, class,
     * level, source and style index. Every renderable it handles goes into the current DataSource.
     */
    @Synchronized
    private fun updateTargetRenderable(
        graphicContext: GraphicContext,
        mesh: String,
        detailRoadType: RoadClass,
        data: CongestionGeometryRegistry?,
        styleList: Map<CongestionLevel, List<StrokeStyle>>,
        targetString: String,
        opacity: Float,
        worldToPixelScale: PointF,
        offset: Float,
    ) {
        // Each level is looked up in the group through a key made of class and level. A missing
        // group or label yields no new renderables.
        for (jamType in DRAWABLE_JAM_FILTER_LIST) {
            val dataKey = mesh + detailRoadType.toString() + jamType.toString() + targetString
            val congestionDataKey = NTTrafficCongestionDataKey(
                detailRoadType,
                jamType,
            )
            val label = data?.getLabel(congestionDataKey)
            // A level with no styles produces nothing, not even click segments.
            val builderList = styleList[jamType]
            var index = 0L
            builderList?.forEach { builder ->
                val renderableKey = dataKey + index.toString()
                // Renderables are stored on the cached item, so their lifetime follows the item.
                val item = mItemCache.get(mesh)
                val renderable = item?.getRenderable(renderableKey)
                // A stored renderable is restyled each update with the current height, opacity and
                // anchor before being put in the source.
                if (renderable != null) {
                    // 既にストアされたRenderableなら、再利用.
                    builder.applyMaterial(renderable.materialInstance)
                    renderable.materialInstance.setHeight(offset)
                    renderable.materialInstance.setOpacity(opacity)
                    renderable.materialInstance.setAnchor(worldToPixelScale)
                    builder.applyRenderable(renderable)
                    dynamicDataSource.putRenderable(renderableKey, renderable)
                } else {
                    // 新規作成.
                    val newRenderable = label?.let {
                        // A new renderable needs both a label and a material; if createMaterial
                        // returns null, that style is skipped this update.
                        val newMaterial = builder.createMaterial(graphicContext)
                        newMaterial?.setHeight(offset)
                        newMaterial?.setOpacity(opacity)
                        newMaterial?.setAnchor(worldToPixelScale)

                        newMaterial?.let {
                            // The style index is used as lineId, so later styles of the same line
                            // get higher priority.
                            val priority = calcPriority(TARGET_STRING_VICS == targetString, detailRoadType, jamType, index)
                            LineRenderable2(
                                label,
                                it,
                                priority,
                            )
                        }
                    }

                    if (newRenderable != null) {
                        builder.applyRenderable(newRenderable)
                        dynamicDataSource.putRenderable(renderableKey, newRenderable)
                        // Stored on the item so later updates take the reuse path instead of
                        // creating materials again.
                        mItemCache.get(mesh)?.addRenderable(renderableKey, newRenderable)
                    }
                }

                // 先頭のスタイルのみ判定線を登録
                if (index == 0L) {
                    // Click segments are registered only for the first style of VICS lines, only
                    // when clickable, and only if that renderable reached the source this update.
                    if (isClickable) {
                        // 押下検知用の判定線の更新
                        if (TARGET_STRING_VICS == targetString) {
                            // The segment keys omit the style index, and subIndex runs across all
                            // geometries and segments of the key.
                            if (dynamicDataSource.hasRenderable(renderableKey)) {
                                var subIndex = 0L
                                data?.getGeometries(congestionDataKey)?.forEach { congestionGeometry ->
                                    congestionGeometry.segments.forEach { segment ->
                                        val subKey = dataKey + subIndex
                                        // The shift converts height into the line's left shift by
                                        // dividing by the smaller scale axis. For example, offset
                                        // 4 with scale (2, 3) gives 2.
                                        segment.setLineLeftShift2(offset.toDouble() / min(worldToPixelScale.x, worldToPixelScale.y))
                                        dynamicDataSource.putCollidable(subKey, segment)
                                        subIndex++
                                    }
                                }
                            }
                        }
                    }
                }
                // Advances to the next style, which changes both the renderable key and the
                // priority.
                index++
            }
        }
    }

    /**
     * Called by CongestionGeometry on a tap and forwarded to the manager unchanged, nulls
     * included.
     */
    override fun onTrafficCongestionClickListener(data: NTTrafficCongestionData?, location: NTGeoLocation?) {
        mTrafficInfoManager.onCongestionClick(data, location)
    }
}
