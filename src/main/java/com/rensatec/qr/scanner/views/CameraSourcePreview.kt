/*
 * Hosts a camera preview surface and starts the camera source only once a start has been requested
 * and the surface exists. The surface callback and every layout pass both call startIfReady, which
 * clears the request after starting. onLayout also positions each child according to its type. The
 * graphic overlay is given the preview size arranged to match the current orientation.
 */
package com.rensatec.qr.scanner.views

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import app.camera.CameraSource
import java.io.IOException

/**
 * Previews the camera image in its own surface view.
 */
class CameraSourcePreview(private val contextActivity: Context, attrs: AttributeSet) : ViewGroup(contextActivity, attrs) {
    private val surfaceView: SurfaceView
    /**
     * Set by callers before startIfReady, and reset to false after a successful start so later
     * layouts or surface recreations do not start the camera again.
     */
    var startRequested: Boolean = false
    /**
     * Follows the surface lifecycle through SurfaceCallback; the camera cannot start while this is
     * false.
     */
    private var surfaceAvailable: Boolean = false

    var cameraSource: CameraSource? = null
    var graphicOverlay: GraphicOverlay<*>? = null

    /**
     * Height in pixels of the soft navigation bar, or 0 when the system reports no soft navigation
     * bar or has no height resource for it.
     */
    private val bottomBarHeight: Int
        get() {
            val resources = contextActivity.resources

            var height: Int
            // getIdentifier returns 0 when the system resource is not found, so each check below
            // falls back to a height of 0.
            val hasSoftNavKey = resources.getIdentifier("config_showNavigationBar", "bool", "android")
            if (hasSoftNavKey > 0 && resources.getBoolean(hasSoftNavKey)) {
                height = 0
                val bottomType = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (bottomType > 0) {
                    height = resources.getDimensionPixelSize(bottomType)
                }
                return height
            } else {
                return 0
            }
        }

    inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surface: SurfaceHolder) {
            // Starting here covers a start that was requested before the surface existed.
            surfaceAvailable = true
            try {
                startIfReady()
            } catch (e: Exception) {
                Log.e("CameraSourcePreview", "Could not start camera source", e)
            }

        }

        override fun surfaceDestroyed(surface: SurfaceHolder) {
            surfaceAvailable = false
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    }

    init {
        surfaceView = SurfaceView(contextActivity)
        surfaceView.holder.addCallback(SurfaceCallback())
        addView(surfaceView)
    }

    @Throws(IOException::class, SecurityException::class)
    fun startIfReady() {
        // Both flags must be set, and cameraSource must be non-null by then or the !! throws.
        if (startRequested && surfaceAvailable) {
            cameraSource!!.start(surfaceView.holder)
            if (graphicOverlay != null) {
                val size = cameraSource!!.picture!!.preview
                // Example: a 640x480 preview gives min 480 and max 640, so the overlay gets
                // 640x480 outside portrait and 480x640 in portrait.
                val min = Math.min(size.width, size.height)
                val max = Math.max(size.width, size.height)
                val orientation = contextActivity.resources.configuration.orientation
                // Every orientation other than portrait takes this branch.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation != Configuration.ORIENTATION_PORTRAIT) {
                    // Swap width and height sizes when not in portrait mode.
                    graphicOverlay!!.setImageSize(max, min)
                } else {
                    graphicOverlay!!.setImageSize(min, max)
                }
                graphicOverlay!!.clear()
            }
            startRequested = false
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        val count = childCount
        for (i in 0 until count) {
            // Children are placed by type: the capture overlay applies its own insets, the graphic
            // overlay fills this view, and any other child, such as the surface, extends below by
            // the navigation bar height.
            if (getChildAt(i) is CaptureOverlay) {
                getChildAt(i).layout(30, 70, this.right, this.bottom)
            } else if (getChildAt(i) is GraphicOverlay<*>) {
                getChildAt(i).layout(0, 0, width, height)
            } else {
                getChildAt(i).layout(0, 0, width, height + bottomBarHeight)
            }
        }

        try {
            // Layout retries the start, so a request made before the view was sized still takes
            // effect.
            startIfReady()
        } catch (e: Exception) {
            Log.e("CameraSourcePreview", "Could not start camera source", e)
        }

    }
}
