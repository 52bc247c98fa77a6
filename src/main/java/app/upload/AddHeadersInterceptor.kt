/*
 * Adds a JSON content type and three session-derived identifier headers to each outgoing request
 * before passing it down the chain.
 */
package app.upload

import android.content.Context
import app.session.TrackingSession
import okhttp3.Interceptor
import okhttp3.Response

class AddHeadersInterceptor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = request.newBuilder()

        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        // A new TrackingSession is constructed for every request.
        val session = TrackingSession(context)
        headers["x-nt-uuid"] = session.uuid()
        headers["x-nt-trip-id"] = session.tripId()
        headers["x-nt-tt-join"] = session.ttJoin().toString()
        // addHeader appends rather than replaces, so a header already on the request stays beside
        // the added one.
        headers.forEach { newRequest.addHeader(it.key, it.value) }

        return chain.proceed(newRequest.build())
    }
}
