/*
 * Holds a single non-null remain flag that has no default value.
 */
package com.sysazo.travel.data.server.contents.dalrorel.license

data class DalroRelLicenseRemain(
    val remain: Boolean
)
