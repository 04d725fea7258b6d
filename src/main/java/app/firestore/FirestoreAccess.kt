/*
 * Extension on EmptyHolder that returns the default FirebaseApp from FirebaseApp.getInstance().
 */
package app.firestore

import com.google.firebase.FirebaseApp as FirebaseAppInitializer

fun EmptyHolder.firestore(): FirebaseAppInitializer = FirebaseAppInitializer.getInstance()
