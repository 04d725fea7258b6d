package cameraconfig

import app.camera.resolution.CaptureResolution
import app.camera.resolution.ResolutionSelector
import camera.FocusMode
import cameraapi.MeteringArea

enum class ColorEffect { NONE, MONO }

enum class FlashMode { OFF, ON, AUTO, RED_EYE, TORCH }

enum class SceneMode { AUTO, NONE }

enum class WhiteBalance { AUTO, NONE }

/** Whether the camera is set up for pictures or for video. */
enum class CaptureMediaType { PICTURE, VIDEO }

/** The settings to apply to a camera; a setting left null keeps the camera's own. */
abstract class CameraConfig2 {
    @JvmField var colorEffect: ColorEffect? = null
    @JvmField var flashMode: FlashMode? = null
    @JvmField var focusMode: FocusMode? = null
    /** Focus modes in order of preference; when set, the first that the camera supports is used. */
    @JvmField var focusModeList: List<FocusMode> = ArrayList()
    @JvmField var jpegQuality: Int? = null
    @JvmField var meteringAreas: MutableList<MeteringArea?> = ArrayList()
    @JvmField var captureResolution: CaptureResolution? = null
    @JvmField var captureMediaType: CaptureMediaType? = null
    @JvmField var sizeChooser: ResolutionSelector? = null
    @JvmField var previewResolution: CaptureResolution? = null
    @JvmField var previewSizeChooser: ResolutionSelector? = null
    @JvmField var sceneMode: SceneMode? = null
    @JvmField var whiteBalance: WhiteBalance? = null
    @JvmField var zoom: Int? = null
    /** A fixed preview frame rate, in frames per second. */
    @JvmField var frameRate: Int? = null
}
