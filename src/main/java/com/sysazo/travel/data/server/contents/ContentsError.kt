/*
 * One error's code, message and note, all nullable, default null.
 */
package com.sysazo.travel.data.server.contents

data class ContentsError(var code: String? = null, var message: String? = null, var note: String? = null)
