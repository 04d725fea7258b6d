package migration

/**
 * One step that moves stored data from an older layout to the current one; running it again once
 * done changes nothing.
 */
interface Migration {
    fun migrate()
}
