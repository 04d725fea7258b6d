package app.camera.control

/** The settings side of a camera: the controller it belongs to, set when the controller is made. */
class CameraSettings {
    lateinit var controller: CameraController
}
