package initializer

/**
 * An optional step that the App runs last in onCreate, when a module binds one.
 */
fun interface Initializer {
    operator fun invoke()
}
