/*
 * Runs a camera barcode scanner screen configured by ScannerSettings from the launching intent.
 * onCreate reads those settings and may inflate a custom view into a placeholder. It may also
 * build the ML Kit scanner and the camera source, style the capture overlay with an animated scan
 * line, and schedule an automatic close. The activity's cameraSource is the shared state: onResume
 * hands it to the preview and starts it only if onCreate created it. onPause and onDestroy release
 * it through the preview's reference. Pinch gestures on the preview go to ScaleListener, which
 * sets the camera zoom once the pinch ends.
 */
package com.rensatec.qr.activity

import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.animation.AnimationUpdateListener
import barcode2.buildSettings
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import app.callback2.MapCallback
import app.camera.CameraOptions
import app.camera.CameraSource
import app.camera.FrameSize
import com.rensatec.qr.R
import com.rensatec.qr.model.input.AspectRatio
import com.rensatec.qr.model.input.BarcodeType
import com.rensatec.qr.model.input.CameraConfig
import com.rensatec.qr.model.input.CustomViewConfig
import com.rensatec.qr.model.input.OverlayConfig
import com.rensatec.qr.model.input.ScannerSettings
import com.rensatec.qr.scanner.views.CameraSourcePreview
import com.rensatec.qr.scanner.views.GraphicOverlay
import interpolator.ScanLineInterpolator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import app.query.result.DelegatedQuery
import scan.ScanResultListener
import java.io.IOException
import kotlin.math.roundToInt

class ScannerActivity : AppCompatActivity() {
    /**
     * The preview and overlay come from activity_scanner_ml; cameraSource is assigned only when
     * the settings carry a camera config, so every use checks isInitialized first.
     */
    lateinit var cameraPreview: CameraSourcePreview
    lateinit var graphicCaptureOverlay: GraphicOverlay<Any>
    lateinit var cameraSource: CameraSource
    /**
     * Takes the settings' requestCode, falling back to 1000 when the settings omit it; it stays 0
     * when no settings arrive.
     */
    var requestCode: Int = 0

    /**
     * Initializes the UI and creates the detector pipeline.
     */
    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        setContentView(R.layout.activity_scanner_ml)

        cameraPreview = findViewById<CameraSourcePreview>(R.id.preview)!!
        graphicCaptureOverlay = findViewById<GraphicOverlay<Any>>(R.id.graphicOverlay)!!
        // Null when the intent has no "qr_params" extra.
        val scannerSettings: ScannerSettings? = intent.getParcelableExtra("qr_params")

        // Without settings nothing is configured, and cameraSource stays uninitialized, so
        // onResume skips starting the camera.
        scannerSettings?.let { settings ->
            setCustomView(settings.customViewConfig)
            // With no camera config the source is never built, so the screen shows its UI but no
            // camera feed.
            settings.cameraConfig?.let { configureCameraSource(it, settings.codeType) }
            requestCode = settings.requestCode ?: 1000 // Default request code
            // A fully hidden overlay still lets the timeout start
            configureScannerUi(settings.overlayConfig, settings.codeType)
            // The overlay function's return value is ignored, so the timeout is scheduled in every
            // case.
            startCameraTimeout(settings.cameraTimeout)
        }

