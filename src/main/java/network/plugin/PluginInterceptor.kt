/*
 * An OkHttp interceptor that passes every request on unchanged and returns the chain's response.
 */
package network.plugin

import okhttp3.Interceptor
import okhttp3.Response

class PluginInterceptor(private val plugin: InterceptorConfig, private val enabled: Boolean? = true) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
