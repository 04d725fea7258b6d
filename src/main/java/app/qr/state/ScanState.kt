/*
 * Scan screen states: loading, or loaded with an optional title and message.
 */
package app.qr.state

sealed class ScanState {

    object Loading : ScanState()

    data class Loaded(
        val title: String?,
        val message: String?
    ) : ScanState()
}
