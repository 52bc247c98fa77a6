/*
 * Fetches transport data from a transport API. Node detail runs on the given dispatcher and throws
 * Error on a null body, while the three searches return the API's reactive results after calling t
 * with Schedulers.io().
 */
package app.repository

import app.api.TransportApi
import com.sysazo.travel.constants.StopType
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import app.settings.AppLanguage
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TransportRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val transportApi: TransportApi
) : app.repository.TransportApi {

    override suspend fun fetchTransportNodeDetail(nodeId: String) =
        withContext(dispatcher) {
            transportApi.loadTransportNode(nodeId).body() ?: throw Error()
        }

    override fun fetchNearbyTransportNodes(
        coord: Coordinate,
        type: StopType,
        options: String?
    ): zl.s_2<TransportNodeItem?> =
        transportApi.listTransportNodesAround(
            "${coord.lat},${coord.lon}",
            type.key,
            options
        )
            .t(Schedulers.io())
            .j(TransportNodeFirstMapper::invoke)

    override fun fetchTransportLinks(
        word: String,
        type: String,
        offset: String,
        limit: String
    ) = transportApi.searchTransportLinks(
        word,
        type,
        AppLanguage.languageCode(),
        limit,
        offset
    ).t(Schedulers.io())

    override fun fetchTransportNodes(
        word: String,
        type: String,
        offset: String,
        limit: String
    ) = transportApi.searchTransportNodes(
        word,
        type,
        AppLanguage.languageCode(),
        limit,
        offset
    ).t(Schedulers.io())
}
