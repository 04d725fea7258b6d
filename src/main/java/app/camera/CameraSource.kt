/*
 * Opens the Android camera matching the requested facing and configures it with picture and
 * preview sizes, a frame-rate range, NV21 format, orientation, focus and flash. start opens the
 * camera under lock, attaches the surface, starts the preview and launches a FrameProcessor
 * thread. PreviewFrameListener feeds that processor from the callback buffers made here, which
 * buffers maps back to their ByteBuffer wrappers. release stops and joins the processor thread,
 * clears the buffers and frees the camera. openCamera calls release before opening, so opening
 * again tears down whatever ran before.
 */
package app.camera

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.Display
import android.view.SurfaceHolder
import android.view.WindowManager
import app.query.result.DelegatedQuery
import java.nio.ByteBuffer
import kotlin.math.abs
import kotlin.math.ceil
import logging.Logger
import modes.FlashModes
import modes.FocusModes

class CameraSource(
    val context: Context,
    val detector: DelegatedQuery,
    val options: CameraOptions
) {
    /**
     * Set only after openCamera succeeds in full, and reset to null by release; start treats
     * non-null as already running.
     */
    var camera: Camera? = null
    /**
     * The angle from the last updateOrientation call, which is also used as the JPEG rotation.
     */
    var displayOrientation: Int = 0
    var processingThread: Thread? = null
    var frameProcessor: FrameProcessor? = null
    val facingId = options.facing.facingIndex
    /**
     * Guards start and release so that opening and tearing down never interleave.
     */
    val lock = Any()
    /**
     * The size pair from the last successful open; start reads its preview size for the frame
     * processor.
     */
    var picture: PictureSizePair? = null
    /**
     * Array keys use identity equality, so only the exact arrays handed to the camera are found
     * here.
     */
    val buffers: LinkedHashMap<ByteArray, ByteBuffer> = LinkedHashMap()

    fun updateOrientation(camera: Camera, params: Camera.Parameters, facing: Int) {
        val display: Display = (context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        // Turns the display's rotation constant into degrees.
        val rotation = when (display.rotation) {
            0 -> 0
            1 -> 90
            2 -> 180
            3 -> 270
            else -> {
                Logger.log("Bad rotation value: $displayOrientation")
                0
            }
        }
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(facing, info)
        // A value of 1 is the front-facing camera in Camera.CameraInfo. For example, orientation
        // 270 and rotation 90 give (270+90)%360 = 0, and the display is set to (360-0)%360 = 0.
        if (info.facing == 1) {
            // front camera: the preview is mirrored
            val angle = (info.orientation + rotation) % 360
            displayOrientation = angle
            camera.setDisplayOrientation((360 - angle) % 360)
        } else {
            // Adding 360 keeps the value non-negative before the modulo. For example, orientation
            // 90 and rotation 270 give (90-270+360)%360 = 180.
            val angle = (info.orientation - rotation + 360) % 360
            displayOrientation = angle
            camera.setDisplayOrientation(angle)
        }
        // This only changes params; it takes effect when openCamera calls setParameters.
        params.setRotation(displayOrientation)
    }

    fun openCamera(): Camera {
        val info = Camera.CameraInfo()
        var cameraIndex: Int? = null

        // The first camera whose facing matches is used.
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, info)
            if (info.facing == options.facing.facingIndex) {
                cameraIndex = i
                break
            }
        }

        cameraIndex ?: throw RuntimeException("Could not find requested camera.")

        var opened: Camera? = null
        return try {
            // Releases any earlier camera and processor before Camera.open, so the device is not
            // held twice.
            release()
            // opened records the camera as soon as it exists, so the catch block can free it if a
            // later step fails.
            val localCamera = Camera.open(cameraIndex)?.also { opened = it } ?: throw RuntimeException("Could not open camera.")
            val selector = SizeSelector(localCamera)
            val pair = selector.choosePictureAndPreview(options.previewSize) ?: throw RuntimeException("Could not find suitable preview size.")
            val previewSize = pair.preview
            val desiredFps = (options.requestedFps * 1000.0f).toInt()

            var selectedFpsRange: IntArray? = null
            var smallestFpsDiff = Int.MAX_VALUE

            localCamera.parameters.supportedPreviewFpsRange.forEach { range ->
                val diff = abs(desiredFps - range[0]) + abs(desiredFps - range[1])
                if (diff < smallestFpsDiff) {
                    selectedFpsRange = range
                    smallestFpsDiff = diff
                }
            }

            selectedFpsRange ?: throw RuntimeException("No suitable preview frames per second range available.")

            // Every setting is written into one Parameters object and applied by the single
            // setParameters call below.
            val params = localCamera.parameters
            // The picture size is set only when the selector found one; otherwise the device
            // default stays.
            pair.content?.let { params.setPictureSize(it.width, it.height) }
            params.setPreviewSize(previewSize.width, previewSize.height)
            params.setPreviewFpsRange(selectedFpsRange!![0], selectedFpsRange!![1])
            params.previewFormat = ImageFormat.NV21

            updateOrientation(localCamera, params, cameraIndex)

            // When the requested mode is unsupported, the device's current mode is kept and only a
            // log line is written.
            if (options.focusMode != 0){
                if (params.getSupportedFocusModes().
                    contains(FocusModes.toParameter(options.focusMode))
                    ){
                    params.focusMode = FocusModes.toParameter(options.focusMode)
                }else{
                    Logger.log("Camera focus mode: ${params.focusMode} is not supported on this device.")
                }
            }

            if (options.flashMode != 0) {
                // supportedFlashModes can be null, and comparing with true counts null as
                // unsupported.
                if (params.supportedFlashModes
                        ?.contains(FlashModes.toParameter(options.flashMode)) == true
                ) {
                    params.flashMode = FlashModes.toParameter(options.flashMode)
                } else {
                    Logger.log("Camera flash mode: ${params.flashMode} is not supported on this device.")
                }
            }

            localCamera.setParameters(params)
            localCamera.setPreviewCallbackWithBuffer(PreviewFrameListener(this))
            // Four NV21-sized buffers are queued. With a buffered callback, frames arrive only
            // while a queued buffer is free, so the processor must hand each buffer back.
            repeat(4){
                localCamera.addCallbackBuffer(createPreviewBuffer(previewSize))
            }

            // State is stored only after every step above has succeeded.
            camera = localCamera
            picture = pair
            localCamera
        }catch (t: Throwable) {
            opened?.release()
            throw RuntimeException("Error while opening camera resource.")
        }
    }

    /**
     * Opens the camera, shows its preview on [holder] and starts the thread that hands each
     * preview frame to the detector.
     */
    fun start(holder: SurfaceHolder): CameraSource {
        synchronized(lock) {
            // A call while the camera is already open does nothing.
            if (camera != null) return this
            val localCamera = openCamera()
            localCamera.setPreviewDisplay(holder)
            localCamera.startPreview()
            // picture is non-null here because openCamera sets it before returning.
            val processor = FrameProcessor(localCamera, picture!!.preview, detector)
            frameProcessor = processor
            processingThread = Thread(processor).apply { start() }
        }
        return this
    }

    fun createPreviewBuffer(previewSize: Camera.Size): ByteArray {
        // NV21 uses 12 bits per pixel. For 640x480 that is 3,686,400 bits, which is 460,800 bytes,
        // plus one spare byte for 460,801.
        val bpp = ImageFormat.getBitsPerPixel(ImageFormat.NV21)
        val sizeInBits = previewSize.height * previewSize.width * bpp
        val bufferSize = ceil(sizeInBits / 8.0).toInt() + 1
        val byteArray = ByteArray(bufferSize)
        val buffer = ByteBuffer.wrap(byteArray)
        // FrameProcessor passes data.array() back to the camera, so the wrapper must be backed by
        // this very array.
        check(buffer.hasArray() && buffer.array() === byteArray) { "Failed to create valid buffer for camera source." }
        // Registering the buffer lets PreviewFrameListener map a callback array to its ByteBuffer.
        buffers[byteArray] = buffer
        return byteArray
    }

    fun release(){
        synchronized(lock){
            // Setting running to false notifies the processor's lock, so a thread waiting for a
            // frame wakes and exits before join.
            frameProcessor?.setRunning(false)
            processingThread?.let {
                kotlin.runCatching {
                    // Waits for any detection in progress to finish before the camera is freed.
                    it.join()
                }.onFailure { Logger.log("Frame processing thread interrupted on release.") }
                processingThread = null
            }
            // After this clear, the listener ignores late frames because their arrays are no
            // longer known.
            buffers.clear()
            camera?.let {
                it.stopPreview()
                it.setPreviewCallbackWithBuffer(null)
                // Clearing the preview texture can throw, and any failure is only logged so the
                // camera is still released.
                kotlin.runCatching { it.setPreviewTexture(null) }
                    .onFailure { throwable ->
                        Logger.log("Failed to clear camera preview: $throwable")
                    }
                it.release()
                camera = null
            }
        }
    }
}
