/*
 * Turns one NV21 camera preview frame into a rotated bitmap and runs face detection on it. It
 * saves the full frame, and a cropped copy when a face candidate is found, then stores both paths
 * on the owner's view model. Detection runs under a lock on the owner, the same lock
 * PictureCaptureTask takes. When no crop is made, the cropped path equals the full path.
 */
package app.selfie2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import app.crypto.ArtifactClass
import com.google.android.gms.common.util.CollectionUtils
import com.zenratro.detect.Request
import com.zenratro.graphics.Frame
import java.io.ByteArrayOutputStream
import logging.Logger2

internal class FrameProcessor(
    private val owner: SelfieCaptureFragment,
    private val frameBytes: ByteArray,
    private val width: Int,
    private val height: Int,
    private val rotation: Int
) : Runnable {

    override fun run() {
        val yuvImage = YuvImage(frameBytes, ImageFormat.NV21, width, height, null)
        // The YUV data is encoded to JPEG at full quality and decoded back, which gives a Bitmap
        // the rotation matrix can work on.
        val yuvBitmap = ByteArrayOutputStream().let {
            yuvImage.compressToJpeg(Rect(0, 0, width, height), 100, it)
            with(it.toByteArray()) {
                BitmapFactory.decodeByteArray(this, 0, size)
            }
        }
        // With filtering on, a rotation of 90 or 270 degrees swaps the bitmap's dimensions, so a
        // 640x480 frame becomes 480x640.
        val displayBitmap = Bitmap.createBitmap(
            yuvBitmap,
            0,
            0,
            yuvBitmap.width,
            yuvBitmap.height,
            Matrix().apply {
                postRotate(rotation.toFloat())
            },
            true
        )

        val frame = Frame.createRgb(displayBitmap, 0)
        val request = Request.Builder().frame(frame).objectIdentifiers(CollectionUtils.listOf("face")).build()
        val detectionResult = synchronized(owner) {
            return@synchronized try {
                owner.detector.request(request)
            } catch (e: Exception) {
                Logger2.logError(SelfieCaptureFragment.TAG, e)
                null
            }
        }

        val fullEncoded = owner.encodeBitmap(displayBitmap)
        val fullBitmapDocumentObject = ArtifactClass.DOCUMENT_OBVERSE
        val frameImagePath = owner.saveImage("frame", fullEncoded)
        var croppedFrameImagePath = frameImagePath
        // A failed detection leaves the result null, and no crop is made then.
        val candidate = detectionResult?.candidate
        if (candidate != null && candidate.isNotEmpty) {
            val cropped = owner.cropBitmap(displayBitmap, candidate)
            croppedFrameImagePath = owner.saveImage("cropped_frame", cropped)
        }

        // PictureCaptureTask later reads these two paths when it builds the frameCaptured result.
        owner.viewModel.frameImagePath = frameImagePath
        owner.viewModel.croppedFrameImagePath = croppedFrameImagePath
    }
}
