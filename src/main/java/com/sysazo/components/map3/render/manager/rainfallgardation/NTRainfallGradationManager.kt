/*
 * Builds and caches the rainfall gradation overlay for the map. Each camera update first destroys
 * the textures and renderables queued for removal, then works out the visible meshes. For each
 * mesh it reuses a cached renderable or gathers the raw bytes of the mesh and its eight neighbours
 * from a per-TimeOffset cache or the loader, and builds a textured polygon once all nine are
 * present. Eviction listeners and the clear methods only move GL objects into removal lists, which
 * are drained under a live GraphicContext in updateRainfallGradation. Nothing is drawn until
 * init() has bound the data source and a visible condition has been set.
 */
package com.sysazo.components.map3.render.manager.rainfallgardation

import android.graphics.Color
import app.map.overlay.ColorRgba
import com.sysazo.components.common.location.NTGeoRect
import com.sysazo.components.map3.options.access.loader.INTRainfallLoader
import com.sysazo.components.map3.options.access.loader.common.value.rainfall.NTRainfallKey
import com.sysazo.components.map3.options.access.loader.common.value.rainfall.request.NTRainfallMainRequestParam
import com.sysazo.components.map3.options.access.loader.common.value.rainfall.request.NTRainfallMainRequestResult
import com.sysazo.components.map3.render.manager.NTAbstractGridManager
import com.sysazo.components.map3.render.ndk.NTNvMesh
import com.sysazo.components.map3.render.ndk.NTNvProjectionCamera
import com.sysazo.components.map3.render.ndk.gl.pixelblob.NTNvPixelBlobInfo
import com.sysazo.components.map3.render.ndk.gl.rainfallgradation.NTNvRainfallGridToPixelBlobBuilder
import com.sysazo.components.map3.util.LruCache
import com.sysazo.components.map3.util.MarkerClusterUtil
import app.render.gl.DataSource
import app.render.gl.GraphicContext
import app.render.gl.PolygonRenderable
import app.render.gl.RectPolygonGeometry
import app.render.gl.SimpleRenderable
import app.render.gl.Texture
import app.overlay.datasource.DataSourceOverlay
import app.map.MapCamera
import app.map.MapLayerController
import app.map.RenderContext
import callout.TrafficTypes.InfoLayer
import callout.TrafficTypes.TimeOffset
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class NTRainfallGradationManager(
    private val mapGLContext: MapLayerController,
    private val rainfallLoader: INTRainfallLoader
) : NTAbstractGridManager(mapGLContext, InfoLayer.RAINFALL) {

    // Datasource
    private val dataSource: DataSource = DataSource()

    // Draw Layer
    private lateinit var rainfallGradationLayer: DataSourceOverlay

    // Rainfall
    private val binaryCacheMap: MutableMap<TimeOffset, LruCache<String, ByteArray>> = mutableMapOf()
    /**
     * Per-TimeOffset LRU of built renderables keyed by mesh name; an evicted entry's renderable
     * and its matching texture are moved to the removal lists rather than destroyed at once.
     */
    private val renderableCacheMap: MutableMap<TimeOffset, LruCache<String, SimpleRenderable>> = mutableMapOf()
    /**
     * Renderables waiting to be destroyed; they are destroyed in updateRainfallGradation, the only
     * place a GraphicContext is at hand.
     */
    private val removedRenderable: ArrayList<SimpleRenderable> = arrayListOf()
    /**
     * Keyed by time offset and mesh so that evicting a renderable from the LRU for one offset can
     * find the texture built for it.
     */
    private val textureCacheMap: MutableMap<Pair<TimeOffset, String>, Texture> = mutableMapOf()
    private val removedTexture: ArrayList<Texture> = arrayListOf()

    /**
     * While null or not visible, updateRainfallGradation leaves the data source empty.
     */
    private var condition: NTRainfallGradationCondition? = null

    /**
     * Chooses the detail colour table over the normal one and goes into every request key as the
     * detail flag.
     */
    var isDetail: Boolean = false

    /**
     * Offsets passed to NTNvMesh.getRookName to name the 3x3 block around a mesh; TOP adds 1 on Y
     * and BOTTOM subtracts 1.
     */
    enum class MeshPositionType(val offsetX: Int, val offsetY: Int) {
        CENTER(0, 0),
        LEFT(-1, 0),
        TOP(0, 1),
        RIGHT(1, 0),
        BOTTOM(0, -1),
        LEFT_TOP(-1, 1),
        RIGHT_TOP(1, 1),
        LEFT_BOTTOM(-1, -1),
        RIGHT_BOTTOM(1, -1)
    }

    /**
     * Setting it clears both the data and draw caches, because cached bytes belong to the previous
     * conversion time; the formatted value becomes the time in request keys.
     */
    var convertDate: Date? = null
        set(value) {
            field = value
            clearCache()
            invalidate()
        }

    /**
     * Only invalidates, since the caches are already split per TimeOffset and switching offsets
     * can reuse them.
     */
    var drawRainfallTime: TimeOffset = TimeOffset.CURRENT_TIME
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Working camera that gets the render camera's state plus a request scale before visible
     * meshes are calculated.
     */
    private val calculationCamera: NTNvProjectionCamera = MapCamera()
    var rainfallConvertTimeListener: NTRainfallConvertTimeListener? = null

    /**
     * Creates one binary LRU and one renderable LRU per TimeOffset, both starting at capacity 1
     * until resizeCache raises them.
     */
    init {
        TimeOffset.values().forEach { time ->
            binaryCacheMap[time] = LruCache(DEFAULT_CACHE_SIZE)

            renderableCacheMap[time] = LruCache<String, SimpleRenderable>(DEFAULT_CACHE_SIZE).also { cache ->
                // 溢れたエントリのテクスチャとレンダラブルを破棄対象に回す
                cache.setListener(object : LruCache.OnLeavedEntryListener<String, SimpleRenderable> {
                    // The time captured from the enclosing loop plus the entry key rebuild the
                    // texture map key for this renderable.
                    override fun onLeavedEntry(entry: MutableMap.MutableEntry<String, SimpleRenderable>) {
                        Pair(time, entry.key).let {
                            textureCacheMap[it]?.let { removedTexture.add(it) }
                            textureCacheMap.remove(it)
                        }
                        removedRenderable.add(entry.value)
                    }
                })
            }
        }
        // Conversion times are formatted and parsed in this zone whenever it resolves.
        FORMAT_TIME_ZONE?.let {
            CONVERT_TIME_DATE_FORMATTER.timeZone = it
        }
    }

    /**
     * Binds this manager's data source to the shared overlay; must run before rendering, as the
     * layer is lateinit.
     */
    override fun init() {
        rainfallGradationLayer = mapGLContext
            .viewOptions
            .glLayerHelper
            .dataSourceOverlay
            .also {
                it
                    .setDataSource(dataSource)
            }
    }

    override fun onDestroy() {
        dataSource.destroy()
        super.onDestroy()
    }

    /**
     * After the base unload, drops every cached and pending texture and renderable reference.
     */
    override fun onUnload() {
        super.onUnload()

        textureCacheMap.clear()
        removedTexture.clear()

        renderableCacheMap.values.forEach {
            it.clear()
        }
        removedRenderable.clear()
    }

    private fun clearCache() {
        clearDrawCache()
        clearDataCache()
    }

    /**
     * Drops all raw bytes and queues every texture and renderable for destruction on the next
     * update; used when the bytes themselves are no longer valid.
     */
    @Synchronized
    private fun clearDataCache() {
        binaryCacheMap.values.forEach {
            it.clear()
        }
        removedTexture.addAll(textureCacheMap.values)
        textureCacheMap.clear()

        renderableCacheMap.values.forEach {
            removedRenderable.addAll(it.values)
            it.clear()
        }
    }

    /**
     * Same as clearDataCache but keeps the raw bytes, so renderables can be rebuilt from cache
     * without new requests.
     */
    @Synchronized
    private fun clearDrawCache() {
        removedTexture.addAll(textureCacheMap.values)
        textureCacheMap.clear()

        renderableCacheMap.values.forEach {
            removedRenderable.addAll(it.values)
            it.clear()
        }
    }

    /**
     * Any non-negative mesh scale maps to 0, any negative one to -1; for example 3 gives 0 and -2
     * gives -1.
     */
    private fun convertRequestScale(meshScale: Int): Int {
        return if (meshScale > -1) 0 else -1
    }

    /**
     * An equal condition returns early; otherwise the old condition loses its listener so it can
     * no longer clear this manager's caches.
     */
    @Synchronized
    fun setCondition(newCondition: NTRainfallGradationCondition) {
        if (condition == newCondition) {
            return
        }
        condition?.statusChangeListener = null
        newCondition
            .statusChangeListener = (object : NTRainfallGradationCondition.NTOnRainfallGradationStatusChangeListener {
                // A true status clears data and draw caches; false clears only the draw cache so
                // colours or snow settings are rebuilt from cached bytes; both redraw.
                override fun onChangeStatus(status: Boolean) {
                    if (status) {
                        clearCache()
                    }
                    clearDrawCache()
                    invalidate()
                }
            })

        condition = newCondition
        clearCache()
        invalidate()
    }

    /**
     * Synchronized with the cache-clearing methods so removal lists and caches are not changed
     * mid-frame.
     */
    @Synchronized
    override fun updateCamera(graphicContext: GraphicContext?, renderContext: RenderContext?) {
        super.updateCamera(graphicContext, renderContext)
        if (graphicContext == null || renderContext == null) {
            return
        }

        updateRainfallGradation(graphicContext, renderContext)
    }

    /**
     * Emptied every frame; the loop below refills it with renderables for the visible meshes only.
     */
    private fun updateRainfallGradation(graphicContext: GraphicContext, renderContext: RenderContext) {
        dataSource.clear()

        removedTexture.forEach {
            graphicContext.destroyTexture(it)
        }
        removedTexture.clear()

        removedRenderable.forEach {
            it.destroy(graphicContext)
        }
        removedRenderable.clear()

        // The pending destroys above still run when hidden, so removed GL objects are freed either
        // way.
        if (condition == null || condition?.isVisible == false) {
            return
        }

        val requestScale = convertRequestScale(renderContext.camera.meshScale)
        calculationCamera.set(renderContext.camera)
        calculationCamera.setScaleInfoByTileZoomLevel(renderContext.camera.tileZoomLevel, requestScale)

        val meshArray = calculationCamera.calcMeshArray()
        // With no visible mesh, all built renderables and textures are queued for destruction.
        if (meshArray == null || meshArray.isEmpty()) {
            clearDrawCache()
            return
        }

        // The mesh names of the bounding rectangle's corners give the visible mesh span, which
        // sizes the caches.
        val boundingRect = calculationCamera.boundingRect
        val s = MarkerClusterUtil.toMeshName(boundingRect.minLocation, calculationCamera.meshScale)
        val e = MarkerClusterUtil.toMeshName(boundingRect.maxLocation, calculationCamera.meshScale)
        val rookRect = NTNvMesh.getRookPosition(s, e)
        val xSize = rookRect.x + 1
        val ySize = rookRect.y + 1

        // The +2 adds the ring of neighbours each mesh needs; a span of 3 by 2 meshes gives 5 * 4
        // = 20, raised to 30 by resizeCache.
        resizeCache(((xSize + 2) * (ySize + 2)))

        fetchRainfallIfNeeded(graphicContext, calculationCamera, meshArray.toList())
    }

    /**
     * Maps each level to an RGBA colour from the detail or normal table of the condition; with no
     * condition the map is empty.
     */
    private fun createIntToColorMap(): MutableMap<Int, ColorRgba> {
        val map: MutableMap<Int, ColorRgba> = mutableMapOf()

        val createColorFromInt = { rgbValue: Int ->
            ColorRgba(
                Color.red(rgbValue),
                Color.green(rgbValue),
                Color.blue(rgbValue),
                Color.alpha(rgbValue)
            )
        }

        if (isDetail) {
            condition?.getDetailColor()?.map {
                map[it.key.level] = createColorFromInt(it.value)
            }
        } else {
            condition?.getColorMap()?.map {
                map[it.key.level] = createColorFromInt(it.value)
            }
        }
        return map
    }

    /**
     * A mesh is drawn this frame only if its renderable is cached or all nine neighbour byte
     * arrays are available; otherwise requests are queued and a later frame retries.
     */
    private fun fetchRainfallIfNeeded(graphicContext: GraphicContext, camera: NTNvProjectionCamera, meshArray: List<String>) {
        meshArray.forEach { meshName ->
            val renderable = renderableCacheMap[drawRainfallTime]?.get(meshName)
            if (renderable != null) {
                dataSource.putRenderable(meshName, renderable)
                return@forEach
            }

            val aroundMesh = getAroundMeshList(meshName)
            val aroundLocalBinary: MutableMap<MeshPositionType, ByteArray> = mutableMapOf()
            aroundMesh.forEach { (posType, mesh) ->
                val localBinary = binaryCacheMap[drawRainfallTime]?.get(mesh)
                if (localBinary != null) {
                    aroundLocalBinary[posType] = localBinary
                    return@forEach
                }

                // With no conversion time yet, the key carries a null time.
                val time = convertDate?.let {
                    CONVERT_TIME_DATE_FORMATTER.format(it)
                }

                val param = NTRainfallMainRequestParam(
                    mesh,
                    NTRainfallKey(time, isDetail)
                )

                val requestResult = getRainfallMainRequestResult(param)
                if (requestResult == null) {
                    // Not cached: queue a loader request and leave this neighbour missing, which
                    // skips the mesh this frame.
                    rainfallLoader.addMainRequestQueue(param)
                    return@forEach
                }

                val binaryMap = requestResult.mainInfo.rainfallData
                binaryMap[drawRainfallTime]?.let {
                    aroundLocalBinary[posType] = it
                }

                // A response holds data for several offsets; all are cached so switching
                // drawRainfallTime needs no new request.
                binaryMap.forEach { (timeType, bytes) ->
                    binaryCacheMap[timeType]?.put(mesh, bytes)
                }
                // May set convertDate, whose setter clears every cache and invalidates.
                loadSuccessConvertTime(requestResult.mainInfo.convertTime)
            }

            // One missing neighbour is enough to skip building this mesh.
            if (aroundLocalBinary.size < MeshPositionType.values().size) {
                return@forEach
            }

            loadSuccessRainfall(graphicContext, camera, meshName, drawRainfallTime, aroundLocalBinary)
        }
    }

    /**
     * Raises every LRU's capacity to 1.5 times the given count; for 20 that is (20 * 1.5).toInt()
     * = 30.
     */
    private fun resizeCache(capacity: Int) {
        binaryCacheMap.values.forEach {
            it.jumpUpCapacity((capacity * DEFAULT_CACHE_JUMP_UP_SCALE).toInt())
        }

        renderableCacheMap.values.forEach {
            it.jumpUpCapacity((capacity * DEFAULT_CACHE_JUMP_UP_SCALE).toInt())
        }
    }

    /**
     * A null renderable leaves the mesh undrawn and uncached, so it is retried on a later frame.
     */
    private fun loadSuccessRainfall(graphicContext: GraphicContext, camera: NTNvProjectionCamera, mesh: String, time: TimeOffset, aroundBinary: Map<MeshPositionType, ByteArray>) {
        val renderable = createRenderable(graphicContext, camera, mesh, time, aroundBinary) ?: return
        renderableCacheMap[time]?.put(mesh, renderable)
        dataSource.putRenderable(mesh, renderable)
    }

    /**
     * Tries the exact key first, then the key with no time. The second result counts only when its
     * conversion time parses to a Date equal to convertDate; a parse failure returns null.
     */
    private fun getRainfallMainRequestResult(param: NTRainfallMainRequestParam): NTRainfallMainRequestResult? {
        // 降雨メインの取得
        rainfallLoader.getMainCacheData(param)?.let {
            return it
        }

        // 変換時間を「指定なし」で取得を試みる
        rainfallLoader.getMainCacheData(NTRainfallMainRequestParam(param.meshName, NTRainfallKey(null, isDetail)))?.let {
            try {
                val convertTime = CONVERT_TIME_DATE_FORMATTER.parse(it.mainInfo.convertTime)
                if (convertDate == convertTime) {
                    return it
                }
            } catch (e: Exception) {
                return null
            }
        }

        return null
    }

    /**
     * Only a parsed time that differs from convertDate (or a first one when it is null) is stored
     * and reported; unparsable strings are ignored.
     */
    @Synchronized
    private fun loadSuccessConvertTime(date: String) {
        try {
            val convertDate = CONVERT_TIME_DATE_FORMATTER.parse(date)
            convertDate?.let {
                val currentDate = this.convertDate
                if (currentDate == null || it.compareTo(currentDate) != 0) {
                    this.convertDate = it
                    rainfallConvertTimeListener?.onChange(this.convertDate)
                }
                return
            }
        } catch (e: ParseException) {
            // do nothing.
        }
    }

    /**
     * Returns all nine names, CENTER included, keyed by position.
     */
    private fun getAroundMeshList(mesh: String): MutableMap<MeshPositionType, String> {
        val result: MutableMap<MeshPositionType, String> = mutableMapOf()
        MeshPositionType.values().forEach {
            val aroundMesh = NTNvMesh.getRookName(mesh, it.offsetX, it.offsetY)
            result[it] = aroundMesh
        }
        return result
    }

    /**
     * Builds the pixel blob from nine neighbours, turns it into a texture, and sets up the map
     * renderer for that texture over the mesh rectangle.
     */
    private fun createRenderable(
        graphicContext: GraphicContext,
        camera: NTNvProjectionCamera,
        meshName: String,
        timeOffset: TimeOffset,
        aroundBinary: Map<MeshPositionType, ByteArray>
    ): SimpleRenderable? {

        val pixelBlobInfo = createPixelBlobInfo(meshName, aroundBinary)
        val bitmap = pixelBlobInfo?.pixelBlobToBitmap()
        // The blob is native-backed, so it is destroyed even when only the bitmap failed.
        if (pixelBlobInfo == null || bitmap == null) {
            pixelBlobInfo?.destroy()
            return null
        }

        val texture = graphicContext.createTexture(bitmap, Texture.TextureOptions())
        // Registered before use so LRU eviction can find and queue this texture.
        textureCacheMap[Pair(timeOffset, meshName)] = texture

        // Fractions 0,0 and 1,1 give the mesh's south-west and north-east corners, the extent of
        // the drawn polygon.
        val bottomLeft = NTNvMesh.getLocation(meshName, 0f, 0f)
        val upperRight = NTNvMesh.getLocation(meshName, 1f, 1f)
        val geometry = RectPolygonGeometry(bottomLeft, upperRight)

        val blobMinLocation = pixelBlobInfo.getMinLocation()
        val blobMaxLocation = pixelBlobInfo.getMaxLocation()
        val blobRect = NTGeoRect(blobMinLocation, blobMaxLocation)
        val meshRect = NTGeoRect(bottomLeft, upperRight)

        // Scales the default snow line gap and width by screen density; a condition's snowEdgeGap
        // replaces the default gap.
        val density = mapGLContext.resources.displayMetrics.density

        val mapRender = graphicContext
            .mapRenderer
            .also {
                it.setTarget(texture)

                createIntToColorMap().forEach { (level, color) ->
                    it.setVertexAt(level, color)
                }

                it.setBounds(pixelBlobInfo.dataSplit, pixelBlobInfo.textureSplit)
                it.setRect(blobRect, meshRect)
                it.setVisible(isSnowEdgeEnabled(pixelBlobInfo))
                it.setZoom(condition?.snowEdgeGap ?: (DEFAULT_SNOW_GRID_GAP * density))
                it.setAngle(DEFAULT_SNOW_GRID_WIDTH * density)
                it.setColor2(SNOW_GRID_LINE_COLOR)
                it.setCamera2(camera)
            }

        // Freed once the bitmap, bounds and rectangle have been read from it.
        pixelBlobInfo.destroy()
        return PolygonRenderable(geometry, mapRender)
    }

    /**
     * True only when the condition asks for snow edges and the blob's data type is 3; for example
     * isSnowEdge true with data type 2 gives false.
     */
    private fun isSnowEdgeEnabled(pixelBlobInfo: NTNvPixelBlobInfo): Boolean {
        val b = condition?.isSnowEdge ?: false
        val dataType = pixelBlobInfo.dataType

        return b && dataType == DATA_TYPE_RAIN_SNOW
    }

    /**
     * Returns null if any of the nine positions is missing, so the builder always gets a full 3x3
     * block.
     */
    private fun createPixelBlobInfo(meshName: String, aroundBinary: Map<MeshPositionType, ByteArray>): NTNvPixelBlobInfo? {
        val centerBinary = aroundBinary[MeshPositionType.CENTER] ?: return null
        val leftBinary = aroundBinary[MeshPositionType.LEFT] ?: return null
        val topBinary = aroundBinary[MeshPositionType.TOP] ?: return null
        val rightBinary = aroundBinary[MeshPositionType.RIGHT] ?: return null
        val bottomBinary = aroundBinary[MeshPositionType.BOTTOM] ?: return null
        val leftTopBinary = aroundBinary[MeshPositionType.LEFT_TOP] ?: return null
        val rightTopBinary = aroundBinary[MeshPositionType.RIGHT_TOP] ?: return null
        val leftBottomBinary = aroundBinary[MeshPositionType.LEFT_BOTTOM] ?: return null
        val rightBottomBinary = aroundBinary[MeshPositionType.RIGHT_BOTTOM] ?: return null

        val rainfallGridToPixelBlobInfoJni = NTNvRainfallGridToPixelBlobBuilder.builder()
            .center(centerBinary)
            .left(leftBinary)
            .top(topBinary)
            .right(rightBinary)
            .bottom(bottomBinary)
            .leftTop(leftTopBinary)
            .rightTop(rightTopBinary)
            .leftBottom(leftBottomBinary)
            .rightBottom(rightBottomBinary)
            .build(meshName)

        return NTNvPixelBlobInfo(rainfallGridToPixelBlobInfoJni)
    }

    /**
     * Called with the new conversion time each time loadSuccessConvertTime changes convertDate.
     */
    interface NTRainfallConvertTimeListener {
        fun onChange(convertDate: Date?)
    }

    /**
     * Cache capacity starts at 1 and grows by the 1.5 factor; snow gap and width are multiplied by
     * density; data type 3 enables snow edges.
     */
    companion object {
        private const val DEFAULT_CACHE_SIZE = 1
        private const val DEFAULT_CACHE_JUMP_UP_SCALE = 1.5f
        private const val DEFAULT_SNOW_GRID_GAP = 7f
        private const val DEFAULT_SNOW_GRID_WIDTH = 1f
        private val SNOW_GRID_LINE_COLOR = ColorRgba(1f, 1f, 1f, 1f)
        private const val DATA_TYPE_RAIN_SNOW = 3

        /**
         * Year-to-minute pattern shared by request keys and conversion time parsing, so the same
         * text yields equal Dates.
         */
        private val CONVERT_TIME_DATE_FORMATTER = SimpleDateFormat("yyyyMMddHHmm", Locale.US)

        private val FORMAT_TIME_ZONE: TimeZone? = TimeZone.getTimeZone("Asia/Tokyo")
    }
}
