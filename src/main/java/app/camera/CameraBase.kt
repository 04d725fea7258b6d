package app.camera

import android.os.Handler
import android.os.Looper
import app.camera.image.ImageMetadata
import app.model.DispatchingHandler
import camera.CameraOptions
import camera.RecordingListener
import camera.RecordingSession
import java.util.concurrent.atomic.AtomicBoolean

/** Hears the frames that a camera hands on: preview frames and taken pictures. */
interface FrameListener {
    fun onPreview(camera: CameraOptions, frame: ImageMetadata)
    fun onPicture(camera: CameraOptions, frame: ImageMetadata)
}

/**
 * The state that every camera of the engine keeps (its rotations, facing, frame callback mode,
 * recording flag) and the delivery of its events and frames to its recording listener.
 */
abstract class CameraBase : CameraOptions, RecordingSession {
    @JvmField var pictureRotation = 0
    @JvmField var displayOrientation = 0
    @JvmField var recording = AtomicBoolean(false)
    @JvmField var dispatcher = DispatchingHandler(4)
    @JvmField var listeners: MutableList<FrameListener> = ArrayList()
    @JvmField var callbackMode = CameraOptions.CallbackMode.PULL
    @JvmField var facing = CameraOptions.Facing.BACK

    override fun getFacing(): CameraOptions.Facing = facing
    @Volatile private var listener: RecordingListener? = null

    /** The listener hears this camera's events, and its frames through [listeners]. */
    fun setRecordingListener(listener: RecordingListener) {
        this.listener = listener
        listeners.add(object : FrameListener {
            override fun onPreview(camera: CameraOptions, frame: ImageMetadata) = listener.onFrameAvailable(camera, frame)
            override fun onPicture(camera: CameraOptions, frame: ImageMetadata) = listener.onPictureTaken(camera, frame)
        })
    }

    /**
     * The listener hears the camera's events on the main thread, as the screens' callbacks lay out
     * their views on them; frames and pictures reach it on their own threads.
     */
    fun dispatchEvent(event: CameraOptions.Event) {
        listener?.let { mainHandler.post { event.dispatch(this, it) } }
    }

    private val mainHandler = Handler(Looper.getMainLooper())
}
