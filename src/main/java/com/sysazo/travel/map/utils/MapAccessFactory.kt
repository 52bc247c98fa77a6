/*
 * Builds the map component's online access settings. Each map feature endpoint is made by
 * appending a fixed relative path to one base URL. Every request gets the app's common headers
 * plus two fixed query parameters. createMapAccess is the only public entry point: it wires in the
 * header and query providers, sets the cache directory and size, registers each endpoint and then
 * builds the access object.
 */
package com.sysazo.travel.map.utils

import android.content.Context
import android.net.Uri
import app.headers.RequestHeaders
import app.headers.UrlFactory
import app.http.HeadersProvider
import app.http.ParamsProvider
import app.util.BufferSizing
import com.sysazo.components.map3.options.access.NTMapAccess
import com.sysazo.components.map3.options.access.NTOnlineDomesticMapAccess
import com.sysazo.travel.data.pref.config.PrefMapConfig
import com.sysazo.travel.map.MapContext

/**
 * NTMapAccess のオプション生成をするファクトリー
 */
object MapAccessFactory {

    /**
     * These keys and values go into the query map built in createWebQueryListener, so every map
     * request carries the same product and edition pair.
     */
    private const val QUERY_KEY_PRODUCT = "product"
    private const val QUERY_KEY_EDITION = "edition"
    private const val QUERY_PARAM_PRODUCT = "sysazo_travel_2nd"
    private const val QUERY_PARAM_EDITION = "e3"

    /**
     * Relative paths joined to the base URL by createMapFuncUrl. The map and annotation features
     * each use a metadata path and a data path, which are passed together to the two-argument
     * builder calls.
     */
    enum class MapFuncPath(val path: String) {
        MAP_META_PATH("map/metadata"),
        MAP_PATH("map"),
        PALETTE_PATH("map/palette"),
        ANNOTATION_META("map/annotation/metadata"),
        ANNOTATION("map/annotation"),
        TYPHOON_PATH("map/typhoon"),
        CONGESTION("map/congestion"),
        SPOT_ANNOTATION("map/spot/list"),
    }

    private fun createMapFuncUrl(marsUrl: String, mapFuncPath: MapFuncPath): String {
        return Uri.Builder()
            .encodedPath(marsUrl)
            .appendEncodedPath(mapFuncPath.path)
            .toString()
    }

    /**
     * The headers are read from RequestHeaders inside the lambda, so each call of the provider
     * fetches them again instead of reusing one captured copy.
     */
    private fun createWebHeaderListener(context: Context): HeadersProvider = HeadersProvider {
        RequestHeaders.getCommonHeaders(context)
    }

    /**
     * Every call returns a new map holding the same two fixed entries.
     */
    private fun createWebQueryListener(): ParamsProvider = ParamsProvider {
        HashMap<String, String>().apply {
            put(QUERY_KEY_EDITION, QUERY_PARAM_EDITION)
            put(QUERY_KEY_PRODUCT, QUERY_PARAM_PRODUCT)
        }
    }

    /**
     * MapContext is passed where a Context is expected, both to the header provider and to the
     * builder, and its cacheDir decides where the map cache lives.
     */
    fun createMapAccess(context: MapContext): NTMapAccess {
        val marsBaseUrl = UrlFactory.getTravelAndroidUrl()
        val webHeaderListener = createWebHeaderListener(context)

        val builder = NTOnlineDomesticMapAccess.builder(
            context,
            createWebQueryListener(),
            webHeaderListener
        ).apply {
            // The preferred cache size goes through BufferSizing.computeSize before it reaches the
            // builder, so the builder never sees the raw preference value.
            val cacheSize: Int =
                BufferSizing.computeSize(PrefMapConfig.getCacheSize(context), 0)
            cacheDirectory(context.cacheDir.toString())
            cacheSize(cacheSize)
            map(
                createMapFuncUrl(marsBaseUrl, MapFuncPath.MAP_META_PATH),
                createMapFuncUrl(marsBaseUrl, MapFuncPath.MAP_PATH)
            )
            palette(createMapFuncUrl(marsBaseUrl, MapFuncPath.PALETTE_PATH))
            annotation(
                createMapFuncUrl(marsBaseUrl, MapFuncPath.ANNOTATION_META),
                createMapFuncUrl(marsBaseUrl, MapFuncPath.ANNOTATION)
            )
            typhoon(createMapFuncUrl(marsBaseUrl, MapFuncPath.TYPHOON_PATH))
            // The congestion endpoint is registered through brasaTec.
            brasaTec(createMapFuncUrl(marsBaseUrl, MapFuncPath.CONGESTION))
            mapSpot(createMapFuncUrl(marsBaseUrl, MapFuncPath.SPOT_ANNOTATION))
        }
        return builder.build()
    }
}
