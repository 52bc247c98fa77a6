/*
 * Declares a config type whose companion holds only one private constant.
 */
package network.plugin

class InterceptorConfig {
    companion object {
        private val EMPTY = ""
    }
}
