/*
 * Carries one required, non-null push token as a request body.
 */
package com.sysazo.travel.data.server.contents.dalrorel

data class DalroRelFirebaseTokenRequest(
    val pushToken: String
)
