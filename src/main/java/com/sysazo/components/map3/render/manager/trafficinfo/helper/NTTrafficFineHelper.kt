/*
 * Draws fine-grained road congestion lines for the meshes in view. Each update checks the meta
 * serial, takes mesh data from the loader's cache or queues a request, and parses one mesh at a
 * time on a single background thread. Finished results go into an LRU cache keyed by mesh, and
 * line renderables are built or reused for each road class and stroke style and set on the fine
 * layer. Shared state is guarded by the instance monitor, and the worker thread writes only
 * parsedDataMap under that lock. init must run before any method that touches fineLayer, or the
 * lateinit access throws.
 */
package com.sysazo.components.map3.render.manager.trafficinfo.helper

import android.text.TextUtils
import callout.TrafficTypes.CongestionLevel
import callout.TrafficTypes.RoadClass
import callout.TrafficTypes.RoadGrade
import app.layer.StrokeStyle
import app.map.MapLayerController
import app.render.gl.DataSource
import app.render.gl.DataSource2
import app.render.gl.EmptyDataSource
import app.render.gl.GraphicContext
import app.render.gl.LineRenderable2
import app.traffic.fine.TrafficFineGeometry
import app.traffic.fine.TrafficFineGeometryCache
import app.traffic.fine.TrafficFineLayer
import com.sysazo.components.map3.options.access.loader.INTTrafficFineLoader
import com.sysazo.components.map3.options.access.loader.common.value.trafficfine.parse.NTTrafficFineMultiLineStringFeature
import com.sysazo.components.map3.options.access.loader.common.value.trafficfine.parse.NTTrafficFineProperty
import com.sysazo.components.map3.options.access.loader.common.value.trafficfine.request.NTTrafficFineMainRequestParam
import com.sysazo.components.map3.options.access.loader.common.value.trafficfine.request.NTTrafficFineMetaRequestParam
import com.sysazo.components.map3.options.access.loader.common.value.trafficfine.request.NTTrafficFineMetaRequestResult
import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonRoot
import com.sysazo.components.map3.render.manager.trafficinfo.INTTrafficInfoManager
import com.sysazo.components.map3.render.manager.trafficinfo.NTTrafficFineData
import com.sysazo.components.map3.render.manager.trafficinfo.type.NTTrafficFineItem
import com.sysazo.components.map3.util.LruCache
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 詳細道路渋滞の描画を司るクラス.
 */
