/*
 * A named boolean flag, as GateKeeperCache stores it for each app id.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
