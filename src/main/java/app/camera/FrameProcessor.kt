package app.camera

import android.hardware.Camera
import android.os.SystemClock
import app.query.result.DelegatedQuery
import com.google.android.gms.tasks.Tasks
import java.nio.ByteBuffer
import com.google.mlkit.vision.common.InputImage
import logging.Logger

class FrameProcessor(
    val camera: Camera,
    val previewSize: Camera.Size,
    val detector: DelegatedQuery
): Runnable {
    val lock: Object = Object()
    @JvmField
    var running: Boolean = true

    var pendingFrame: ByteBuffer? = null
    var format = 0

    init {
        SystemClock.elapsedRealtime()
    }

    fun setRunning(running: Boolean) {
        synchronized(lock){
            this.running = running
            lock.notifyAll()
        }
    }

    override fun run() {
        while (true) {
            // The frame is taken under the lock; it is scanned after the lock is let go, so the
            // camera's next frame and setRunning do not wait for the detector.
            val (data, image) = synchronized(lock) {
                while (running && pendingFrame == null) {
                    try {
                        lock.wait()
                    } catch (e: Exception) {
                        return
                    }
                }
                val data = pendingFrame
                if (!running || data == null) return
                val image = InputImage.fromByteBuffer(
                    data,
                    previewSize.width,
                    previewSize.height,
                    format,
                    InputImage.IMAGE_FORMAT_NV21
                )
                pendingFrame = null
                data to image
            }
            try {
                val barcodes = Tasks.await(detector.scanner.process(image))
                detector.successCallback.invoke(barcodes)
            } catch (t: Throwable) {
                Logger.log("Error while trying to detect a QR")
            } finally {
                // hand the buffer back to the camera for the next frame
                camera.addCallbackBuffer(data.array())
            }
        }
    }


}
