// Stand-in for Firebase's older Kotlin entry object (firebase-common-ktx): the receiver of the ktx service extensions.
package com.google.firebase.ktx

object Firebase
