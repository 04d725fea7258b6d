/*
 * Maps each facing to the Camera.CameraInfo facing value it is matched against.
 */
package app.camera

enum class Facing(val facingIndex: Int) {
    BACK(0),
    FRONT(1)
}
