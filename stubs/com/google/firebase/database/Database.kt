// Stand-in for Firebase Realtime Database's Kotlin extensions (firebase-database).
package com.google.firebase.database

import com.google.firebase.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
