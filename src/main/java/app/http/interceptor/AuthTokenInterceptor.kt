/*
 * Copies session token headers from successful responses into
 * PrefHeaderPeriodicAuthenticationConfig after the rest of the chain has run, then returns the
 * response unchanged. Each header is stored only when it is present, so a missing header leaves
 * the value saved earlier in place.
 */
package app.http.interceptor

import android.content.Context
import com.sysazo.travel.data.pref.config.PrefHeaderPeriodicAuthenticationConfig
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        if (response.isSuccessful) {
            var header = response.header("x-nt-user-auth-token")
            if (header != null) {
                PrefHeaderPeriodicAuthenticationConfig.setAuthToken(context, header)
            }
            header = response.header("x-nt-user-token-expires")
            if (header != null) {
                PrefHeaderPeriodicAuthenticationConfig.setTokenExpires(context, header)
            }
            header = response.header("x-ntj-user-token-jti")
            if (header != null) {
                PrefHeaderPeriodicAuthenticationConfig.setTokenJti(context, header)
            }
            header = response.header("x-ntj-user-course-type")
            // Course type is saved only when cacheResponse is null, so a response that came with a
            // cached copy cannot overwrite it.
            if (header != null && response.cacheResponse == null) {
                PrefHeaderPeriodicAuthenticationConfig.setCourseType(context, header)
            }
        }
        return response
    }
}
