/*
 * Maps the JSON key address_name onto a MultiLangData value, which is null by default.
 */
package com.sysazo.travel.data.server.contents

import com.google.gson.annotations.SerializedName as c_2
data class AddressName(
        @c_2("address_name")
        var addresssName: MultiLangData? = null
)
