/*
 * Holds the user part of AvoidingCS, with its tags and detail text.
 */
package com.sysazo.travel.data.server.mocha.avoiding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Either field may be null when that data is missing.
 */
@Parcelize
data class User(val tags: Tags?, val detail: String?) : Parcelable
