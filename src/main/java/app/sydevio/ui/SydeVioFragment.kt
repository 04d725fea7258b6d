package app.sydevio.ui

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The document capture screen of DocumentClassificationActivity: while [resumed] is set it takes
 * the camera's frames and looks for the document's side that the view model asks for.
 */
internal class SydeVioFragment : DocumentClassificationBase() {
    /** Cleared when the user goes back, so the running capture stops treating the screen as shown. */
    @JvmField
    val resumed = AtomicBoolean(false)
}
