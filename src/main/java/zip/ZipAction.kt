package zip

/**
 * What the zip component waits for before the app is ready: actions that fail it, actions that
 * must all succeed, and the app-ready action that closes it.
 */
sealed class ZipAction(val ids: List<String>) {
    class ErrorActions(ids: List<String>) : ZipAction(ids)
    class SuccessActions(ids: List<String>) : ZipAction(ids)
    class AppReadyAction : ZipAction(listOf(APP_READY))

    companion object {
        const val APP_READY = "action-app-ready"
    }
}
