/*
 * Holds account data mapped from JSON, with each snake_case key bound to a nullable property.
 */
package com.sysazo.travel.data.server.contents

import com.google.gson.annotations.SerializedName as c_2
data class Account(
    @c_2("trip_id") var tripId: String? = null,
    @c_2("login_mail_address") var loginMailAddress: String? = null,
    @c_2("my_area") var myArea: MyArea? = null,
    @c_2("user_name") var userName: String? = null
)
