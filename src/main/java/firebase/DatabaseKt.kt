/*
 * Exposes the default FirebaseDatabase instance as a property on Firebase.
 */
package firebase

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase as FirebaseScope

val FirebaseScope.database: FirebaseDatabase
    get()= FirebaseDatabase.getInstance()
