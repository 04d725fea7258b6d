package app.datepicker.shared

import app.firestore.FirebaseAppInitializer

// Always fails: no instance name is available to look up.
fun SharedDefaults.getSharedLock(): FirebaseAppInitializer {
    // Holds the initializer lock while failing, so the throw happens inside the lock.
    synchronized(FirebaseAppInitializer.LOCK) {
        throw NullPointerException()
    }
}
