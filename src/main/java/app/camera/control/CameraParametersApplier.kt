/*
 * Translates configuration values into an android.hardware.Camera.Parameters object and hands that
 * object to the camera controller. The parameters object is read once from session.camera when the
 * applier is built. applyParameters then edits that same object section by section: color effect,
 * flash, focus, JPEG quality, metering, capture and preview size, scene, white balance, zoom and
 * frame rate. Each value is checked against what the device reports as supported, and a warning or
 * error is logged instead of setting it when it is absent. setPreviewCallback wraps the object in
 * a SetParametersTask run on the camera thread, so calling it after applyParameters passes the
 * edited object. Companion helpers convert, compare and format sizes and check string support
 * lists.
 */
package app.camera.control

import android.graphics.Rect
import android.hardware.Camera.Area
import android.hardware.Camera.Size
import android.text.TextUtils
import camera.CameraCallback
import cameraapi.MeteringArea
import cameraconfig.CameraConfig2
import cameraconfig.CaptureMediaType
import cameraconfig.ColorEffect
import cameraconfig.FlashMode
import cameraconfig.SceneMode
import cameraconfig.WhiteBalance
import app.camera.resolution.CaptureResolution
import util.StringUtils
import logging.Logger2
import java.util.ArrayList
import java.util.Locale

/**
 * Applies configuration values to the camera parameters and sends them to the camera.
 *
 */