        // The detector receives the preview's touch events so pinch gestures reach the listener.
        val scaleListener = ScaleListener()
        val scaleDetector = ScaleGestureDetector(this, scaleListener)
        // The lambda returns the detector's result as the touch-handled flag.
        cameraPreview.setOnTouchListener { _, event -> scaleDetector.onTouchEvent(event) }
    }

    /**
     * Inflates the layout resource whose id the config carries and adds it to the placeholder; a
     * null config or id leaves the placeholder untouched.
     */
    private fun setCustomView(customViewConfig: CustomViewConfig?) {
        customViewConfig?.let { config ->
            config.id?.let { id ->
                val parentView = findViewById<ViewGroup>(R.id.placeHolder)
                // With a null root the inflater returns the inflated view itself, detached, so it
                // can be added below.
                val childView = LayoutInflater.from(this).inflate(id.toInt(), null, true)

                // Options reach the view only if it implements MapCallback; any other view gets
                // none.
                config.options?.let { options ->
                    when (childView) {
                        is MapCallback -> {
                            childView.onResult(options)
                        }
                    }
                }
                parentView!!.addView(childView)
                parentView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the detection pipeline: scanner options from buildSettings(codeType), an ML Kit
     * client, a ScanResultListener bound to this activity, and a DelegatedQuery joining them for
     * the camera source.
     */
    private fun configureCameraSource(cameraConfig: CameraConfig, codeType: BarcodeType?) {
        val focusMode = if (cameraConfig.autoFocus) 1 else 0
        val flash = cameraConfig.flash
        val options =
            BarcodeScannerOptions.Builder()
        val scannerOptions = options.buildSettings(codeType)
        val barcodeScanner = BarcodeScanning.getClient(scannerOptions)
        val barcodeAnalyzer = ScanResultListener(this)
        val imageProcessor = DelegatedQuery(barcodeScanner, barcodeAnalyzer)

        // The requested frame size equals the display size in pixels, e.g. a 1080 x 2340 display
        // gives FrameSize(1080, 2340).
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        val frameSize = FrameSize(width, height)
        val flashMode = if (flash) 5 else 0
        val cameraOptions = CameraOptions(focusMode, flashMode, frameSize)

        cameraSource = CameraSource(applicationContext, imageProcessor, cameraOptions)
    }

    /**
     * Applies the overlay settings; returns false when the overlay was hidden.
     */
    private fun configureScannerUi(overlayConfig: OverlayConfig?, codeType: BarcodeType?): Boolean {
        // A null config changes nothing and still returns true, so the overlay keeps its own
        // defaults.
        overlayConfig?.let { config ->
            val isFrameVisible = config.isFrameVisible ?: true
            val isImageVisible = config.isImageVisible ?: true

            // Only two explicit false flags hide the overlay; for example, frame false with image
            // null treats the image as visible and keeps the overlay.
            if (!isFrameVisible && !isImageVisible) {
                graphicCaptureOverlay.visibility = View.GONE
                return false
            } else {
                graphicCaptureOverlay.apply {
                    // The overlay's properties are written while holding its lock, so other
                    // holders of that lock see them change together.
                    synchronized(lock) {
                        config.captureFrameColor?.let { borderColor = it }
                        config.backgroundColor?.let { maskColor = it }
                        config.borderWidth?.let { cornerLength = it }
                        config.onlyCorners?.let { cornersOnly = it }
                        config.aspectRatio?.let { aspectRatio = it }
                        // A null flag leaves the overlay's current value, not the true default
                        // computed above.
                        config.isFrameVisible?.let { showBorder = it }
                        config.isImageVisible?.let { showBitmap = it }

                        // Landscape rectangles also get the orientation forced below.
                        if (config.aspectRatio == AspectRatio.RECTANGLE_LANDSCAPE) {
                            marginDp = 150
                        }
                    }
                    // postInvalidate only schedules a redraw, so the paints assigned next are in
                    // place before it happens.
                    postInvalidate()
                }

                graphicCaptureOverlay.apply {
                    framePaint = Paint().apply {
                        color = Color.TRANSPARENT
                        strokeWidth = 10f
                    }
                    maskPaint = Paint().apply {
                        color = Color.TRANSPARENT
                        strokeWidth = 10f
                    }
                    bitmapPaint = Paint()
                    gradientPaint = Paint()
                    // Uses the QR drawable only when the type's name is "QR"; any other type, or a
                    // null type, gets the barcode drawable.
                    drawable =
                        if (codeType?.name == "QR") ContextCompat.getDrawable(
                            context,
                            R.drawable.qrcode
                        ) else ContextCompat.getDrawable(
                            context,
                            R.drawable.barcode
                        )

                    // Both drawables must be bitmap resources, since this cast throws
                    // ClassCastException otherwise.
                    bitmap = (drawable as BitmapDrawable).bitmap

                    // Sweeps the value from -0.3 to 1.2 over 1.2 seconds, then back, endlessly;
                    // each frame's value goes to an AnimationUpdateListener built with the
                    // overlay.
                    ValueAnimator.ofFloat(-0.3f, 1.2f).apply {
                        interpolator = ScanLineInterpolator()
                        duration = 1200L
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.REVERSE
                        addUpdateListener(AnimationUpdateListener(graphicCaptureOverlay, 0))
                        start()
                    }
                }
                if (config.aspectRatio == AspectRatio.RECTANGLE_LANDSCAPE) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
        }
        // Reached both with a null config and after styling a visible overlay.
        return true
    }

    /**
     * delay takes milliseconds, and fractions are truncated, so 5000.9 gives 5000 ms; null, zero
     * or negative values schedule nothing.
     */
    private fun startCameraTimeout(timeout: Number?) {
        timeout?.let {
            val intTime = timeout.toInt()
            if (intTime > 0) {
                // Closes the scanner once the timeout has passed
                lifecycleScope.launch {
                    delay(intTime.toLong())
                    finish()
                }
            }
        }
    }

    /**
     * Restarts the camera.
     */
    override fun onResume() {
        super.onResume()
        // No source exists when the settings lacked a camera config.
        if (!::cameraSource.isInitialized) return
        try {
            with(cameraPreview) {
                // The preview needs the overlay and source before startIfReady; startRequested
                // marks that a start is wanted.
                graphicOverlay = graphicCaptureOverlay
                this.cameraSource = this@ScannerActivity.cameraSource
                startRequested = true
                startIfReady()
            }
        } catch (e: IOException) {
            // On a failed start the source is released, but the preview keeps its reference.
            cameraSource.release()
        }
    }

    /**
     * Stops the camera.
     */
    override fun onPause() {
        super.onPause()
        // Releases through the preview's reference; the next onResume hands the activity's source
        // to the preview again.
        cameraPreview.cameraSource?.release()
    }

    /**
     * Releases the resources associated with the camera source.
     */
    override fun onDestroy() {
        super.onDestroy()
        with(cameraPreview) {
            this.cameraSource?.release()
            // Clearing the reference after release keeps the preview from using a released source.
            this.cameraSource = null
        }
    }

    /**
     * onScale returns false, so the detector keeps accumulating and scaleFactor at onScaleEnd
     * covers the whole pinch. onScaleBegin returns true so the gesture proceeds, and zoom is set
     * once at the end.
     */
    inner class ScaleListener : ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            return false
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            if (!this@ScannerActivity::cameraSource.isInitialized) return
            with(cameraSource) {
                // Holds the source's lock while reading and writing camera parameters; a null
                // camera skips the zoom change.
                synchronized(lock) {
                    camera?.run {
                        val params = parameters
                        if (!params.isZoomSupported) {
                            Logger.log("Zoom is not supported on this device")
                            return
                        }
                        // Adding 1 lets a zoom of 0 still scale. With max 60 and zoom 9, current
                        // is 10: a 0.5 pinch gives 5, so zoom 4. A 2.0 spread uses a tenth of max
                        // (6): 2 x 6 + 10 = 22, so zoom 21.
                        val currentZoom: Int = params.zoom + 1
                        val maxZoom: Int = params.maxZoom
                        var scaledZoom: Float = detector.scaleFactor * currentZoom

                        if (detector.scaleFactor > 1) {
                            val tenthZoom: Int = maxZoom / 10
                            scaledZoom = detector.scaleFactor * tenthZoom + currentZoom
                        }
                        var newZoom: Int = scaledZoom.roundToInt() - 1

                        // Clamps the result into the valid range 0 to maxZoom.
                        if (newZoom < 0) {
                            newZoom = 0
                        } else if (newZoom > maxZoom) {
                            newZoom = maxZoom
                        }
                        params.zoom = newZoom
                        // Assigning params back to parameters applies the new zoom to the camera.
                        parameters = params
                    }
                }
            }
        }
    }
}
