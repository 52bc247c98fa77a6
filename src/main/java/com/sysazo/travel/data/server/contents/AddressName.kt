package com.sysazo.travel.data.server.contents

import nb.c_2

/**
 * addresssName is nullable and defaults to null when not set.
 */
data class AddressName(
        @c_2("address_name")
        var addresssName: MultiLangData? = null
)
