// Stand-in for Firebase Realtime Database's ktx extensions (firebase-database-ktx).
package com.google.firebase.database.ktx

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()

inline fun <reified T> DataSnapshot.getValue(): T? = getValue(object : GenericTypeIndicator<T>() {})
