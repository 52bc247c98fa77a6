/*
 * Lists the error kinds the app can show, each pairing an error code with the string resource for
 * its user message. Server codes such as C01 or P05 are resolved through get, while ApiError
 * chooses the remaining kinds from the exception type.
 */
package com.sysazo.travel.data.server

import com.sysazo.travel.R

enum class ApiErrorType(val code: String?, val messageId: Int) {
    COLLECTION_ERROR("C01", R.string.collection_error),
    COLLECTION_LIMIT_OVER("C02", R.string.collection_limit_over),
    COLLECTION_MEMBER_LIMIT_OVER("C03", R.string.collection_member_limit_over),
    COLLECTION_FAILED_TO_JOIN("C04", R.string.collection_failed_to_join),
    COLLECTION_FAILED_GET("C05", R.string.collection_failed_get),
    COLLECTION_SPOT_LIMIT_OVER("C06", R.string.collection_spot_limit_over),
    PLAN_ERROR("P01", R.string.plan_error),
    PLAN_MEMBER_LIMIT_OVER("P03", R.string.plan_member_limit_over),
    PLAN_FAILED_TO_JOIN("P04", R.string.plan_failed_to_join),
    PLAN_FAILED_GET("P05", R.string.plan_failed_get),
    CONNECTION_ERROR("connection_error_code", R.string.cmn_no_connection_error_message),
    NO_DATA_ERROR("no_data_error_code", R.string.no_data_found),
    FIREBASE_REALTIME_DATABASE_ERROR(
        "firebase_realtime_database_error_code",
        R.string.trip_coediting_updating_plan_message
    ),
    UNEXPECTED_ERROR(null, R.string.cmn_server_error_message);

    companion object {
        /**
         * Returns the first constant whose code equals the argument. A null or unknown code, such
         * as P02, falls back to UNEXPECTED_ERROR.
         */
        operator fun get(code: String?): ApiErrorType =
            values().find { it.code == code } ?: UNEXPECTED_ERROR
    }
}
