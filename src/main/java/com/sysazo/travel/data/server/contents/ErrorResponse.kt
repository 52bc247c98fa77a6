/*
 * Wraps a nullable list of ContentsError entries, null when absent.
 */
package com.sysazo.travel.data.server.contents

data class ErrorResponse(var errors: List<ContentsError>? = null)
