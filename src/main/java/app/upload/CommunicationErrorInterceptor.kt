/*
 * Normalizes responses so callers can treat failures uniformly: a successful response with a
 * non-empty body passes through with its body rebuilt, and any other response is rewritten with
 * code 999 and a localized error message.
 */
package app.upload

import android.content.Context
import jp.co.sysazo.accumulate.R
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class CommunicationErrorInterceptor(
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val content = response.body?.string()

        // The body has been consumed above, so it is wrapped again; failures become code 999
        return if (response.isSuccessful && !content.isNullOrEmpty()) {
            response.newBuilder()
                .body(content.toByteArray().toResponseBody(response.body?.contentType()))
                .build()
        } else {
            // For example, a 200 with an empty body also becomes 999, as does a 404 with content;
            // the original text, or an empty body, is kept.
            response.newBuilder()
                .code(999)
                .body((content ?: "").toByteArray().toResponseBody(response.body?.contentType()))
                .message(context.getString(R.string.communication_error))
                .build()
        }
    }
}
