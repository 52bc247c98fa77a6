/*
 * Adds every common header from RequestHeaders to each outgoing request before passing it on.
 */
package app.http.interceptor

import android.content.Context
import app.headers.RequestHeaders
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        for ((key, value) in RequestHeaders.getCommonHeaders(context)) {
            // header replaces any value the request already had under the same name, rather than
            // adding a second one.
            builder.header(key, value)
        }
        return chain.proceed(builder.build())
    }
}
