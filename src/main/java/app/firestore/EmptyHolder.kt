package app.firestore

/**
 * Receiver object for the Firebase accessor extension.
 */
object EmptyHolder
