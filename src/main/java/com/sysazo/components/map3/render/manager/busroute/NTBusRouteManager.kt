/*
 * Draws bus route lines on the map and loads the data behind them. Each camera update checks the
 * route condition and refreshes the metadata. It then fills one of two alternating data sources
 * with per-mesh line renderables and hit areas, and hands that source to the bus route renderer.
 * Meshes not yet cached are either queued as load tasks from the loader's cached main data or
 * requested from the loader, and a single-thread executor takes up the queue and asks for a
 * redraw. Setters and listeners only raise flags (cache clear, shown-item clear), which the next
 * update pass acts on under the manager's lock.
 */
package com.sysazo.components.map3.render.manager.busroute

import android.text.TextUtils

import animator.MapFacade

import app.map.MapLayerController
import app.map.RenderContext

import app.render.gl.Collidable
import app.render.gl.DataSource
import app.render.gl.DataSource2
import app.render.gl.GraphicContext
import app.render.gl.LineGeometry2
import app.render.gl.LineRenderable
import app.render.gl.LineRenderable2

import busroute.BusRouteGroup
import busroute.BusRouteRenderer

import callout.TrafficTypes

import com.sysazo.components.map3.options.access.loader.INTBusRouteLoader
import com.sysazo.components.map3.options.access.loader.common.value.busroute.NTBusRouteKey
import com.sysazo.components.map3.options.access.loader.common.value.busroute.request.NTBusRouteMainRequestParam
import com.sysazo.components.map3.options.access.loader.common.value.busroute.request.NTBusRouteMetaRequestParam
import com.sysazo.components.map3.options.access.loader.common.value.busroute.request.NTBusRouteMetaRequestResult
import com.sysazo.components.map3.render.manager.NTAbstractGLManager
import com.sysazo.components.map3.render.manager.busroute.type.NTBusRouteItem
import com.sysazo.components.map3.render.manager.busroute.type.NTBusRouteMainLoadTask
import com.sysazo.components.map3.util.LruCache

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.Executors

/**
 * Listens for line-info status changes, which schedule a clear of the shown items, and for route
 * clicks, which are forwarded to the registered BusRouteListener.
 */
