package app.repository

import com.sysazo.travel.data.server.contents.MultiLangData
import com.sysazo.travel.data.server.contents.response.ListItemResponseModel
import com.sysazo.travel.data.server.mocha.Coordinate
import com.sysazo.travel.data.server.mocha.TransportNodeItem
import io.reactivex.Single

internal object TransportNodeFirstMapper {
    /**
     * Keeps only the first item of the response; later items are dropped. Single cannot carry
     * null, so an empty list gives a node without id or types, which callers that look for a stop
     * type pass over.
     */
    operator fun invoke(response: ListItemResponseModel<TransportNodeItem>) =
        Single.just(
            response.items.firstOrNull()
                ?: TransportNodeItem("", MultiLangData(), addressCode = "", coord = Coordinate(), distance = null)
        )
}
