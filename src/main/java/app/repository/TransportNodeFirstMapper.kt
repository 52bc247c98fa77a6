package app.repository

import com.sysazo.travel.data.server.contents.response.ListItemResponseModel
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import io.reactivex.Single

internal object TransportNodeFirstMapper {
    /**
     * Keeps only the first item of the response; later items are dropped.
     */
    operator fun invoke(response: ListItemResponseModel<TransportNodeItem>) =
        Single.just(response.items.firstOrNull())
}
