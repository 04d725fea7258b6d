/*
 * Takes a captured picture, scales it to the owner's target height while keeping its aspect ratio,
 * rotates it and runs face detection. It saves the full image, and a face crop when a candidate
 * exists, and stores both paths on the owner's view model. Then, unless the owner is finished, it
 * may send a result intent, tells the owner that capture finished, updates the state and shows the
 * preview if it is hidden. The frame paths in the result are read from the view model, where
 * FrameProcessor stores them.
 */
package app.selfie2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import app.crypto.ArtifactClass
import camera.FocusModeSource
import app.camera.control.FocusModeHelper
import app.camera.image.ImageMetadata
import com.google.android.gms.common.util.CollectionUtils
import com.zenratro.detect.Request
import com.zenratro.graphics.Frame
import logging.Logger2
import app.camera.resolution.CaptureResolution

internal class PictureCaptureTask(
    private val owner: SelfieCaptureFragment,
    private val cameraSource: FocusModeSource,
    private val frameSource: ImageMetadata
) : Runnable {

    override fun run() {
        val targetHeight = owner.targetHeight
        val cameraParameters = (cameraSource as FocusModeHelper).parameters
        // The cast requires cameraSource to be a FocusModeHelper, and the non-null assertion
        // throws if it has no parameters.
        val pictureSize = cameraParameters!!.pictureSize
        var resolution = CaptureResolution.fromSize(pictureSize)
        val isPortrait = owner.isPortrait
        // A targetHeight of 0 keeps the camera's picture size unchanged.
        if (targetHeight != 0) {
            val resWidth = resolution.width
            val resHeight = resolution.height
            // For a 1920x1080 picture and a targetHeight of 1280, this gives 1080*1280/1920 = 720,
            // so portrait yields 720x1280 and landscape yields 1280x720; the integer division
            // truncates.
            val scaledWidth = resHeight * targetHeight / resWidth

            resolution = when (isPortrait) {
                true -> CaptureResolution(scaledWidth, targetHeight)
                false -> CaptureResolution(targetHeight, scaledWidth)
            }
        }

        val rotationModifier = frameSource.rotation
        val originalBitmap = frameSource.toBitmap()
        // Scaling happens before rotation, so resolution describes the unrotated image.
        val bitmap = Bitmap.createScaledBitmap(originalBitmap, resolution.width, resolution.height, false)
        val finalFrameBitmap = Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            Matrix().apply {
                postRotate(rotationModifier.toFloat())
            },
            true
        )

        val frame = Frame.createRgb(finalFrameBitmap, 0)
        val request = Request.Builder().frame(frame).objectIdentifiers(CollectionUtils.listOf("face")).build()
        // This locks on owner, as FrameProcessor does, so these two tasks don't run detection on
        // the shared detector at the same time.
        val detectionResult = synchronized(owner) {
            return@synchronized try {
                owner.detector.request(request)
            } catch (e: Exception) {
                Logger2.logError(SelfieCaptureFragment.TAG, e)
                null
            }
        }

        val fullEncoded = owner.encodeBitmap(finalFrameBitmap)
        val fullBitmapDocumentObject = ArtifactClass.DOCUMENT_OBVERSE
        val fullBitmapImagePath = owner.saveImage("full", fullEncoded)
        var croppedFullBitmapImagePath = fullBitmapImagePath
        // A null detection result is handled like a result with no face candidate.
        val candidate = detectionResult?.candidate
        if (candidate != null && candidate.isNotEmpty) {
            val cropped = owner.cropBitmap(finalFrameBitmap, candidate)
            croppedFullBitmapImagePath = owner.saveImage("cropped_full", cropped)
        }

        owner.viewModel.fullImagePath = fullBitmapImagePath
        owner.viewModel.croppedFullImagePath = croppedFullBitmapImagePath
        // A finished owner still gets the paths, but no result, state update or preview follows.
        if (owner.isFinished) return
        if (owner.shouldReturnResult) {
            // Without a challenge token, the result carries the frame paths; with a token, the
            // challengeCaptured intent goes out with null video and vtt extras.
            if (owner.viewModel.challengeToken == null) {
                val frameBitmapPath = owner.viewModel.frameImagePath
                val croppedFrameBitmapPath = owner.viewModel.croppedFrameImagePath
                val resultData = Intent("com.talbetro.selfieCapture.selfieFragment.frameCaptured")
                    .putExtra("com.talbetro.selfieCapture.selfieFragment.frameCaptured.selfie", frameBitmapPath)
                    .putExtra("com.talbetro.selfieCapture.selfieFragment.frameCaptured.face", croppedFrameBitmapPath)
                owner.startIntent(resultData, null)
            } else {
                val resultData = Intent("com.talbetro.selfieCapture.selfieFragment.challengeCaptured")
                    .putExtra("com.talbetro.selfieCapture.selfieFragment.challengeCaptured.video", null as String?)
                    .putExtra("com.talbetro.selfieCapture.selfieFragment.challengeCaptured.vtt", null as String?)
                owner.startIntent(resultData, null)
            }
        }
        // This runs whether or not a result intent was sent.
        owner.onCaptureFinished()
        owner.updateState(true)
        if (owner.isPreviewShown) return
        owner.showPreview(true)
    }
}
