/*
 * Builds a Retrofit service for the given interface from a lenient Gson with a custom Date parser
 * and an OkHttp client with matching read and connect timeouts plus header, error and logging
 * interceptors. The base URL comes from a TrackingSession at call time, and a new client and Gson
 * are created on every call.
 */
package app.upload

import android.content.Context
import app.session.TrackingSession
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object RetrofitServiceFactory {

    fun <T> createService(context: Context, serviceClass: Class<T>, timeoutSeconds: Int): T {
        val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .setLenient()
            .create()

        val clientBuilder = OkHttpClient().newBuilder()
            .readTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .connectTimeout(timeoutSeconds.toLong(), TimeUnit.SECONDS)
            .addNetworkInterceptor(AddHeadersInterceptor(context))
            .addInterceptor(CommunicationErrorInterceptor(context))
            .apply {
                // Added after the error interceptor, so on the way back it logs the raw response
                // before any rewrite to 999.
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = HttpLoggingInterceptor.Level.BASIC
                }
                )
            }

        return Retrofit.Builder()
            .baseUrl(TrackingSession(context).baseUrl())
            .addConverterFactory(sp.k_2.f())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(zl.ZlCallAdapterFactory.create())
            .addCallAdapterFactory(qp.h_2.d())
            .client(clientBuilder.build())
            .build()
            .create(serviceClass)
    }

    /**
     * Tries each pattern in DATE_FORMATS in order and returns the first successful parse; an empty
     * string maps to null, and a value matching no pattern throws.
     */
    private class DateDeserializer : JsonDeserializer<Date?> {

        @Throws(JsonParseException::class)
        override fun deserialize(
            jsonElement: JsonElement,
            typeOF: Type,
            context: JsonDeserializationContext
        ): Date? {
            return if (jsonElement.asString.isNullOrEmpty()) {
                null
            } else {
                DATE_FORMATS.forEach { pattern ->
                    try {
                        // A fresh SimpleDateFormat per attempt avoids sharing a non-thread-safe
                        // formatter; the longest pattern is tried first.
                        return SimpleDateFormat(pattern, Locale.JAPAN).parse(jsonElement.asString)
                    } catch (e: ParseException) {
                        // try the next pattern
                    }
                }
                throw JsonParseException("Unparseable date: " + "\"" + jsonElement.asString)
            }
        }

        companion object {
            private val DATE_FORMATS = arrayOf(
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyyMMdd",
                "yyyyMM"
            )
        }
    }
}
