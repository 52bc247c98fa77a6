/*
 * Holds an Lp entry as four nullable strings: id, title, image and url.
 */
package com.sysazo.travel.data.server.mocha.explore

data class Lp(val id: String?, val title: String?, val image: String?, val url: String?)
