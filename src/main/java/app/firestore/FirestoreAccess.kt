package app.firestore

/**
 * Lets callers reach the shared Firebase initializer through the holder object.
 */
fun EmptyHolder.firestore(): FirebaseAppInitializer = FirebaseAppInitializer.getInstance()