internal class NTBusRouteManager(
    layerController: MapLayerController,
    private val busRouteLoader: INTBusRouteLoader
) : NTAbstractGLManager(layerController), NTBusRouteLineInfo.NTBusRouteLineInfoChangeStatusListener,
    BusRouteGroup.BusRouteClickListener {

    /**
     * A change takes effect only on the next update pass, when willClearCache drops the cached
     * renderables and collidable maps that were built under the old setting.
     */
    var isClickable = false
        set(value) {
            if (field != value) {
                field = value
                willClearCache = true
            }
        }

    /**
     * Generation tag for queued load tasks. It is set from System.nanoTime() when an update finds
     * NO_REQUEST_ID, and clearCache resets it. createBusRouteGeometry compares it so that an
     * executor run scheduled before a clear returns without picking a task.
     */
    private var requestId: Long = NO_REQUEST_ID

    /**
     * Set by setters and condition listeners, consumed once by updateBusRoute while the condition
     * is valid.
     */
    private var willClearCache = false

    /**
     * Set by onChangeStatus, so shown renderables are rebuilt from cached item data without
     * dropping that data.
     */
    private var willClearShowItems = false

    /**
     * Last metadata obtained from the loader's cache. Its serial decides whether a new meta
     * request is needed.
     */
    private var metaResult: NTBusRouteMetaRequestResult? = null


    /**
     * Per-mesh items keyed by mesh name. The capacity starts at 1 and each update passes
     * visibleMeshList.size * DEFAULT_CACHE_JUMP_UP_SCALE to jumpUpCapacity, so nine visible meshes
     * give 9.
     */
    private val itemCache = LruCache<String, NTBusRouteItem>(DEFAULT_CACHE_SIZE)
    /**
     * Items the LRU cache has evicted. They stay alive here until updateDataSource finds their
     * mesh outside both the current and the previous visible set.
     */
    private val removedItemMap: MutableMap<String, NTBusRouteItem> = HashMap()

    private var dynamicDataSourceIndex = 0
    /**
     * Two sources used in turn, so the one handed to the renderer last pass is not cleared while
     * this pass fills the other.
     */
    private val dataSourceArray = arrayOf(DataSource(), DataSource())
    private lateinit var dynamicDataSource: DataSource
    /**
     * Renderables built from a list that could not be sorted. They are drawn once, never cached,
     * and destroyed at the start of the next updateDataSource or in clearCache.
     */
    private val removedRenderableList: MutableList<LineRenderable> = ArrayList()

    /**
     * Mesh names visible in the previous pass. This keeps evicted items alive for one extra pass
     * after their mesh leaves the screen.
     */
    private val prevUseMeshSet: MutableSet<String> = HashSet()
    /**
     * Copy of the shown course types from the last pass. A difference forces every cached
     * renderable to be rebuilt.
     */
    private var beforeShowCourseTypeSet: Set<TrafficTypes.BusType> = HashSet()

    private val createExecutor = Executors.newSingleThreadExecutor()
    /**
     * Pending load tasks. hasMesh scans it to avoid queuing a mesh twice.
     */
    private val createTaskList = LinkedList<NTBusRouteMainLoadTask>()
    private var creatingTask: NTBusRouteMainLoadTask? = null

    private var busRouteLayer: BusRouteRenderer? = null
    /**
     * True while an executor run is pending. It is set under the caller's lock in
     * tryCreateBusRouteGeometry and cleared under the same lock on the executor thread.
     */
    private var isCreatorBusy = false

    private var callback: MapFacade.MapRenderListener? = null

    /**
     * Starts as a null-object condition, so the field is never null and isValid can be read
     * without checks.
     */
    private var condition: NTBusRouteCondition = NTBusRouteCondition.createNullCondition()

    /**
     * Null whenever no real condition is set. updateBusRoute then hides everything instead of
     * requesting data.
     */
    private var requestKey: NTBusRouteKey? = null




    private var onBusRouteClickListener: MapFacade.BusRouteListener? = null

    init {
        // Evicted entries are moved, not destroyed, because their mesh may still be on screen in
        // this pass.
        itemCache.setListener(object : LruCache.LeaveListener<String, NTBusRouteItem> {
            override fun onLeavedEntry(entry: MutableMap.MutableEntry<String, NTBusRouteItem>) {
                removedItemMap[entry.key] = entry.value
            }
        })
    }

    /**
     * Resets requestId first, so pending executor runs stop picking tasks. Shown items are cleared
     * before the items themselves are destroyed, so no data source still refers to a destroyed
     * renderable.
     */
    @Synchronized
    private fun clearCache(graphicContext: GraphicContext?) {
        requestId = NO_REQUEST_ID
        createTaskList.clear()

        clearShowItems(graphicContext)

        itemCache.values.forEach {
            it?.destroy(graphicContext)
        }
        itemCache.clear()

        // Evicted items hold GL resources too, so they are destroyed along with the live cache.
        removedItemMap.forEach {
            it.value?.destroy(graphicContext)
        }
        removedItemMap.clear()

        removedRenderableList.forEach {
            it.geometry.destroy()
            it.destroy(graphicContext)
        }
        removedRenderableList.clear()
    }

    @Synchronized
    private fun clearShowItems(graphicContext: GraphicContext?) {
        // Drops only the drawn state: the layer, both data sources, and each item's renderable and
        // collidables. Route data stays cached, and the next valid update rebuilds the renderables
        // from it.
        busRouteLayer?.reset()
        dataSourceArray.forEach {
            it.clear()
        }

        itemCache.values.forEach {
            it?.clearRenderable(graphicContext)
            it?.clearCollidableMap()
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 描画形状生成
    ///////////////////////////////////////////////////////////////////////////
    private fun createBusRouteGeometry(targetRequestId: Long) {
        // The generation check and the read of the task list happen under the manager's lock,
        // against the render thread that clears and refills the list.
        synchronized(this) {
            if (requestId != targetRequestId) return
            if (createTaskList.isEmpty()) return
            creatingTask = createTaskList.first
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // データリクエスト
    ///////////////////////////////////////////////////////////////////////////
    private fun fetchMainRequestIfNeeded(targetRequestId: Long, meshList: List<String>) {
        // Skips meshes that are already queued or cached. A cached main result becomes a task at
        // once, and a miss is queued to the loader, so a later pass finds it. requestKey!! holds
        // because updateBusRoute returns early while the key is null.
        for (meshName in meshList) {
            val mainRequestParam = NTBusRouteMainRequestParam(meshName, requestKey!!)
            if (!hasMesh(meshName) && !itemCache.containsKey(meshName)) {
                val mainResult = busRouteLoader.getMainCacheData(mainRequestParam)
                if (mainResult != null) {
                    createTaskList.add(NTBusRouteMainLoadTask(targetRequestId, mainResult))
                } else {
                    busRouteLoader.addMainRequestQueue(mainRequestParam)
                }
            }
        }
    }

    private fun fetchMetaRequestIfNeeded() {
        // No request is made while the held metadata's serial is reported as latest.
        if (metaResult != null && busRouteLoader.isLatestMeta(metaResult!!.metaInfo.serial)) {
            return
        }

        // The first request carries no serial. Later ones pass the held serial, so the loader can
        // compare versions.
        val metaParam = if (metaResult == null) NTBusRouteMetaRequestParam()
        else {
            val serial = metaResult!!.metaInfo.serial
            NTBusRouteMetaRequestParam(serial)
        }

        // The local shadows the field. Only a cache hit replaces this.metaResult, and a miss
        // queues a request and keeps the old value.
        val metaResult = busRouteLoader.getMetaCacheData(metaParam)
        if (metaResult != null) {
            this.metaResult = metaResult
        } else {
            busRouteLoader.addMetaRequestQueue(metaParam)
        }
    }

    /**
     * Linear scan with TextUtils.equals, so a null meshName on a task simply never matches.
     */
    private fun hasMesh(meshName: String): Boolean {
        for (e in createTaskList) {
            if (TextUtils.equals(meshName, e.meshName)) {
                return true
            }
        }

        return false
    }

    ///////////////////////////////////////////////////////////////////////////
    // バスルート維持可否判定
    ///////////////////////////////////////////////////////////////////////////

    private fun isValidCondition(zoomLevel: Float): Boolean {
        // Every check must pass: visibility, zoom at the camera's tile zoom, then the validity of
        // the requested and shown course type sets.
        return when {
            !condition.isVisible -> false
            !condition.isValidZoom(zoomLevel) -> false
            !condition.isValidRequestCourseTypeSet -> false
            !condition.isValidShowCourseTypeSet -> false
            else -> true
        }
    }

    private fun tryCreateBusRouteGeometry(targetRequestId: Long) {
        // At most one executor run is pending. Empty queues and a shut-down executor (after
        // onDestroy) schedule nothing.
        if (isCreatorBusy) return
        if (createTaskList.isEmpty()) return
        if (createExecutor.isShutdown) return

        isCreatorBusy = true
        createExecutor.execute(object : Runnable {
            override fun run() {
                try {
                    this@NTBusRouteManager.createBusRouteGeometry(targetRequestId)
                } finally {
                    // Done in finally, so a throwing run still frees the creator for later passes.
                    synchronized(this@NTBusRouteManager) {
                        isCreatorBusy = false
                    }
                }
                // Requests another frame, so the next updateCamera pass can draw what the run
                // produced.
                this@NTBusRouteManager.invalidate()
            }
        })
    }

    @Synchronized
    private fun updateBusRoute(graphicContext: GraphicContext, env: RenderContext) {
        //Stateが不正の時はバスルートのリクエストでNullPointerが発生するのでStateチェックを行う
        if (requestKey == null) {
            // A null key means no usable condition. Shown items are hidden, but cached data is
            // kept.
            clearShowItems(graphicContext)
            return
        }

        val camera = env.camera
        if (isValidCondition(camera.tileZoomLevel)) {
            // A new generation starts only after clearCache has reset it, so queued tasks keep the
            // same id between clears.
            if (requestId == NO_REQUEST_ID) {
                requestId = System.nanoTime()
            }

            // The cache clear runs first, and since it already clears shown items, the second flag
            // only matters when it was raised alone.
            if (willClearCache) {
                clearCache(graphicContext)
                willClearCache = false
            }
            if (willClearShowItems) {
                clearShowItems(graphicContext)
                willClearShowItems = false
            }

            // Behavior
            fetchMetaRequestIfNeeded()

            // View
            val visibleMeshNameSet = env.drawRectMesh
            val visibleMeshList = visibleMeshNameSet.toList()
            itemCache.jumpUpCapacity(visibleMeshList.size * DEFAULT_CACHE_JUMP_UP_SCALE)

            // The data source is built before new requests are queued, so this frame draws only
            // meshes already cached, and newly loaded ones appear on a later pass.
            updateDataSource(graphicContext, visibleMeshList)
            fetchMainRequestIfNeeded(requestId, visibleMeshList)

            tryCreateBusRouteGeometry(requestId)

        } else {
            // An invalid condition hides routes but keeps the cache, so they reappear without
            // reloading once the condition is valid again.
            clearShowItems(graphicContext)
        }
    }

    @Synchronized
    private fun updateDataSource(graphicContext: GraphicContext, visibleMeshList: List<String>) {
        // Alternates 0, 1, 0, 1 across the two entries of dataSourceArray.
        dynamicDataSourceIndex++
        if (dynamicDataSourceIndex >= dataSourceArray.size) {
            dynamicDataSourceIndex = 0
        }

        // Renderables left over from the unsorted case are freed here, one pass after they were
        // drawn.
        removedRenderableList.forEach {
            it.geometry.destroy()
            it.destroy(graphicContext)
        }
        removedRenderableList.clear()

        dynamicDataSource = dataSourceArray[dynamicDataSourceIndex]
        dynamicDataSource.clear()

        val showCourseTypeSet = condition.showCourseTypeSet
        //表示コースタイプに変更があったらRenderableをクリアする
        if (beforeShowCourseTypeSet != showCourseTypeSet) {
            itemCache.values.forEach {
                it?.clearRenderable(graphicContext)
                it?.clearCollidableMap()
            }
            beforeShowCourseTypeSet = showCourseTypeSet.toSet()
        }

        visibleMeshList.filter { meshName -> itemCache[meshName] != null }.forEach { meshName ->
            val busRouteItem = itemCache[meshName]
            val renderable = busRouteItem?.renderable

            // A cached renderable is reused as is. Its collidables are added only when clicking is
            // enabled.
            if (renderable != null) {
                dynamicDataSource.putRenderable(meshName, renderable)

                if (isClickable) {
                    itemCache[meshName]?.collidableMap?.onEach { dynamicDataSource.putCollidable(it.key, it.value) }
                }

                return@forEach //continue
            }

            val busRouteSet = itemCache[meshName]?.busRouteGeometriesList
            // Keeps groups that are visible and whose section is among the shown course types. A
            // missing item yields an empty list.
            var busRouteGeometryList: List<BusRouteGroup> = busRouteSet?.filter {
                it.isVisible && showCourseTypeSet.contains(it.section)
            } ?: ArrayList()

            // ソートに失敗した場合は再描画を要求し、生成したRenderableは破棄対象にする
            val isSorted = try {
                busRouteGeometryList = busRouteGeometryList.sortedWith(
                    compareBy(BusRouteGroup::priority, BusRouteGroup::courseId)
                )
                true
            } catch (e: IllegalArgumentException) {
                invalidate()
                false
            }

            val busRouteGeometryLineList = ArrayList<List<Double>>()
            val lineColorList = ArrayList<Int>()
            val lineWidthList = ArrayList<Float>()

            for (busRouteGeometry in busRouteGeometryList) {
                // Groups without a stroke color get color 0.
                lineColorList.add(busRouteGeometry.strokeColor?.color ?: 0)
            }

            val geometry = LineGeometry2(busRouteGeometryLineList)
            val renderState = graphicContext.renderState
            renderState.setWidth(1.0f)
            val workRenderable: LineRenderable2 = LineRenderable2(geometry, renderState, 0)

            workRenderable.setLineColors(lineColorList)
            workRenderable.setLineWidths(lineWidthList)
            dynamicDataSource.putRenderable(meshName, workRenderable)
            // Only a renderable built from sorted groups is cached on the item. Otherwise it goes
            // to removedRenderableList for destruction next pass.
            if (isSorted) {
                itemCache[meshName]?.renderable = workRenderable
            } else {
                removedRenderableList.add(workRenderable)
            }


            // Collidable ids join meshName, courseId, "_" and a running index. sectionIndex is not
            // reset between groups, so mesh "m1" with course 7 at index 0 gives "m17_0", and the
            // next group continues from the last index.
            if (isClickable) {
                val workCollidableMap: MutableMap<String, Collidable> = HashMap()
                var sectionIndex = 0
                for (busRouteGeometry in busRouteGeometryList) {
                    val collidableList = busRouteGeometry.overlays
                    if (collidableList != null) {
                        for (collidable in collidableList) {
                            val id = meshName + busRouteGeometry.courseId + "_" + sectionIndex.toString()
                            dynamicDataSource.putCollidable(id, collidable)
                            workCollidableMap[id] = collidable
                            sectionIndex++
                        }
                    }
                }
                itemCache[meshName]?.collidableMap = workCollidableMap
            }


        }

        // The renderer receives the freshly filled source, while the other one stays untouched
        // until the next pass.
        busRouteLayer?.apply {
            setDataSource(dynamicDataSource)
        }

        // 不要なメッシュを削除
        val removeSet: MutableSet<String> = visibleMeshList.union(prevUseMeshSet).toMutableSet()
        val removeList = ArrayList<String>()
        val useMeshMap = LinkedHashMap<String, NTBusRouteItem>()
        for ((key, value) in removedItemMap) {
            if (!removeSet.contains(key)) {
                useMeshMap[key] = value
            }
        }

        useMeshMap.forEach {
            it.value?.destroy(graphicContext)
            removeList.add(it.key)
        }
        // Keys are removed after the loop instead of during iteration over removedItemMap.
        removeList.forEach { removedItemMap.remove(it) }

        // Stored after the eviction check, so the check above saw last pass's set.
        prevUseMeshSet.clear()
        prevUseMeshSet.addAll(visibleMeshList)
    }

    @Synchronized
    fun setBusRouteCallback(callback: MapFacade.MapRenderListener) {
        if (callback == null) {
            return
        }

        // A new callback forces a full cache clear and a redraw.
        this.callback = callback
        willClearCache = true
        invalidate()
    }

    @Synchronized
    fun setCondition(condition: NTBusRouteCondition?) {
        // The identity check makes repeated calls with the same object a no-op, so the cache is
        // not cleared again.
        if (this.condition === condition) {
            return
        }
        // The old condition is detached first, so its later changes no longer reach this manager.
        this.condition.setOnBusRouteChangeListener(null)
        requestKey = null

        condition?.let {
            // The request key depends only on the requested course types. Changes to the shown
            // types are handled in updateDataSource.
            requestKey = NTBusRouteKey(condition.requestCourseTypeSet)

            condition.setOnBusRouteChangeListener(object : NTBusRouteCondition.NTOnBusRouteStatusChangeListener {
                // Only changes flagged with clearCache drop the cache. Every change requests a
                // redraw, made outside the lock.
                override fun onChangeStatus(condition: NTBusRouteCondition?, clearCache: Boolean) {
                    synchronized(this@NTBusRouteManager) {
                        if (clearCache) {
                            this@NTBusRouteManager.willClearCache = true
                        }
                    }
                    invalidate()
                }
            })
        }

        // Passing null installs a fresh null condition and leaves requestKey null.
        this.condition = condition ?: NTBusRouteCondition.createNullCondition()
        willClearCache = true
        invalidate()
    }

    @Synchronized
    fun clearCondition() {
        setCondition(null)
    }

    override fun init() {
        // 配置レイヤの登録
        busRouteLayer = glLayerHelper.busRouteRenderer
    }

    @Synchronized
    override fun onUnload() {
        // ローカルキャッシュのみ破棄する
        clearShowItems(null)
        for (removedRenderable in removedRenderableList) {
            removedRenderable.geometry.destroy()
        }
        removedRenderableList.clear()
        super.onUnload()
    }

    @Synchronized
    override fun onStop() {
        clearCache(null)
        super.onStop()
    }

    @Synchronized
    override fun onDestroy() {
        // The cache is cleared before shutdown, so later tryCreateBusRouteGeometry calls see
        // isShutdown and schedule nothing.
        clearCache(null)
        createExecutor.shutdown()
        super.onDestroy()
    }

    @Synchronized
    override fun onPause() {
        super.onPause()
    }

    @Synchronized
    override fun updateCamera(graphicContext: GraphicContext, env: RenderContext) {
        // A condition that is not valid skips the whole pass, including the consumption of pending
        // flags.
        if (!condition.isValid) {
            return
        }
        updateBusRoute(graphicContext, env)
    }

    override fun onChangeStatus() {
        // Sets the flag without taking the manager's lock. It is acted on during the next valid
        // update.
        willClearShowItems = true
        invalidate()
    }

    override fun onClickBusRoute(routeData: NTBusRouteData?) {
        onBusRouteClickListener?.onBusRouteLoaded(routeData)
    }

    @Synchronized
    fun setOnBusRouteClickListener(onBusRouteClickListener: MapFacade.BusRouteListener?) {
        // Registering a listener, even a null one, turns clicking on, and that schedules a cache
        // clear.
        this.isClickable = true
        this.onBusRouteClickListener = onBusRouteClickListener
    }

    companion object {
        /**
         * A cache size of 1 is only a starting point, raised each pass from the visible mesh
         * count.
         */
        private const val DEFAULT_CACHE_SIZE = 1
        private const val DEFAULT_CACHE_JUMP_UP_SCALE = 1
        private const val NO_REQUEST_ID: Long = -1
    }
}
