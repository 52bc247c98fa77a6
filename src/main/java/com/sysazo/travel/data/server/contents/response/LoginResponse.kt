/*
 * Login response that adds a trip ID, login mail address, area and user name, all nullable, to the
 * shared response fields.
 */
package com.sysazo.travel.data.server.contents.response

import com.google.gson.annotations.SerializedName
import com.sysazo.travel.data.server.contents.MyArea

/**
 * ログインレスポンス。
 */
data class LoginResponse(

        @SerializedName("trip_id")
        var tripId: String? = null,

        @SerializedName("login_mail_address")
        var loginMailAddress: String? = null,

        @SerializedName("my_area")
        var myArea: MyArea? = null,

        @SerializedName("user_name")
        var userName: String? = null

) : AbstractContentsResponse() {

    companion object {
        /**
         * This sets the Java serialization version for this subclass, separate from the base class
         * value.
         */
        private const val serialVersionUID = -3138119191788099280L
    }
}
