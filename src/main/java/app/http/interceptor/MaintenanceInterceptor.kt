/*
 * Opens WebViewActivity on a maintenance URL found in a response body, starting it in a cleared
 * task, and returns the response unchanged; parsing reads a peeked copy of up to 1024 bytes so the
 * body stays readable downstream.
 */
package app.http.interceptor

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.sysazo.travel.data.server.contents.response.CommonResponse
import com.sysazo.travel.ui.webview.WebViewActivity
import java.io.IOException
import com.google.gson.JsonSyntaxException as p_2
import okhttp3.Interceptor
import okhttp3.Response

class MaintenanceInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())
        try {
            val result = response.peekBody(1024).string()
            val common: CommonResponse? = Gson().fromJson(result, CommonResponse::class.java)
            if (common != null) {
                val maintenance = common.maintenance
                if (maintenance != null) {
                    val url = maintenance.url
                    // Only code T82 with a non-empty URL redirects; a null or empty URL or any
                    // other code does nothing.
                    if (url != null && common.code == "T82" && url.isNotEmpty()) {
                        val intent = WebViewActivity.newIntent(context, url, "")
                        // NEW_TASK lets the activity start from a non-Activity context, and
                        // CLEAR_TASK removes the existing task's activities first.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        context.startActivity(intent)
                    }
                }
            }
        } catch (ignored: p_2) {
        }

        return response
    }

    companion object
}
