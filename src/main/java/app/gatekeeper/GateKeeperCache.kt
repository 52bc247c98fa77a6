/*
 * Keeps named boolean flags for each app id in memory; each write replaces that app's whole set.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

internal class GateKeeperCache {

    private val cache = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return cache[appId]
                ?.let { cache ->
                    cache.map { it.value }
                }
    }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val map = ConcurrentHashMap<String, GateKeeper>()
        // A later entry with a duplicate name overwrites an earlier one, so the last entry wins.
        gateKeeperList.forEach {
            map[it.name] = it
        }
        cache[appId] = map
    }
}
