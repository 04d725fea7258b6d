package preview

/** Hears a camera's focus results and its release. */
interface PreviewListener {
    fun onAutoFocus(success: Boolean)
    fun onCameraReleased()
}
