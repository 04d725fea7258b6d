package app.screen

import app.file.StoreParams
import app.file.fetch.FileFetchAction

/**
 * Creates a [FileFetchAction] from a [StoreParams].
 */
public fun interface ScreenFactory {
    /**
     * Single abstract method, so a lambda taking StoreParams can stand in for this factory.
     */
    public fun create(params: StoreParams): FileFetchAction
}
