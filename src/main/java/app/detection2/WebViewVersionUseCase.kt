package app.detection2

/** Tells whether the device's WebView is too old for the app's pages, so it must be updated first. */
interface WebViewVersionUseCase {
    suspend fun checkIfUpdateIsRequired(): Boolean
}
