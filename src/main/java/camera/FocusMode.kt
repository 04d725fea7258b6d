package camera

/** The focus modes of the camera engine, one for each mode Camera.Parameters names. */
enum class FocusMode {
    AUTO, CONTINUOUS_PICTURE, CONTINUOUS_VIDEO, EDOF, FIXED, INFINITY
}

/** What a camera's current settings tell about its focus. */
interface FocusModeSource {
    fun getFocusMode(): FocusMode?
}
