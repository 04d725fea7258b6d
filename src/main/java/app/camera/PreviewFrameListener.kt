/*
 * Receives each preview frame and makes it the FrameProcessor's single pending frame. Any frame
 * not yet taken is replaced and its buffer goes back to the camera.
 */
package app.camera

import android.hardware.Camera
import android.os.SystemClock

class PreviewFrameListener(val owner: CameraSource): Camera.PreviewCallback {
    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        // Frames arriving before start creates the processor are dropped without being queued
        // again.
        val core = owner.frameProcessor
        if (core != null) {
            val owner = owner.buffers
            synchronized(core.lock){
                // return the frame that was never processed to the camera
                if (core.pendingFrame != null) {
                    core.camera.addCallbackBuffer(core.pendingFrame!!.array())
                    core.pendingFrame = null
                }
                // Arrays missing from buffers, for example after release has cleared it, are
                // ignored.
                if (!owner.containsKey(data)) return
                SystemClock.elapsedRealtime()
                core.pendingFrame = owner[data]
                // Wakes the processor's run loop, which is waiting for a pending frame.
                core.lock.notifyAll()
            }
        }
    }
}