internal class NTTrafficFineHelper(private val mapGLContext: MapLayerController,
                                   private val trafficInfoManager: INTTrafficInfoManager,
                                   private val loader: INTTrafficFineLoader?) {

    companion object {
        private const val DEFAULT_CACHE_SIZE = 1
        /**
         * update multiplies the mesh count by this and truncates, so 9 meshes give a cache
         * capacity of 13; DEFAULT_CACHE_SIZE is only the starting capacity.
         */
        private const val DEFAULT_CACHE_JUMP_UP_SCALE = 1.5f

        /**
         * Used when roadTypeFilter is null or is a grade other than EXPRESS or ORDINARY.
         */
        private val ALL_DRAW_FILTER_LIST = listOf(
                RoadClass.EXPRESS,
                RoadClass.NATIONAL,
                RoadClass.MAJOR_LOCAL,
                RoadClass.PREFECTURE,
                RoadClass.MINOR)

        private val EXPRESS_DRAW_FILTER_LIST = listOf(RoadClass.EXPRESS)
        /**
         * Together with the express list this splits the full list, with no class in both.
         */
        private val ORDINARY_DRAW_FILTER_LIST = listOf(RoadClass.NATIONAL, RoadClass.MAJOR_LOCAL, RoadClass.PREFECTURE, RoadClass.MINOR)
    }

    /** 渋滞META情報データ */
    private var metaResult: NTTrafficFineMetaRequestResult? = null

    /** キャッシュデータ */
    private val itemCache = LruCache<String, NTTrafficFineItem>(DEFAULT_CACHE_SIZE)
    /**
     * Items evicted from itemCache wait here until updateRenderables destroys them, because the
     * eviction listener has no graphic context.
     */
    private val removedItemList = ArrayList<NTTrafficFineItem>()

    /** 描画用  */
    private val dataSource: DataSource2 = DataSource()

    /** ParseTask実行用スレッドプール */
    private val parseExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Scratch set rebuilt on each fetch, so a mesh listed twice is requested once.
     */
    private val requestMeshSet: HashSet<String> = hashSetOf()
    /**
     * Pending parses in FIFO order. Only the head is handed to the executor, and it stays listed
     * until checkParsedTask collects its result, so it is not requested again meanwhile.
     */
    private val parseTaskList = LinkedList<NTTrafficFineParseTask>()
    /**
     * Filled by the worker thread under the lock and drained on the next update.
     */
    private val parsedDataMap: HashMap<NTTrafficFineParseTask, NTTrafficFineItem> = hashMapOf()

    /** 描画レイヤ */
    private lateinit var fineLayer: TrafficFineLayer

    /** メインスレッド以外(parseExecutor)で動作中フラグ */
    private var isParseBusy = false

    /**
     * Null means every road class may be drawn.
     */
    private var roadTypeFilter: RoadGrade? = null
    /**
     * Starts empty, so nothing is drawn until a list is set.
     */
    private var showDetailRoadTypeList: List<RoadClass> = mutableListOf()
    /**
     * Line height is leftShift + variation * ratio, with separate values for express and other
     * roads.
     */
    private var ordinaryLeftShift: Float = 0f
    private var ordinaryVariation: Float = 0f
    private var expressLeftShift: Float = 0f
    private var expressVariation: Float = 0f

    /**
     * Each style gives one renderable per mesh and road class, and its index in the list is part
     * of the renderable key.
     */
    private val fineOrdinaryStyleList = mutableListOf<StrokeStyle>()
    private val fineExpressStyleList = mutableListOf<StrokeStyle>()

    /**
     * Eviction from the cache only queues the item; destruction happens later with a context.
     */
    init {
        itemCache.setListener(createOnLeavedItemCacheListener())
    }

    @Synchronized
    private fun checkParseTaskList(requestId: Long, meshList: List<String>) {
        if (parseTaskList.isEmpty()) return
        // Keeps only tasks of the current request whose mesh is still in view, so a panned-away or
        // superseded task is never parsed.
        parseTaskList.removeAll { !(it.requestId == requestId && meshList.contains(it.mesh)) }
    }

    /**
     * Runs on the update thread while the lock is held. A busy flag with an empty map means the
     * worker is still running, so nothing is collected yet.
     */
    private fun checkParsedTask(requestId: Long, graphicContext: GraphicContext) {
        // パース中でなければ何もしない
        if (!isParseBusy) return
        if (parsedDataMap.isEmpty()) return

        for ((parseTask, item) in parsedDataMap) {
            if (parseTask.requestId == requestId) {
                // put may evict an older mesh, which the listener moves to removedItemList.
                itemCache.put(parseTask.mesh, item)
            } else {
                // パース途中でrequestIdが変わったのだから消すべき
                item.destroy(graphicContext)
            }
            // Removing the task stops hasParseTaskList from blocking a refetch of this mesh later.
            parseTaskList.remove(parseTask)
        }
        parsedDataMap.clear()
        // Cleared only after collection, so tryParseItem starts the next task in the same update.
        isParseBusy = false
    }


    /**
     * jamType is fixed, so the road type code is the only input that differs between features.
     */
    private fun convertFinePropertyData(property: NTTrafficFineProperty): NTTrafficFineData {
        val builder = NTTrafficFineData.builder()
        builder.roadType(RoadGrade.fromCode(property.roadType))
        builder.detailRoadType(RoadClass.fromCode(property.roadType))
        builder.jamType(CongestionLevel.FINE)
        return builder.build()
    }

    /**
     * Runs on the parse thread. Geometry is built outside the lock, and only the map insert is
     * synchronized.
     */
    private fun createDrawData(task: NTTrafficFineParseTask) {
        val fineGroup = createFineGroup(task.vicsGeoJsonRoot)
        val cache = NTTrafficFineItem(fineGroup, task.mesh)

        synchronized(this@NTTrafficFineHelper) {
            parsedDataMap.put(task, cache)
        }
    }

    /**
     * Returns null for a null root, and also when no feature adds geometry.
     */
    private fun createFineGroup(root: NTAbstractGeoJsonRoot?): TrafficFineGeometryCache? {
        root ?: return null
        val group = TrafficFineGeometryCache()
        // 表示の違いなので詳細道路種別でグルーピングする
        val geometryMap = linkedMapOf<NTTrafficFineData, MutableList<List<Double>>>()

        root.geoJsonFeatureList.forEach {
            // Only multi-line-string features carry drawable lines; others are skipped.
            if (it !is NTTrafficFineMultiLineStringFeature) return@forEach
            val property = it.trafficFineProperty
            val fineData = convertFinePropertyData(property)

            val rawLocationList = it.multiLineStringGeometry.rawLocationList
            if (rawLocationList.isEmpty()) return@forEach
            if (geometryMap.containsKey(fineData)) {
                // Later features with an equal key are appended to the list stored for the first
                // one.
                geometryMap[fineData]?.addAll(rawLocationList)
            } else {
                geometryMap[fineData] = rawLocationList
            }
        }

        // One geometry per key, in first-seen order because the map is linked.
        geometryMap.entries.forEach {
            val trafficGeometry = TrafficFineGeometry(mapGLContext, it.key, it.value)
            group.add(trafficGeometry)
        }

        // A group with no geometries is returned as null, so the item is stored but never drawn.
        return if (!group.hasGeometries) null else group
    }

    private fun createOnLeavedItemCacheListener(): LruCache.LeaveListener<String, NTTrafficFineItem> =
            object : LruCache.LeaveListener<String, NTTrafficFineItem> {
                // Only defers the item, since destroying it needs a graphic context.
                override fun onLeavedEntry(entry: MutableMap.MutableEntry<String, NTTrafficFineItem>) {
                    val cacheData = entry.value
                    if (cacheData != null) removedItemList.add(cacheData)
                }
            }

    private fun fetchDataIfNeeded(requestId: Long, meshList: List<String>) {
        // Mesh data is not fetched until meta data exists.
        metaResult ?: return

        requestMeshSet.clear()
        val iterator = meshList.iterator()
        while (iterator.hasNext()) {
            val mesh = iterator.next()
            // Meshes already cached or already waiting for a parse are skipped.
            if (!itemCache.containsKey(mesh) && !hasParseTaskList(mesh)) {
                // 既にキャッシュ済み、又はこれから作成するものは除外
                requestMeshSet.add(mesh)
            }
        }

        if (requestMeshSet.isEmpty()) return

        val iterator2 = requestMeshSet.iterator()
        while (iterator2.hasNext()) {
            val mesh = iterator2.next()
            val param = NTTrafficFineMainRequestParam(mesh)
            val trafficFineLoader = loader

            val requestResult = trafficFineLoader?.getMainCacheData(param)
            // キャッシュがあれば展開
            if (requestResult != null) {
                val mainInfo = requestResult.mainInfo
                parseTaskList.add(NTTrafficFineParseTask(requestId, mesh, mainInfo.vicsFineGeoJsonRoot))
                invalidate()
            } else {
                // キューに追加
                trafficFineLoader?.addMainRequestQueue(param)
            }
        }
    }

    /**
     * Skips everything when the held serial is the latest. Otherwise it asks for meta by serial,
     * or with no serial on first use.
     */
    private fun fetchMetaRequestIfNeeded(graphicContext: GraphicContext) {
        val serialKey = metaResult?.metaInfo?.serial
        val loader = this@NTTrafficFineHelper.loader
        if (serialKey != null && loader?.isLatestMeta(serialKey) == true) {
            return
        }

        val param = if (serialKey == null) NTTrafficFineMetaRequestParam() else NTTrafficFineMetaRequestParam(serialKey)
        val requestResult = loader?.getMetaCacheData(param)

        if (requestResult != null) {
            val result = metaResult
            // If the held serial is S and the cache also returns S, nothing changes. A different
            // serial replaces the meta and drops every cached mesh, because they belong to the old
            // meta.
            if (result != null && serialKey == requestResult.metaInfo.serial) {
                // 同じものなら何もしない
                return
            }

            metaResult = requestResult
            clearCache(graphicContext)
            invalidate()
        } else {
            // キューに追加
            loader?.addMetaRequestQueue(param)
        }
    }

    /**
     * Maps the grade filter to the road classes it allows.
     */
    private fun getCreateFilter(): List<RoadClass> {
        val filter = roadTypeFilter
        if (filter != null) {
            when (filter) {
                RoadGrade.EXPRESS -> return EXPRESS_DRAW_FILTER_LIST
                RoadGrade.ORDINARY -> return ORDINARY_DRAW_FILTER_LIST
                else -> {}
            }
        }
        return ALL_DRAW_FILTER_LIST
    }

    /**
     * Linear scan; the list holds at most the meshes requested recently.
     */
    private fun hasParseTaskList(meshKey: String): Boolean {
        if (parseTaskList.isEmpty()) return false
        parseTaskList.forEach {
            if (TextUtils.equals(it.mesh, meshKey)) return true
        }
        return false
    }

    private fun invalidate() {
        trafficInfoManager.requestInvalidate()
    }

    private fun tryParseItem(requestId: Long, meshList: List<String>) {
        // 作成中の物があるならそれが終わるまで待つ
        if (isParseBusy) return

        checkParseTaskList(requestId, meshList)

        if (parseTaskList.isEmpty()) return
        val creatingTask = parseTaskList.first
        // After shutdown nothing is submitted and the busy flag stays false.
        if (creatingTask != null && !parseExecutor.isShutdown) {
            // Set before execute, so an update running before the worker finishes cannot submit a
            // second task.
            isParseBusy = true
            val runnable = object : Runnable {
                override fun run() {
                    createDrawData(creatingTask)
                    // Asks for a frame so the next update collects the result.
                    invalidate()
                }
            }
            parseExecutor.execute(runnable)
        }
    }

    @Synchronized
    private fun updateRenderables(graphicContext: GraphicContext, meshList: List<String>, ratio: Float) {
        // Road classes allowed by the grade filter and also in the show list, in filter-list
        // order.
        val drawFilterList = mutableListOf<RoadClass>()

        val allowDrawList = getCreateFilter()
        allowDrawList.forEach {
            if (showDetailRoadTypeList.contains(it)) {
                drawFilterList.add(it)
            }
        }

        // The source is rebuilt from scratch each frame, so meshes that left the view drop out.
        dataSource.clear()

        // Evicted items are destroyed here, where a graphic context is available.
        removedItemList.forEach {
            it.destroy(graphicContext)
        }
        removedItemList.clear()

        meshList.forEach {
            val cache = itemCache.get(it)
            val group = cache?.vicsFineGeometryGroup
            if (cache != null && group != null) {
                val renderKey = ArrayList<RoadClass>()
                drawFilterList.forEach {
                    if (group.get(it) != null) renderKey.add(it)
                }

                for (drawFilter in renderKey) {
                    val leftShift: Float
                    val variation: Float
                    if (RoadClass.EXPRESS == drawFilter) {
                        leftShift = expressLeftShift
                        variation = expressVariation
                    } else {
                        leftShift = ordinaryLeftShift
                        variation = ordinaryVariation
                    }
                    // For example leftShift 2, variation 4 and ratio 0.5 give a height of 4.
                    val lineHeight = leftShift + variation * ratio

                    var renderableKey = 0L
                    val styleList = if (RoadClass.EXPRESS == drawFilter) fineExpressStyleList else fineOrdinaryStyleList
                    val iterator = styleList.iterator()
                    while (iterator.hasNext()) {
                        val style = iterator.next()
                        // The key joins the mesh string, the road class's string form and the
                        // style index, so each style of each class in each mesh has its own
                        // renderable.
                        val renderable = cache.getRenderable("$it$drawFilter$renderableKey")
                        if (renderable != null) {
                            // Style and height are applied again each frame, so style and offset
                            // changes reach renderables that already exist.
                            style.applyMaterial(renderable.materialInstance)
                            renderable.materialInstance?.setHeight(lineHeight)
                            if (!dataSource.hasRenderable("$it$drawFilter$renderableKey")) {
                                dataSource.putRenderable("$it$drawFilter$renderableKey", renderable)
                            }
                        } else {
                            // On the first draw the renderable is built from the class geometry
                            // and also stored on the item so later frames reuse it.
                            val geometry = group.get(drawFilter)
                            val lineGeometry = geometry?.drawer
                            if (lineGeometry != null) {
                                val material = style.createMaterial(graphicContext) ?: continue
                                material.setHeight(lineHeight)
                                val lineRenderable = LineRenderable2(lineGeometry, material, 0L)
                                lineRenderable.getNative().useCap(true)
                                dataSource.putRenderable("$it$drawFilter$renderableKey", lineRenderable)
                                cache.addRenderable("$it$drawFilter$renderableKey", lineRenderable)
                            }
                        }
                        renderableKey++
                    }
                }
            }
        }
        // The layer now draws only what this frame added.
        fineLayer.setDataSource(dataSource)
    }

    @Synchronized
    fun clearCache(graphicContext: GraphicContext) {
        clearRenderable(graphicContext)
        parseTaskList.clear()
        itemCache.values.forEach { cache -> cache?.destroy(graphicContext) }
        itemCache.clear()
    }

    @Synchronized
    fun clearRenderable(graphicContext: GraphicContext?) {
        // The layer is switched to the empty source first, so it never draws renderables that are
        // being released.
        fineLayer.setDataSource(EmptyDataSource)
        itemCache.entries.forEach {
            it.value?.clearRenderable(graphicContext)
        }
        dataSource.clear()
    }

    fun destroy() {
        // Shutdown stops new tasks; a task already running may still finish.
        parseExecutor.shutdown()
        synchronized(this) {
            // Released without a graphic context, as in unload.
            itemCache.entries.forEach { it.value?.clearRenderable(null) }
            removedItemList.forEach { it.clearRenderable(null) }
        }
        dataSource.destroy()
    }

    @Synchronized
    fun getCacheData(meshKey: String): NTTrafficFineItem? {
        return itemCache.get(meshKey)
    }

    fun init() {
        // Must run before update, clearCache, clearRenderable or unload, which all use fineLayer.
        fineLayer = mapGLContext.viewOptions.glLayerHelper.trafficFineLayer
    }

    /**
     * Read on the next updateRenderables, which recomputes each line height from these values.
     */
    fun setOffset(ordinaryLeftShift: Float, ordinaryVariation: Float, expressLeftShift: Float, expressVariation: Float) {
        this.ordinaryLeftShift = ordinaryLeftShift
        this.ordinaryVariation = ordinaryVariation
        this.expressLeftShift = expressLeftShift
        this.expressVariation = expressVariation
    }

    @Synchronized
    fun setRoadTypeFilter(roadTypeFilter: RoadGrade?) {
        this.roadTypeFilter = roadTypeFilter
    }

    @Synchronized
    fun setShowDetailRoadTypeList(showDetailRoadTypeList: List<RoadClass>?) {
        // A null list is ignored and the previous list stays.
        if (showDetailRoadTypeList != null) this.showDetailRoadTypeList = showDetailRoadTypeList
    }

    @Synchronized
    fun setVicsExpressStyleList(list: List<StrokeStyle>?) {
        // A null or empty list leaves express lines with no style, so none are drawn.
        fineExpressStyleList.clear()
        if (list == null || list.isEmpty()) return
        fineExpressStyleList.addAll(list)
    }

    @Synchronized
    fun setVicsOrdinaryStyleList(list: List<StrokeStyle>?) {
        // A null or empty list leaves ordinary lines with no style, so none are drawn.
        fineOrdinaryStyleList.clear()
        if (list == null || list.isEmpty()) return
        fineOrdinaryStyleList.addAll(list)
    }

    @Synchronized
    fun unload() {
        clearRenderable(null)
    }

    /**
     * フレーム更新処理.
     *
     * @param graphicContext   グラフィックコンテキスト
     * @param standardMeshList エリアのメッシュリスト
     */
    @Synchronized
    fun update(graphicContext: GraphicContext, requestId: Long, standardMeshList: List<String>, shouldFetch: Boolean, ratio: Float) {
        // Without a loader nothing is fetched or drawn.
        loader ?: return

        itemCache.jumpUpCapacity((standardMeshList.size * DEFAULT_CACHE_JUMP_UP_SCALE).toInt())
        // Fetching runs only when the caller asks for it; the other steps run every frame.
        if (shouldFetch) {
            fetchMetaRequestIfNeeded(graphicContext)
            fetchDataIfNeeded(requestId, standardMeshList)
        }

        // Results are collected before rendering, so newly parsed meshes appear in this frame.
        checkParsedTask(requestId, graphicContext)

        updateRenderables(graphicContext, standardMeshList, ratio)

        // The next parse starts after rendering, using the task list just pruned for this request.
        tryParseItem(requestId, standardMeshList)
    }
}
