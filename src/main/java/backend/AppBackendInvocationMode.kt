package backend

/** The way the app calls its backend; removing the user's data puts it back to [Operative]. */
enum class AppBackendInvocationMode {
    Operative,
}
