package transport.list

import com.sysazo.travel.data.server.mocha.TransportNodeItem

/**
 * Receives a tap on a transport node row.
 */
interface TransportNodeHandler {
    fun onTransportNodeClick(transportNode: TransportNodeItem)
}
