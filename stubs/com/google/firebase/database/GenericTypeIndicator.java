// Stand-in for Firebase Realtime Database's GenericTypeIndicator: a subclass keeps the type argument for DataSnapshot.getValue.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
