/*
 * Shows roadside-tree data on the map in two forms: a stroked line layer at tile zoom 15 up to but
 * not including 17, and 3D tree models at 17 and above. Each synchronized updateCamera call runs
 * the work in order. It checks the condition and zoom, makes sure meta info is present, and works
 * out the visible mesh names with a camera moved into the data datum. It then diffs the shown sets
 * against the cached items, turns cached loader data into tasks, and hands one task at a time to a
 * single-thread executor that builds an item and invalidates the map. requestId works as a
 * generation token: clearCache resets it, and any item built under an older id is dropped instead
 * of cached.
 */
package com.sysazo.components.map3.render.manager.roadsidetree

import app.layer.StrokeSolidStyle
import app.map.MapCamera
import app.map.MapLayerController
import app.map.RenderContext
import app.render.gl.GraphicContext
import callout.TrafficTypes
import com.sysazo.components.common.location.NTDatum
import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.common.location.NTLocationUtil
import com.sysazo.components.map3.options.access.loader.INTRoadsideTreeLoader
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.NTRoadsideTreeMetaInfo
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.parse.NTRoadsideTreeStatus
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.parse.NTRoadsideTreeType
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.parse.getRoadsideTree3DModelType
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.request.NTRoadsideTreeMainRequestParam
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.request.NTRoadsideTreeMetaRequestParam
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.request.NTRoadsideTreeMetaRequestResult
import com.sysazo.components.map3.render.manager.NTAbstractGLManager
import com.sysazo.components.map3.render.manager.roadsidetree.type.NTRoadside3DTree
import com.sysazo.components.map3.render.manager.roadsidetree.type.NTRoadside3DTreeGlb
import com.sysazo.components.map3.render.manager.roadsidetree.type.NTRoadsideTreeItem
import com.sysazo.components.map3.render.manager.roadsidetree.type.NTRoadsideTreeLoadTask
import com.sysazo.components.map3.render.manager.roadsidetree.type.NTRoadsideTreeMultiSegment
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera
import com.sysazo.components.map3.util.LruCache
import map.roadside.RoadsideTreeLayer
import map.roadside.RoadsideTreeMultiSegmentLayer
import java.io.FileNotFoundException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 緑道データレイヤと3D街路樹レイヤを管理します.
 *
 * @param mapGLContext        地図GLコンテキスト.
 * @param loader              緑道座標用ローダー.
 */

