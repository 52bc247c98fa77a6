/*
 * Classifies any Throwable into an ApiErrorType once, at construction, and keeps the result in the
 * mutable errorType field. HTTP failures are classified from the error body, and each error it
 * reports is logged. Other failures are classified by exception type, and anything unrecognised
 * becomes UNEXPECTED_ERROR.
 */
package com.sysazo.travel.data.server

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sysazo.travel.data.server.contents.ErrorResponse
import app.util.Logger
import mb.f_2
import com.google.gson.JsonParseException as t_2
import retrofit2.HttpException
import com.google.firebase.database.DatabaseException as b_2
import java.net.UnknownHostException

class ApiError(error: Throwable) {

    var errorType: ApiErrorType

    init {
        errorType = if (error is HttpException) {
            val errorBody = error.response()?.errorBody()?.string()
            try {
                val errorResponse = f_2().h<ErrorResponse>(
                    errorBody, ErrorResponse::class.java
                )
                // Only the first error's code picks the type. An empty list or a null response
                // gives a null code, which ApiErrorType.get maps to UNEXPECTED_ERROR.
                val errorType = ApiErrorType.get(
                    errorResponse?.errors?.firstOrNull()?.code
                )
                errorResponse?.errors?.forEach { errors ->
                    Logger.error("ApiError", errors.message + "\n" + errors.code + "\n" + errors.note)
                }
                errorType
            } catch (e: t_2) {
                // A body that cannot be parsed as JSON has its message logged to Crashlytics
                // rather than rethrown, and is classified as UNEXPECTED_ERROR.
                e.message?.let { FirebaseCrashlytics.getInstance().log(it) }
                ApiErrorType.UNEXPECTED_ERROR
            }
        } else if (error is b_2) {
            ApiErrorType.FIREBASE_REALTIME_DATABASE_ERROR
        } else if (error is UnknownHostException) {
            ApiErrorType.CONNECTION_ERROR
        } else if (error is NullPointerException) {
            ApiErrorType.NO_DATA_ERROR
        } else {
            ApiErrorType.UNEXPECTED_ERROR
        }
    }
}
