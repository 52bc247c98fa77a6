// Stand-in for Firebase's Kotlin entry object (firebase-common): the receiver of the service extensions.
package com.google.firebase

object Firebase
