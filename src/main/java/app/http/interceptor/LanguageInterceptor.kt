/*
 * Appends the app's language code as a lang query parameter to GET requests; other methods pass
 * through unchanged.
 */
package app.http.interceptor

import app.settings.AppLanguage
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class LanguageInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = if (request.method == "GET") {
            val newUrl = request.url.newBuilder()
                    .addQueryParameter("lang", AppLanguage.languageCode())
                    .build()
            request.newBuilder().url(newUrl)
        } else {
            request.newBuilder()
        }
        return chain.proceed(builder.build())
    }
}
