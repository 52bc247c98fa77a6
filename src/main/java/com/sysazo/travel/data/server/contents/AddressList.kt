/*
 * Holds Address items. It is not Serializable, and items defaults to null.
 */
package com.sysazo.travel.data.server.contents

data class AddressList(
        var items: List<Address>? = null
)
