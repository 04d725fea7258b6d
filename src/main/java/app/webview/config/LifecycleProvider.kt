package app.webview.config

import app.cells.host.CellsHost

/**
 * Provides the app's [CellsHost].
 */
interface LifecycleProvider {
    /**
     * The shared host that config reloads log through and reach their controllers from.
     */
    val appLifecycle: CellsHost
}
