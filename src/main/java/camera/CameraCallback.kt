package camera

/** The camera engine's answer to one request run on the camera thread: whether it went through. */
fun interface CameraCallback {
    fun onResult(success: Boolean)
}