class CameraParametersApplier(val session: CameraController) :
    CameraConfig2() {
    /**
     * Converts focus mode values into the strings compared against the camera's supported focus
     * modes.
     */
    val mapper = ValueMapper()

    /**
     * Returns the parameters of the camera
     *
     * @return Camera parameters
     */
    val parameters = session.camera.parameters

    /**
     * Runs a [SetParametersTask] with these parameters and the given callback on the camera thread.
     *
     * @param callback Callback passed to the task.
     */
    fun setPreviewCallback(callback: CameraCallback?) {
        // The task receives the same parameters instance that applyParameters edits, not a fresh
        // copy read from the camera.
        session.runOnCameraThread(
            SetParametersTask(
                session, parameters, callback
            )
        )
    }

    /**
     * Converts and applies each value to its Camera API equivalent.
     *
     * @return The builder instance to allow calls chaining.
     */
    fun applyParameters(): CameraParametersApplier {
        // Every section below writes into this one Camera.Parameters object, and nothing reaches
        // the camera from this method; it returns this so that setPreviewCallback can be chained.
        val params = parameters

        // region ColorEffect

        val colorEffect = colorEffect
        if (colorEffect != null) {
            val supportedColorEffects = params.supportedColorEffects
            // Only NONE and MONO have a native string; any other effect maps to null, which
            // isSupportedValue rejects with IllegalArgumentException when the supported list is
            // non-empty.
            val nativeColorEffect = when (colorEffect) {
                ColorEffect.NONE -> "none"
                ColorEffect.MONO -> "mono"
                else -> null
            }

            Logger2.debug(
                "Available color effect modes: %s.",
                StringUtils.join(supportedColorEffects)
            )

            // A null or empty supported list means the device reports no effects, so the value is
            // skipped with a warning rather than set.
            if (isNotEmpty(supportedColorEffects)) {
                if (isSupportedValue(nativeColorEffect, supportedColorEffects)) {
                    params.colorEffect = nativeColorEffect
                    Logger2.debug("Color effect mode set to: \"%s\".", nativeColorEffect)
                } else {
                    Logger2.error("Parameter \"%s\" is not a supported value.", nativeColorEffect)
                }
            } else {
                Logger2.warn(
                    "r",
                    "No color effect modes available."
                )
            }
        }

        // endregion

        // region FlashMode

        val flashMode = flashMode
        if (flashMode != null) {
            val supportedFlashModes = params.supportedFlashModes
            // Each flash mode maps to its Camera API string; an unmapped value becomes null and
            // makes isSupportedValue throw when the device reports flash modes.
            val nativeFlashMode = when (flashMode) {
                FlashMode.OFF -> "off"
                FlashMode.ON -> "on"
                FlashMode.AUTO -> "auto"
                FlashMode.RED_EYE -> "red-eye"
                FlashMode.TORCH -> "torch"
                else -> null
            }

            Logger2.debug(
                "Available flash modes: %s.",
                StringUtils.join(supportedFlashModes)
            )

            if (isNotEmpty(supportedFlashModes)) {
                if (isSupportedValue(nativeFlashMode, supportedFlashModes)) {
                    params.flashMode = nativeFlashMode
                    Logger2.debug("Flash mode set to: \"%s\".", nativeFlashMode)
                } else {
                    Logger2.error("Parameter \"%s\" is not a supported value.", nativeFlashMode)
                }
            } else {
                Logger2.warn(
                    "r",
                    "No flash modes available."
                )
            }
        }

        // endregion

        // region FocusMode

        val supportedFocusModes = params.supportedFocusModes
        // Unlike the other sections, this runs even when no focus value is configured, but in that
        // case it only logs the available modes.
        if (isNotEmpty(supportedFocusModes)) {
            Logger2.debug(
                "Available focus modes: %s.",
                StringUtils.join(supportedFocusModes)
            )

            // A non-empty focusModeList takes precedence over focusMode and acts as an ordered
            // preference list.
            if (focusModeList.isEmpty()) {
                if (focusMode != null) {
                    val nativeFocus = mapper.toValue(focusMode!!)
                    if (isSupportedValue(nativeFocus, supportedFocusModes)) {
                        params.focusMode = nativeFocus
                        Logger2.debug("Focus mode set to: \"%s\".", nativeFocus)
                    } else {
                        Logger2.error("Parameter \"%s\" is not a supported value.", nativeFocus)
                    }
                }
            } else {
                var valueWasSet = false
                val iterator = focusModeList.iterator()
                // The first supported entry wins and stops the loop. For example, list [A, B] with
                // only B supported logs errors for A and then sets B. If no entry matches, the
                // focus mode is left unchanged.
                while (!valueWasSet && iterator.hasNext()) {
                    val nativeFocus = mapper.toValue(iterator.next())
                    if (isSupportedValue(nativeFocus, supportedFocusModes)) {
                        params.focusMode = nativeFocus
                        valueWasSet = true
                        Logger2.debug("Focus mode set to: \"%s\".", nativeFocus)
                    } else {
                        Logger2.error("Parameter \"%s\" is not a supported value.", nativeFocus)
                        Logger2.error(
                            "Available focus modes: %s.",
                            StringUtils.join(supportedFocusModes)
                        )
                    }
                }
            }
        } else {
            Logger2.warn(
                "r",
                "No focus modes available."
            )
        }

        // endregion

        // region JPEG Quality

        val jpegQuality = jpegQuality
        if (jpegQuality != null) {
            // The accepted range is 0 to 100 inclusive; for example, 101 is logged as an error and
            // the existing quality is kept.
            if (jpegQuality < 0 || jpegQuality > 100) {
                Logger2.error(
                    "JPEG Quality level is out of range (%d), it must be between 0 and 100.",
                    jpegQuality
                )
            } else {
                params.jpegQuality = jpegQuality
            }
        }

        // endregion

        // region Metering Area

        if (meteringAreas.isNotEmpty()) {
            val maxMeteringAreas = params.maxNumMeteringAreas
            val meteringAreaCount = meteringAreas.size
            // A maximum of 0 is treated as no metering support, and the declared areas are
            // ignored.
            if (maxMeteringAreas > 0) {
                // Extra areas are dropped from the end: 3 declared with a maximum of 2 sets the
                // first 2 and logs a warning.
                val areasToSet = if (meteringAreaCount > maxMeteringAreas) {
                    maxMeteringAreas
                } else {
                    meteringAreaCount
                }
                if (meteringAreaCount > maxMeteringAreas) {
                    Logger2.warnFormat(
                        "r",
                        "There are more metering areas (%d) declared than supported (%d), %d will be set.",
                        meteringAreaCount, maxMeteringAreas, areasToSet
                    )
                }

                // Convert areas
                val areaList: MutableList<Area> = ArrayList()
                for (i in 0 until areasToSet) {
                    val meteringArea: MeteringArea? = meteringAreas[i]

                    // Convert coordinates of the metering area
                    // Camera API : [left, top, right, bottom] inside [-1000:-1000; 1000:1000]
                    val rect = Rect(
                        meteringArea!!.left, meteringArea.top,
                        meteringArea.left + meteringArea.width, meteringArea.top + meteringArea.height
                    )
                    // The Rect above turns origin plus size into edges, so left -200, top -100,
                    // width 400, height 200 becomes Rect(-200, -100, 200, 100); the weight is
                    // passed unchanged.
                    areaList.add(Area(rect, meteringArea.weight))
                }
                // Assigning the list replaces any metering areas already on the parameters.
                params.meteringAreas = areaList
            } else {
                Logger2.warn(
                    "r",
                    "Metering areas are not supported."
                )
            }
        }

        // endregion

        // region Capture resolution

        val captureResolution = captureResolution
        if (captureResolution != null) {
            // Preview sizes are converted up front so that they can serve as the fallback list
            // below.
            val previewSizes = Companion.convertSizes(params.supportedPreviewSizes)
            var captureSizes: ArrayList<CaptureResolution>

            // If only output picture is needed
            if (captureMediaType == CaptureMediaType.PICTURE) {
                captureSizes = Companion.convertSizes(params.supportedPictureSizes)
            } else {
                // For any other media type, a size must appear in both the picture and video
                // lists, compared by CaptureResolution equality. Android reports null video sizes
                // when video uses the preview sizes, and convertSizes turns that null into an
                // empty list.
                val pictureSizes = Companion.convertSizes(params.supportedPictureSizes)
                val videoSizes = Companion.convertSizes(params.supportedVideoSizes)
                captureSizes = ArrayList()

                // Get only common sizes
                for (size in pictureSizes) {
                    if (videoSizes.contains(size)) {
                        captureSizes.add(size)
                    }
                }
            }

            // Use preview resolution list if there are no capture resolutions
            if (captureSizes.isEmpty()) {
                Logger2.warn(
                    "r",
                    "Capture resolution list empty, fallback to preview resolution list."
                )
                // A device with no shared picture and video size therefore picks its picture size
                // from the preview list.
                captureSizes = previewSizes
            }
            Logger2.debug(
                "Available capture resolution list: %s",
                Companion.formatSizes(captureSizes)
            )
            // sizeChooser must be non-null whenever captureResolution is set. Its choice is then
            // checked against the same list by width and height before it is applied.
            val targetResolution = sizeChooser!!.select(captureResolution, captureSizes)
            if (containsSize(targetResolution, captureSizes)) {
                params.setPictureSize(targetResolution.width, targetResolution.height)
                Logger2.debug(
                    "Capture resolution set to %dx%d",
                    targetResolution.width,
                    targetResolution.height
                )
            } else {
                Logger2.warnFormat(
                    "r",
                    "Capture resolution %dx%d is not supported.",
                    targetResolution.width,
                    targetResolution.height
                )
            }
        }

        // endregion

        // region Preview resolution

        val previewResolution = previewResolution
        if (previewResolution != null) {
            val previewSizes = Companion.convertSizes(params.supportedPreviewSizes)
            Logger2.debug(
                "Available preview resolution list: %s",
                Companion.formatSizes(previewSizes)
            )
            // previewSizeChooser must be non-null here. There is no fallback list, so an empty
            // preview list makes containsSize return false and only a warning is logged.
            val targetResolution = previewSizeChooser!!.select(previewResolution, previewSizes)
            if (containsSize(targetResolution, previewSizes)) {
                params.setPreviewSize(targetResolution.width, targetResolution.height)
                Logger2.debug(
                    "Preview resolution set to %dx%d",
                    targetResolution.width,
                    targetResolution.height
                )
            } else {
                Logger2.warnFormat(
                    "r",
                    "Preview resolution %dx%d is not supported.",
                    targetResolution.width,
                    targetResolution.height
                )
            }
        }

        // endregion

        // region Scene mode

        val sceneMode = sceneMode
        if (sceneMode != null) {
            val supportedSceneModes = params.supportedSceneModes
            Logger2.debug("Available scene modes: %s.", StringUtils.join(supportedSceneModes))
            var nativeSceneMode: String? = null
            // AUTO and NONE both map to "auto"; every other scene mode stays null and is rejected
            // by isSupportedValue when the device reports scene modes.
            when (sceneMode) {
                SceneMode.AUTO, SceneMode.NONE -> nativeSceneMode = "auto"
                else -> {}
            }
            if (isNotEmpty(supportedSceneModes)) {
                if (isSupportedValue(nativeSceneMode, supportedSceneModes)) {
                    params.sceneMode = nativeSceneMode
                    Logger2.debug("Scene mode set to: \"%s\".", nativeSceneMode)
                } else {
                    Logger2.error("Parameter \"%s\" is not a supported value.", nativeSceneMode)
                }
            } else {
                Logger2.warn("r", "No scene modes available.")
            }
        }

        // endregion

        // region White balance

        val whiteBalance = whiteBalance
        if (whiteBalance != null) {
            val supportedWhiteBalanceModes = params.supportedWhiteBalance
            Logger2.debug(
                "Available white balance modes: %s.",
                StringUtils.join(supportedWhiteBalanceModes)
            )
            var nativeWhiteBalance: String? = null
            // As with scene mode, only AUTO and NONE map to "auto"; other values stay null and
            // throw in isSupportedValue when the supported list is non-empty.
            when (whiteBalance) {
                WhiteBalance.AUTO, WhiteBalance.NONE -> nativeWhiteBalance = "auto"
                else -> {}
            }
            if (isNotEmpty(supportedWhiteBalanceModes)) {
                if (isSupportedValue(nativeWhiteBalance, supportedWhiteBalanceModes)) {
                    params.whiteBalance = nativeWhiteBalance
                    Logger2.debug("White balance mode set to: \"%s\".", nativeWhiteBalance)
                } else {
                    Logger2.error("Parameter \"%s\" is not a supported value.", nativeWhiteBalance)
                }
            } else {
                Logger2.warn("r", "No white balance modes available.")
            }
        }

        // endregion

        // region Zoom

        val zoom = zoom
        if (zoom != null) {
            val maxZoomLevel = params.maxZoom
            // A maximum of 0 is treated as no zoom support. Otherwise zoom is an index from 0 to
            // maxZoom inclusive: 5 with a maximum of 30 is set, and 31 is logged as an error.
            if (maxZoomLevel == 0) {
                Logger2.info("r", "Zoom not supported on this device.")
            } else if (zoom < 0 || zoom > maxZoomLevel) {
                Logger2.error(
                    "Zoom level is out of range (%d), it must be between 0 and %d.",
                    zoom,
                    maxZoomLevel
                )
            } else {
                Logger2.debug("Setting zoom level to %d", zoom)
                params.zoom = zoom
            }
        }

        // endregion

        // A fixed frame rate (the document capture's fixed focus) is set only where the camera
        // supports that rate.
        val frameRate = frameRate
        // orEmpty makes a null supported list behave as empty, leaving previewFrameRate as it was.
        if (frameRate != null && params.supportedPreviewFrameRates.orEmpty().contains(frameRate)) {
            params.previewFrameRate = frameRate
        }

        // From here on the code only logs. Ranges are joined as "[min, max], [min, max]", with a
        // comma between entries but not after the last one.
        val values = params.supportedPreviewFpsRange
        val size = values.size
        val lastIndex = size - 1
        var fpsLog: String = ""
        for (i in 0 until size) {
            val range = values[i]
            fpsLog = fpsLog + String.format("[%d, %d]", range[0], range[1])
            if (i != lastIndex) {
                fpsLog += ", "
            }
        }
        Logger2
        .debug("Supported preview FPS ranges: [%s]", fpsLog)
        val currentFpsRange = IntArray(2)
        // getPreviewFpsRange fills the two-element array in place, with the minimum at index 0 and
        // the maximum at index 1.
        params.getPreviewFpsRange(currentFpsRange)
        Logger2.debug(
            "Preview FPS range: min: %d, max: %d",
            currentFpsRange[0], currentFpsRange[1]
        )
        Logger2.debug(
            "Supported preview frame rates: %s",
            params.supportedPreviewFrameRates
        )
        Logger2.debug("Preview Frame rates %s", params.previewFrameRate)
        return this
    }

    companion object {
        /**
         * A null list yields an empty list, so callers can iterate without a null check; the order
         * of sizes is preserved.
         */
        private fun convertSizes(sizes: List<Size>?): ArrayList<CaptureResolution> {
            val ret = ArrayList<CaptureResolution>()
            if (sizes != null) {
                for (size in sizes) {
                    ret.add(CaptureResolution.fromSize(size))
                }
            }
            return ret
        }

        /**
         * Tests if the supplied list is not empty or null.
         *
         * @param list
         * List of strings to be tested
         * @return `True` if supplied list is not empty or null,
         * `False` otherwise
         */
        private fun isNotEmpty(list: List<String?>?): Boolean {
            return list != null && !list.isEmpty()
        }

        /**
         * Determines if specified parameter is supported by the camera.
         *
         * @param parameter
         * Camera setting to check support
         * @param parameters
         * List of supported items
         * @return `True` if setting is supported by the camera.
         * `False` otherwise
         */
        private fun isSupportedValue(parameter: String?, parameters: List<String?>?): Boolean {
            // Either argument being null throws IllegalArgumentException, so a configured value
            // with no native mapping aborts applyParameters instead of being logged.
            requireNotNull(parameter) { "parameterName cannot be null" }
            requireNotNull(parameters) { "parameterNames cannot be null" }
            return parameters.contains(parameter)
        }

        /**
         * Determines if the specified resolution is supported.
         *
         * @param testedResolution
         * Resolution to check.
         *
         * @return `true` if the resolution is supported, `false` otherwise.
         */
        private fun containsSize(
            testedResolution: CaptureResolution?,
            resolutions: ArrayList<CaptureResolution>
        ): Boolean {
            // Sizes are compared by width and height only; a null size or an empty list returns
            // false.
            if (testedResolution != null && !resolutions.isEmpty()) {
                for (resolution in resolutions) {
                    if (resolution!!.width == testedResolution.width && resolution.height == testedResolution.height) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Formats the camera resolutions list for debug logging.
         *
         * @param resolutions
         * Camera resolutions.
         *
         * @return Formatted list.
         */
        private fun formatSizes(resolutions: ArrayList<CaptureResolution>): String {
            val resolutionStrings = arrayOfNulls<String>(resolutions.size)
            var i = 0
            for (resolution in resolutions) {
                // Locale.ROOT keeps the digits ASCII whatever the device locale, giving entries
                // such as 1920x1080.
                resolutionStrings[i] =
                    String.format(Locale.ROOT, "%dx%d", resolution!!.width, resolution.height)
                ++i
            }
            return TextUtils.join(", ", resolutionStrings)
        }
    }
}
