/*
 * Forces a cache policy onto requests and clears the whole OkHttp cache after a failed response or
 * one whose body reports maintenance; requests already marked no-cache keep their own policy.
 */
package app.http.interceptor

import com.google.gson.Gson
import com.sysazo.travel.data.server.contents.response.CommonResponse
import java.io.IOException
import java.util.concurrent.TimeUnit
import com.google.gson.JsonSyntaxException as p_2
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor(private val cache: Cache) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (!request.cacheControl.noCache) {
            builder.cacheControl(
                    CacheControl.Builder()
                            .maxAge(CACHE_SECONDS.toInt(), TimeUnit.HOURS)
                            .maxStale(CACHE_SECONDS.toInt(), TimeUnit.HOURS)
                            .build()
            )
        }
        val response = chain.proceed(builder.build())

        // cache.evictAll() runs for failed responses and again below when the body reports maintenance.
        if (!response.isSuccessful) {
            cache.evictAll()
        }

        try {
            // peekBody copies at most 1024 bytes and leaves the body unread for the caller; text
            // that Gson cannot parse throws the aliased syntax exception, which is ignored.
            val result = response.peekBody(1024).string()
            val common: CommonResponse? = Gson().fromJson(result, CommonResponse::class.java)
            if (common != null && common.isUnderMaintenance) {
                cache.evictAll()
            }
        } catch (ignored: p_2) {
        }

        return response
    }

    companion object {
        private const val CACHE_SECONDS = 3L
    }
}