class NTRoadsideTreeManager(
    private val mapGLContext: MapLayerController,
    loader: INTRoadsideTreeLoader
) : NTAbstractGLManager(mapGLContext) {

    /**
     * Constants shared by every instance; the zoom bounds also drive the alpha curve in
     * update3DTreesAlpha.
     */
    companion object {
        /** 緑道のデータのタイルのスケール. */
        private const val REQUEST_SCALE = 3

        /** 表示する緑道のズームレベル許容範囲.  */
        private const val MIN_ZOOM_LEVEL = 15.0f
        /**
         * Used as an inclusive range in isValidZoom, and MAX_ZOOM_LEVEL - 2 (19) is where the 3D
         * alpha reaches its minimum.
         */
        private const val MAX_ZOOM_LEVEL = 21.0f

        /** 緑道3D木の半透明 最低アルファ値.  */
        private const val THREE_D_TREE_MIN_ALPHA = 0.4f

        /** 緑道3D木の半透明 最高アルファ値.  */
        private const val THREE_D_TREE_MAX_ALPHA = 0.75f

        /** 対象エリア名. */
        private const val AREA_NAME = "kanto"

        /** 緑道のデータの測地系. */
        private val ROADSIDE_TREE_DATUM = NTDatum.WGS84

        /** 初期キャッシュ数. */
        private const val DEFAULT_CACHE_SIZE = 1

        /**
         * Sentinel meaning no generation is active; real ids come from System.nanoTime() in
         * updateRoadsideTree.
         */
        private const val NO_REQUEST_ID = -1L
    }

    /** 緑道座標用ローダー. */
    private val roadsideTreeLoader = loader

    /** 緑道レイヤ設定. */
    private var condition: NTRoadsideTreeCondition? = null
    /** 緑道のデータキャッシュ. */
    private var drawDataCache = LruCache<String, NTRoadsideTreeItem>(DEFAULT_CACHE_SIZE)
        .apply {
            // Eviction hook so that native segment data of items pushed out of the cache is
            // released.
            setListener(object : LruCache.LeaveListener<String, NTRoadsideTreeItem> {
                override fun onLeavedEntry(entry: MutableMap.MutableEntry<String, NTRoadsideTreeItem?>) {
                    // Only the multi-segment is destroyed here; the item's 3D tree list is left
                    // alone.
                    entry.value?.multiSegment?.destroy()
                }
            })
        }

    /** 緑道レイヤ. */
    private lateinit var treeLineLayer: RoadsideTreeMultiSegmentLayer
    /** 緑道3Dモデルレイヤ. */
    private lateinit var tree3DLayer: RoadsideTreeLayer

    /** 現在表示しているデータ情報. */
    private val showLineSet = mutableSetOf<NTRoadsideTreeMultiSegment>()
    /** リクエスト直後に描画に追加するデータ情報. */
    private val addLineSet = mutableSetOf<NTRoadsideTreeMultiSegment>()
    /** カメラの移動で重複しないよう、呼び出す毎に作成し直す削除するデータ情報. */
    private val removeLineSet = mutableSetOf<NTRoadsideTreeMultiSegment>()

    /** 現在表示している 3D木 情報. */
    private val show3DTreeSet = mutableSetOf<NTRoadside3DTree>()
    /** リクエスト直後に描画に追加する 3D木 情報. */
    private val add3DTreeSet = mutableSetOf<NTRoadside3DTree>()
    /** カメラの移動で重複しないよう、呼び出す毎に作成し直す削除する 3D木 情報. */
    private val remove3DTreeSet = mutableSetOf<NTRoadside3DTree>()

    /** マルチスレッドで緑道データ作成の同期処理用. */
    private val createExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /** 作成中の緑道ロードタスク. */
    private var creatingTask: NTRoadsideTreeLoadTask? = null
    /** 緑道ロードタスクのキューリスト. */
    private val createTaskList = mutableSetOf<NTRoadsideTreeLoadTask>()

    /** 3D木のglb. */
    private val treeGlbMap = mutableMapOf<TrafficTypes.RoadsideTreeStyle, NTRoadside3DTreeGlb>()

    /** 作成処理多重起動防止用フラグ. */
    @Volatile
    private var isCreatorBusy = false

    /** 緑道のメタ情報. */
    private var metaResult: NTRoadsideTreeMetaRequestResult? = null

    /** リクエストID.
     * キャッシュクリアしたタイミングでNO_REQUEST_IDで初期化. */
    private var requestId = NO_REQUEST_ID

    /** リクエスト日時. */
    private var requestDate = Date()

    /** 街路樹の座標計算用カメラ. */
    private val calculationCamera: NTNvProjectionCamera = MapCamera()

    /** 今年. */
    private var requestYear : Int

    /**
     * The year is read once from requestDate, so meta requests use the construction-time year for
     * the whole life of the manager.
     */
    init {
        val calendar = Calendar.getInstance().apply { time = requestDate }
        requestYear = calendar.get(Calendar.YEAR)
    }

    /**
     * Layers come from the base class helper and must be fetched here, before any update touches
     * the lateinit fields.
     */
    override fun init() {
        treeLineLayer = glLayerHelper.roadsideTreeMultiSegmentLayer
        tree3DLayer = glLayerHelper.roadsideTreeLayer

        // Stroke width is the display density times 3; the colour literal is a Long and is
        // converted because it exceeds Int.MAX_VALUE.
        val density = mapGLContext.resources.displayMetrics.density * 3
        treeLineLayer.setConfig(StrokeSolidStyle(density, 0xFFC7E396.toInt()))
    }

    /**
     * Full teardown: cache and shown items are cleared, loaded models are destroyed, and the
     * executor is shut down so tryCreateRoadsideTreeItem schedules nothing more.
     */
    @Synchronized
    override fun onDestroy() {
        clearCache()
        for (glb in treeGlbMap.values) {
            glb.destroy()
        }
        createExecutor.shutdown()
        super.onDestroy()
    }

    /**
     * Unlike onDestroy and onUnload, stopping keeps the loaded models and the executor, so a later
     * update can rebuild from the loader.
     */
    override fun onStop() {
        clearCache()
        super.onStop()
    }

    /**
     * Models are unloaded, destroyed and removed from the map, so getGlbByTreeType reads them from
     * assets again on the next build.
     */
    @Synchronized
    override fun onUnload() {
        clearCache()

        for (glb in treeGlbMap.values) {
            glb.unload()
            glb.destroy()
        }
        treeGlbMap.clear()

        super.onUnload()
    }

    @Synchronized
    fun setCondition(condition: NTRoadsideTreeCondition?) {

        // Passing the current condition again is a no-op, so listeners and the cache are kept.
        if (condition == this.condition) return

        // The previous condition's listener is detached so its later status changes no longer
        // reach this manager.
        this.condition?.apply{
            setOnStatusChangeListener(null)
        }
        condition?.apply{
            // Status changes may arrive on another thread, so clearing takes the manager's lock,
            // while invalidate is called outside it.
            setOnStatusChangeListener(object : NTRoadsideTreeCondition.NTOnRoadsideTreeStatusChangeListener {
                override fun onChangeStatus(shouldCacheClear: Boolean) {
                    synchronized(this@NTRoadsideTreeManager) {
                        if (shouldCacheClear) {
                            clearCache()
                        }
                    }
                    invalidate()
                }
            })
        }

        this.condition = condition
        // A new condition always starts a new generation: cached items and queued tasks are
        // dropped and a redraw is requested.
        clearCache()
        invalidate()
    }

    @Synchronized
    override fun updateCamera(gc: GraphicContext?, rc: RenderContext?) {
        // Null contexts are ignored without touching the shown items.
        if (gc == null || rc == null) return

        // An invalid condition or zoom only hides what is shown; the data cache is kept so
        // returning to a valid zoom reuses it.
        if (!isValidCondition() || !isValidZoom(rc.camera.tileZoomLevel)) {
            clearShowItems()
            return
        }
        updateRoadsideTree(rc)
    }

    /**
     * 緑道のキャッシュを削除します.
     */
    private fun clearCache() {
        // Resetting the id makes any task running on the executor discard its result, and the next
        // update assigns a fresh id.
        requestId = NO_REQUEST_ID
        createTaskList.clear()
        // Shown items are removed from the layers before clearDrawCache destroys their segments.
        clearShowItems()
        clearDrawCache()
    }

    /**
     * 緑道のデータキャッシュを削除します.
     */
    private fun clearDrawCache() {
        // removeLineSet is reused as scratch here to collect segments to destroy after the cache
        // is emptied; it is cleared again at the end.
        drawDataCache.values.forEach { item ->
            item.multiSegment?.let {
                removeLineSet.add(it)
            }
        }
        drawDataCache.clear()
        removeLineSet.forEach { it.destroy() }
        removeLineSet.clear()
    }

    /**
     * 緑道の描画データを削除します.
     */
    private fun clearShowItems() {
        this.showLineSet.forEach { treeLineLayer.removeSegment(it) }
        this.showLineSet.clear()
        this.show3DTreeSet.forEach { tree3DLayer.removeTree(it) }
        this.show3DTreeSet.clear()
    }

    /**
     * 街路樹の描画データ作成
     *
     * @param requestId リクエストID.
     * @param condition 緑道設定情報.
     */
    private fun createRoadsideTreeItem(requestId: Long, condition: NTRoadsideTreeCondition) {
        // Runs on the executor thread; shared state is touched only inside the synchronized
        // blocks, and the building in between runs without the lock.
        val createTask: NTRoadsideTreeLoadTask?
        synchronized(this) {
            // A stale id means the cache was cleared after this run was scheduled, so nothing is
            // built.
            if (this.requestId != requestId) {
                return
            }
            if (createTaskList.isEmpty()) {
                return
            }
            // mutableSetOf keeps insertion order, so the oldest queued task is built first.
            createTask = createTaskList.firstOrNull()
            creatingTask = createTask
        }

        // A task queued under an earlier generation is removed from the queue without being built.
        if (createTask == null || requestId != createTask.requestId) {
            synchronized(this) { createTaskList.remove(createTask) }
            return
        }

        // Without meta info nothing is built and the task stays queued.
        val metaInfo = metaResult?.metaInfo ?: return

        // All lines of the task's data go into one multi-segment, which the line layer adds or
        // removes as a unit.
        val multiSegment = NTRoadsideTreeMultiSegment().also {
            createTask.info.lineDataList.forEach { lineData ->
                it.addSegment(lineData.locations)
            }
        }

        val tree3DList = mutableListOf<NTRoadside3DTree>()
        createTask.info.pointDataList.forEach { pointData ->
            val score = pointData.score
            // Score selects the model opacity, e.g. score 2 gives 0.2f; any other score skips the
            // point.
            val opacity = when (score) {
                1 -> 0.18f
                2 -> 0.2f
                3 -> 0.23f
                else -> return@forEach
            }
            // A point is also skipped when it has no tree type, when the meta info has no season
            // data giving a status for requestDate, or when its model cannot be loaded.
            val treeType = pointData.treeType ?: return@forEach
            val status = getTreeStatus(treeType, metaInfo) ?: return@forEach
            val style = getRoadsideTree3DModelType(treeType, status)
            val glb = getGlbByTreeType(condition, style) ?: return@forEach

            tree3DList.add(
                NTRoadside3DTree(
                    pointData.location,
                    opacity,
                    0.0f,
                    glb
                )
            )
        }

        val item = NTRoadsideTreeItem(multiSegment, tree3DList)

        // The item is committed under the lock only if the generation is unchanged; otherwise its
        // segment is destroyed at once. The put may evict an older entry and trigger the leave
        // listener.
        synchronized(this) {
            if (this.requestId == requestId) {
                drawDataCache.put(createTask.meshName, item)
            } else {
                item.multiSegment?.destroy()
            }
            createTaskList.remove(createTask)
            creatingTask = null
        }
    }

    /**
     * メタリクエストをする.
     */
    private fun fetchMetaRequestIfNeeded() {
        // No request is made while the loader reports the held meta serial as the latest.
        val latestMetaInfoResult = metaResult
        if (latestMetaInfoResult != null &&
            roadsideTreeLoader.isLatestMeta(latestMetaInfoResult.metaInfo.serial)) {
            return
        }

        val param = NTRoadsideTreeMetaRequestParam(
            areaName = AREA_NAME,
            year = requestYear
        )
        val metaCacheData = roadsideTreeLoader.getMetaCacheData(param)
        // Cached meta is used at once; otherwise a request is queued and a later update checks the
        // loader cache again.
        if (metaCacheData != null) {
            metaResult = metaCacheData
        } else {
            roadsideTreeLoader.addMetaRequestQueue(param)
        }
    }

    /**
     * 緑道のデータをリクエスト.
     *
     * @param requestId リクエストID.
     * @param meshList メッシュリスト.
     */
    private fun fetchRoadsideTreeIfNeeded(requestId: Long, meshList: List<String>) {
        // Main data is only fetched once meta exists, because building items needs it.
        if (metaResult == null) return

        meshList.forEach { meshName ->
            val param = NTRoadsideTreeMainRequestParam(meshName)
            // Meshes already built or already queued are skipped; loader-cached data becomes a
            // task under the current id, otherwise a load is queued and picked up on a later
            // update.
            if (!drawDataCache.containsKey(meshName) && !hasCreateTaskList(meshName)) {
                val cacheData = roadsideTreeLoader.getMainCacheData(param)
                if (cacheData != null) {
                    createTaskList.add(
                        NTRoadsideTreeLoadTask(requestId, cacheData)
                    )
                } else {
                    roadsideTreeLoader.addMainRequestQueue(param)
                }
            }
        }
    }

    /**
     * データDatum → エリアDatum と逆の場合の変換.
     */
    private fun getDataDatumLocation(
        location: NTGeoLocation,
        mapDatum: NTDatum,
        dataDatum: NTDatum
    ): NTGeoLocation {
        // Same datum returns the input unchanged; Tokyo map with WGS84 data uses
        // changedLocationWGS and the reverse uses changedLocationTokyo.
        if(mapDatum == dataDatum) {
            return location
        } else if (mapDatum == NTDatum.TOKYO && dataDatum == NTDatum.WGS84) {
            return NTLocationUtil.changedLocationWGS(location)
        } else if (mapDatum == NTDatum.WGS84 && dataDatum == NTDatum.TOKYO) {
            return NTLocationUtil.changedLocationTokyo(location)
        }
        // Any other datum pair yields a default-constructed location.
        return NTGeoLocation()
    }

    /**
     * アセットから街路樹の3Dデータを読み込みます。
     * @return 3Dデータ
     */
    @Synchronized
    private fun getGlbByTreeType(
        condition: NTRoadsideTreeCondition,
        treeType: TrafficTypes.RoadsideTreeStyle): NTRoadside3DTreeGlb? {
        // Models are cached per style; the method is synchronized because the executor thread
        // calls it while onUnload may clear the map.
        treeGlbMap[treeType]?.let {
            return it
        }

        val treeFilePath = condition.treeModelMap[treeType]
        // No context or a null or blank path returns null, and that style's points are skipped.
        val context = condition.context ?: return null
        if (treeFilePath.isNullOrBlank()) return null

        return try {
            val bytes = context.assets.open(treeFilePath).use { inputStream ->
                inputStream.readBytes()
            }
            NTRoadside3DTreeGlb(bytes).also {
                treeGlbMap[treeType] = it
            }
        } catch (ex: FileNotFoundException) {
            null
        }
    }

    /**
     * 指定の樹木種別の状態を取得する.
     * @param type 樹木種別
     * @param info 緑道のメタ情報
     */
    private fun getTreeStatus(
        type: NTRoadsideTreeType,
        info: NTRoadsideTreeMetaInfo): NTRoadsideTreeStatus? {
        // Tree types absent from the season map have no status, and their points are skipped.
        val data = info.seasonDataMap[type]?: return null

        return data.judgeTreeStatus (requestDate)
    }

    /**
     * 項目が作成待ちに存在しているか.
     *
     * @param meshName 検索するメッシュ名.
     * @return 存在していれば true.
     */
    private fun hasCreateTaskList(meshName: String): Boolean {
        // Linear scan over queued tasks, comparing mesh names.
        createTaskList.forEach { createTask ->
            if (meshName == createTask.meshName) {
                return true
            }
        }
        return false
    }

    /**
     * 緑道設定情報が有効化チェック.
     *
     * @return 有効化.
     */
    private fun isValidCondition(): Boolean {
        // A condition counts as valid only when visible and when it has at least one tree model.
        return condition?.let {
            it.isVisible && it.treeModelMap.isNotEmpty()
        } ?: false
    }

    /**
     * 緑道のズームチェック.
     *
     * @param zoomLevel 現在設定されているズームレベル.
     * @return 有効化.
     */
    private fun isValidZoom(zoomLevel: Float): Boolean {
        // Both the manager's fixed range (15 to 21 inclusive) and the condition's own zoom check
        // must pass.
        return condition?.let {
            zoomLevel in MIN_ZOOM_LEVEL..MAX_ZOOM_LEVEL && it.isValidZoom(zoomLevel)
        } ?: false
    }

    /**
     * 作成予約されている街路樹情報を作成します.
     *
     * @param requestId リクエストID.
     */
    private fun tryCreateRoadsideTreeItem(requestId: Long) {

        // The condition is captured now, so the build uses the condition current at scheduling
        // time.
        val conditionInfo = condition ?: return
        // The volatile busy flag keeps at most one build queued on the executor.
        if (isCreatorBusy || createTaskList.isEmpty() || createExecutor.isShutdown) return

        // After each build, invalidate triggers another camera update, which schedules the next
        // queued task, so the queue drains one task per update.
        isCreatorBusy = true
        createExecutor.execute {
            createRoadsideTreeItem(requestId, conditionInfo)
            isCreatorBusy = false
            invalidate()
        }
    }

    /**
     * 3D街路樹のアルファ値を更新.
     *
     * @param zoomLevel 変更後 ズーム.
     */
    private fun update3DTreesAlpha(zoomLevel: Float) {
        // diffValue is 0.35; at zoom 18.5 alpha is 0.75 - 0.5 × 0.35 = 0.575, and zoom 17 gives
        // 1.1, clamped to 0.75.
        val diffValue = (THREE_D_TREE_MAX_ALPHA - THREE_D_TREE_MIN_ALPHA)
        // ズーム18で最高アルファ値、ズーム19より大きいと最低アルファ値
        val alpha = if (zoomLevel > MAX_ZOOM_LEVEL - 2) THREE_D_TREE_MIN_ALPHA else ((zoomLevel.toDouble() - 18.0) * -diffValue + THREE_D_TREE_MAX_ALPHA).toFloat()
            .coerceIn(THREE_D_TREE_MIN_ALPHA, THREE_D_TREE_MAX_ALPHA)
        // Alpha is set on the whole 3D layer, not per tree.
        tree3DLayer.setAlpha(alpha)
    }

    /**
     * 街路樹の表示を更新.
     *
     * @param camera 地図カメラ.
     * @param meshList 描画対象のキーリスト.
     */
    private fun updateItems(camera: MapCamera, meshList: List<String>) {
        // The two zoom ranges do not overlap, so lines and 3D trees are never shown together.
        updateLines(camera, meshList)
        update3DTrees(camera, meshList)
    }

    /**
     * 緑道レイヤの表示を更新.
     *
     * @param camera 地図カメラ.
     * @param meshList 描画対象のキーリスト.
     */
    private fun updateLines(camera: MapCamera, meshList: List<String>) {
        // 削除するデータを設定
        removeLineSet.clear()
        // Every shown segment starts as a removal candidate, and those still wanted are taken out
        // below.
        removeLineSet.addAll(showLineSet)

        // 追加するデータを設定
        addLineSet.clear()
        // Lines are shown only from tile zoom 15 up to, but not including, 17.
        if (camera.tileZoomLevel >= 15 && camera.tileZoomLevel < 17) {
            meshList.forEach { meshName ->
                drawDataCache[meshName]?.let {
                    it.multiSegment?.let {
                        addLineSet.add(it)
                    }
                }
            }
        }
        // 削除・追加両方にあるものは変化がないので削除・追加する必要が無い
        removeLineSet.removeAll(addLineSet)
        // Example: shown {A,B} and wanted {B,C} leave remove {A} and add {C}, so B stays in the
        // layer untouched.
        addLineSet.removeAll(showLineSet)

        // 不要な緑道を削除
        removeLineSet.forEach { treeLineLayer.removeSegment(it) }
        // 未描画の緑道を追加
        addLineSet.forEach { treeLineLayer.addSegment(it) }

        // 描画済み緑道に削除を反映・追加
        showLineSet.removeAll(removeLineSet)
        // showLineSet ends equal to the wanted set, which the next call diffs against.
        showLineSet.addAll(addLineSet)
    }

    /**
     * 3D緑道 木の表示を更新.
     *
     * @param camera 地図カメラ.
     * @param meshList 描画対象のキーリスト.
     */
    private fun update3DTrees(camera: MapCamera, meshList: List<String>) {

        // 削除するデータを設定
        remove3DTreeSet.clear()
        // Same diff as updateLines, applied to individual trees instead of whole segments.
        remove3DTreeSet.addAll(show3DTreeSet)

        // 追加するデータを設定
        add3DTreeSet.clear()
        // 3D trees are shown from tile zoom 17 upward.
        if ((camera.tileZoomLevel >= 17)) {
            meshList.forEach { meshName ->
                drawDataCache[meshName]?.tree3DList?.apply {
                    if (this.isNotEmpty()) {
                        add3DTreeSet.addAll(this)
                    }
                }
            }
        }

        // 削除・追加両方にあるものは変化がないので削除・追加する必要が無い
        remove3DTreeSet.removeAll(add3DTreeSet)
        // Trees already in the layer are not added twice.
        add3DTreeSet.removeAll(show3DTreeSet)

        // 不要な緑道を削除
        remove3DTreeSet.forEach { tree -> tree3DLayer.removeTree(tree) }
        // 未描画の緑道を追加
        add3DTreeSet.forEach { tree -> tree3DLayer.addTree(tree) }

        // 描画済み緑道に削除を反映・追加
        show3DTreeSet.removeAll(remove3DTreeSet)
        // show3DTreeSet now matches the wanted trees, for the next diff and for clearShowItems.
        show3DTreeSet.addAll(add3DTreeSet)
    }

    /**
     * 緑道の描画・リクエストを更新.
     *
     * @param renderContext 地図描画コンテキスト.
     */
    private fun updateRoadsideTree(renderContext: RenderContext) {
        // A new generation id is made lazily on the first update after a clear.
        if (requestId == NO_REQUEST_ID) {
            requestId = System.nanoTime()
        }

        fetchMetaRequestIfNeeded()

        val location = renderContext.camera.location
        // With no map datum set, WGS84 is assumed, which means no conversion.
        val mapDatum = renderContext.datumSettings.datum ?: ROADSIDE_TREE_DATUM

        val dataDatumLocation =
            getDataDatumLocation(location, mapDatum, ROADSIDE_TREE_DATUM)
        // A copy of the map camera is moved to the data datum and scaled by REQUEST_SCALE, so the
        // mesh names it computes match the data tiles.
        calculationCamera.set(renderContext.camera)
        calculationCamera.location = dataDatumLocation
        calculationCamera.setScaleInfoByTileZoomLevel(renderContext.camera.tileZoomLevel, REQUEST_SCALE)

        val meshList = calculationCamera.calcDrawRectMeshArray().toList()
        // With no meshes in view, shown items are left as they are.
        if (meshList.isEmpty()) {
            return
        }

        // The number of visible meshes is passed to the cache before items are looked up.
        drawDataCache.jumpUpCapacity(meshList.size)

        val camera = renderContext.camera

        // Shown items are updated from what is already cached; data fetched or built below appears
        // on a later update after invalidate.
        updateItems(camera, meshList)
        update3DTreesAlpha(camera.tileZoomLevel)
        fetchRoadsideTreeIfNeeded(requestId, meshList)

        // Creation is scheduled last so it sees the tasks just queued by
        // fetchRoadsideTreeIfNeeded.
        tryCreateRoadsideTreeItem(requestId)
    }
}
