/*
 * Holds a single optional type string as a plain data class.
 */
package com.sysazo.travel.data.server.contents.plan

data class Error(var type: String? = null)
