package app.selfie2

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.protobuf.m_2
import app.camera.control.CameraBuilder
import app.camera.image.ImageMetadata
import app.camera.resolution.CaptureResolution
import app.camera3.CameraPresenter
import app.pin.LifecycleCallback
import camera.FocusMode
import camera.RecordingListener
import com.talbetro.vdphotoselfiecapture.R
import com.talbetro.vdphotoselfiecapture.config.VDPhotoSelfieConfiguration
import com.talbetro.vdphotoselfiecapture.model.VDPhotoSelfieViewModel
import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.obj.face.DefaultFaceDetectorFactory
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.di.CommonLibraryDepInjector
import com.zenratro.math.geometry.Rectangle
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition.TemplateProximity
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import com.talbetro.vdphotoselfiecapture.api.model.Token
import face.selfie.FaceDelegate
import face.selfie.SmileFaceDetector
import logging.Logger2
import orientation.DisplayOrientation
import text.StringResolver

/**
 * The selfie capture screen: a camera screen on the front camera whose preview fills the layout's
 * surface; [SelfieCameraCallback] sets the camera up and lays the face frame over the preview, and
 * while [capturing] is set it takes the camera's frames, looks for the user's face and captures
 * the selfie.
 */
class SelfieCaptureFragment : CameraPresenter<VDPhotoSelfieConfiguration, VDPhotoSelfieViewModel>(), FaceDelegate {
    /** The capture's steps, as the camera callback and the face detectors move through them. */
    enum class SelfieCaptureState { SELFIE_SEARCHING_FACE, SELFIE_PRE_SEARCHING_SMILE, SELFIE_SEARCHING_SMILE, SELFIE_PICTURE_TAKEN, SELFIE_CHALLENGE_INIT_CHALLENGE }

    /** What the smile step asks of the user, as the smile's progress moves. */
    enum class SmileProgressState { SELFIE_SMILING_REQUEST, SELFIE_SERIOUS_REQUEST, SELFIE_SMILE_MORE, SELFIE_SERIOUS_MORE }

    /** The countdown that the distance view shows as the face comes closer (3, 2, 1), or none. */
    enum class CountdownState { COUNTDOWN_INVISIBLE, COUNTDOWN_MIDDLE_DISTANCE, COUNTDOWN_CLOSE, COUNTDOWN_ALMOST }

    /** Cleared to stop the running capture, as the activity does when the user goes back. */
    @JvmField
    val capturing = AtomicBoolean(false)
    @JvmField
    val challengeRequested = AtomicBoolean(false)
    var state = SelfieCaptureState.SELFIE_SEARCHING_FACE
        set(value) {
            field = value
            if (value == SelfieCaptureState.SELFIE_PICTURE_TAKEN) pictureTaken = true
        }
    @JvmField
    var pictureTaken = false
    /** 0 while pictures keep the camera's own size ([targetHeight] 0). */
    @JvmField
    var resizeMode = 0
    @JvmField
    var targetHeight = 0
    @JvmField
    var isFinished = false
    @JvmField
    var shouldReturnResult = true
    @JvmField
    var isPreviewShown = false

    /** The pictures are processed on this handler's own thread, away from the camera's. */
    @JvmField
    val handlerThread = HandlerThread("SelfieCaptureThread").apply { start() }
    @JvmField
    val handler = Handler(handlerThread.looper)

    /** The face analyzer that crops the captured pictures to the face. */
    lateinit var detector: ObjectDetector<SpatialDetectionResult>

    /** The face detector that follows the face over the preview frames: its proximity to the face frame, and found. */
    lateinit var faceDetector: ObjectDetector<SequentialDetectionResult>

    /** How tight the face must fill the face frame (the configuration's facetightness). */
    @JvmField
    var tightness = VDPhotoSelfieConfiguration.TIGHT

    /** The face's last proximity, which the face frame's colour, the countdown and the hint follow. */
    @JvmField
    var currentProximity = TemplateProximity.NOT_FOUND
    @JvmField
    var currentHint = ""
    @JvmField
    var defaultHint = ""
    @JvmField
    var farHint = ""
    @JvmField
    var notCenteredHint = ""
    @JvmField
    var searchHint = ""
    @JvmField
    var centerHint = ""
    @JvmField
    var closeHint = ""
    @JvmField
    var smileHint = ""
    @JvmField
    var noFaceHint = ""
    @JvmField
    var seriousHint = ""
    @JvmField
    var smileMoreHint = ""
    @JvmField
    var seriousMoreHint = ""
    @JvmField
    var idleColor = 0
    @JvmField
    var closeColor = 0

    @JvmField
    var portrait = true
    @JvmField
    var previewSize = Point()
    @JvmField
    var faceRect = Rect()
    @JvmField
    var strokeWidth = 0
    @JvmField
    var overlayEnabled = true
    @JvmField
    var referenceEnabled = false
    @JvmField
    var referenceVisible = false
    @JvmField
    var showCloseButton = false
    @JvmField
    var useCustomCloseIcon = false
    @JvmField
    var customCloseIconName: String? = null

    /**
     * The live photo's smile step: once the face is found, the smile detector follows the smile's
     * probability over the preview frames; the picture is taken when the smoothed progress has
     * moved over more than the detector's range between its lowest and highest values.
     */
    private val smileDetectorHolder = lazy { SmileFaceDetector().also { it.delegate = this } }
    @JvmField
    val smileDetectionEnabled = AtomicBoolean(true)
    @JvmField
    val progressLock = Any()
    @JvmField
    var smoothedProgress = 0.0
    @JvmField
    var smileState = SmileProgressState.SELFIE_SMILING_REQUEST
    @JvmField
    var takePictureSent = false
    @JvmField
    val lastFrameTime = AtomicLong()
    @JvmField
    var actionIndex = 0
    @JvmField
    var challengeVideoStarted = false
    private var upperProgress = 0.0
    private var lowerProgress = 0.0
    private val smileValues = mutableListOf<Float>()
    val frameHandler: Handler
        get() = handler
    val cameraController
        get() = camera!!
    val selfieSession: VDPhotoSelfieViewModel
        get() = viewModel
    val challengeActive: Boolean
        get() = challengeRequested.get()
    val smilingHint: String
        get() = smileHint
    var hintResource: String
        get() = currentHint
        set(value) {
            currentHint = value
        }
    /** The smile is done once the picture is asked for. */
    val smileFinished: Boolean
        get() = takePictureSent

    lateinit var rootLayout: RelativeLayout
    lateinit var previewSurface: SurfaceView
    lateinit var faceOverlay: FaceFrameView
    lateinit var referenceOverlay: FaceFrameView
    lateinit var indicatorView: View
    @JvmField
    var bottomView: View? = null
    lateinit var hintText: TextView
    lateinit var textLabel: TextView
    lateinit var distanceView: TextView
    lateinit var statusIcon: View

    val isPortrait: Boolean
        get() = portrait

    override fun getConfigurationClass() = VDPhotoSelfieConfiguration::class.java

    override fun getViewModelClass() = VDPhotoSelfieViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        startFaceSearch()
        val root = inflater.inflate(R.layout.fragment_selfie, container, false) as RelativeLayout
        rootLayout = root
        previewSurface = root.requireViewById<SurfaceView>(R.id.vd_photo_preview_surface)
        faceOverlay = root.requireViewById<FaceFrameView>(R.id.vd_photo_face_oval)
        referenceOverlay = root.requireViewById<FaceFrameView>(R.id.vd_photo_translucent_layer)
        indicatorView = root.requireViewById<View>(R.id.vd_photo_tick_view)
        bottomView = root.requireViewById<View>(R.id.vd_photo_position_or_smile_view)
        hintText = root.requireViewById<TextView>(R.id.vd_photo_position_or_smile_text_view)
        textLabel = hintText
        distanceView = root.requireViewById<TextView>(R.id.vd_photo_countdown_text_view)
        statusIcon = indicatorView
        portrait = viewModel.displayOrientation == DisplayOrientation.PORTRAIT
        val settings = requireConfiguration()
        searchHint = settings.getString(VDPhotoSelfieConfiguration.SEARCHING_FACE_STEP_INSTRUCTION).orEmpty()
        centerHint = settings.getString(VDPhotoSelfieConfiguration.CENTER_FACE_TEXT).orEmpty()
        closeHint = settings.getString(VDPhotoSelfieConfiguration.BRING_CLOSER_FACE_TEXT).orEmpty()
        smileHint = settings.getString(VDPhotoSelfieConfiguration.SMILE_REQUEST_SMILE).orEmpty()
        seriousHint = settings.getString(VDPhotoSelfieConfiguration.SMILE_REQUEST_SERIOUS).orEmpty()
        smileMoreHint = settings.getString(VDPhotoSelfieConfiguration.SMILE_REQUEST_MORE_SMILE).orEmpty()
        seriousMoreHint = settings.getString(VDPhotoSelfieConfiguration.SMILE_REQUEST_MORE_SERIOUS).orEmpty()
        noFaceHint = getString(R.string.vd_photo_no_face)
        defaultHint = searchHint
        notCenteredHint = centerHint
        farHint = closeHint
        idleColor = settings.getColor(VDPhotoSelfieConfiguration.FACE_DETECTED_NOT_CENTERED_COLOR)
        closeColor = settings.getColor(VDPhotoSelfieConfiguration.FACE_DETECTED_OK_COLOR)
        shouldReturnResult = settings.getBoolean(VDPhotoSelfieConfiguration.LIVE_PHOTO)
        tightness = settings.getString(VDPhotoSelfieConfiguration.FACE_TIGHTNESS) ?: VDPhotoSelfieConfiguration.TIGHT
        return root
    }

    init {
        addCallback(object : LifecycleCallback {
            /** The face detectors come from the SDK's face detector factory on its resources database. */
            override fun onCreate() {
                val context = requireContext().applicationContext
                val faces = DefaultFaceDetectorFactory(context, CommonLibraryDepInjector.getBlockingResourcesDatabase(context))
                faceDetector = faces.createImageFaceDetector(context).apply { initialize() }
                detector = faces.createImageFaceAnalyzer(context).apply { initialize() }
            }

            override fun onDestroy() {
                handler.post {
                    faceDetector.finish()
                    detector.finish()
                    if (smileDetectorHolder.isInitialized()) smileDetectorHolder.value.faceDetector.close()
                }
                handlerThread.quitSafely()
            }
        })
    }

    /**
     * A view made again (the review's repeat pops the back stack to this fragment) starts a new
     * face search: the last picture's step, finish, review and smile are forgotten.
     */
    private fun startFaceSearch() {
        state = SelfieCaptureState.SELFIE_SEARCHING_FACE
        pictureTaken = false
        isFinished = false
        isPreviewShown = false
        takePictureSent = false
        currentProximity = TemplateProximity.NOT_FOUND
        smileState = SmileProgressState.SELFIE_SMILING_REQUEST
        smileValues.clear()
        synchronized(progressLock) {
            smoothedProgress = 0.0
            upperProgress = 0.0
            lowerProgress = 0.0
        }
    }

    override fun getPreviewView(): View = previewSurface

    override fun getPermissionsList() = arrayOf(Manifest.permission.CAMERA)

    override fun getCallbacks(): RecordingListener = SelfieCameraCallback(this)

    /** Opens the camera that the configuration's facing names (front by default), or the first one. */
    override fun configure(cameraBuilder: CameraBuilder) {
        val facing = if (configuration.getString(VDPhotoSelfieConfiguration.FACING) == VDPhotoSelfieConfiguration.BACK)
            Camera.CameraInfo.CAMERA_FACING_BACK else Camera.CameraInfo.CAMERA_FACING_FRONT
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == facing) {
                cameraBuilder.cameraId = id
                return
            }
        }
    }

    override fun getOwner(): m_2 = rationaleOwner

    override fun getPositiveLabel(): String = getString(android.R.string.ok)

    override fun getNegativeLabel(): String = getString(android.R.string.cancel)

    override fun createAlertBuilder(): AlertDialog.Builder = AlertDialog.Builder(requireActivity())

    /** Nothing to hold back while the permission is asked. */
    override fun prepareRequest() {}

    /** The camera took its settings: the capture starts with the next preview frame. */
    fun handleCameraReady() {
        capturing.set(true)
        attachFrameCallback(null)
    }

    /** A frame is searched for the face only while the capture runs. */
    fun isFaceValid(frame: ImageMetadata): Boolean = capturing.get() && frame.isPreview

    /**
     * The frame goes to the face detector on the capture's thread; on the main thread its proximity
     * moves the face frame, countdown and hint. A face found while it is searched takes the picture;
     * else the frame goes back to the camera, which then sends the next one.
     */
    fun handleFaceFrame(frame: ImageMetadata) {
        if (state == SelfieCaptureState.SELFIE_PRE_SEARCHING_SMILE || state == SelfieCaptureState.SELFIE_SEARCHING_SMILE) {
            handleSmileFrame(frame)
            return
        }
        val request = Request.Builder().frame(frame.getFrame()).objectIdentifiers(listOf("face")).tightness(tightness).build()
        handler.post {
            val result = synchronized(this) {
                try {
                    faceDetector.request(request)
                } catch (e: Exception) {
                    Logger2.logError(TAG, e)
                    null
                }
            }
            runOnUiThread {
                ProximityUpdateRunnable(this, result?.proximity ?: TemplateProximity.NOT_FOUND).run()
                if (capturing.get() && result?.objectDetected == true && state == SelfieCaptureState.SELFIE_SEARCHING_FACE && shouldReturnResult) {
                    changeState(SelfieCaptureState.SELFIE_PRE_SEARCHING_SMILE)
                    attachFrameCallback(frame)
                } else if (capturing.get() && result?.objectDetected == true && state == SelfieCaptureState.SELFIE_SEARCHING_FACE) {
                    capturing.set(false)
                    camera?.returnBuffer(frame)
                    camera?.takePicture(null)
                } else {
                    attachFrameCallback(frame)
                }
            }
        }
    }

    /**
     * In live photo mode, once the face is found, the frame goes to the smile detector on the
     * capture's thread; after its answer the frame goes back to the camera while the capture runs.
     */
    private fun handleSmileFrame(frame: ImageMetadata) {
        val size = frame.resolution ?: return attachFrameCallback(frame)
        val next = Runnable { if (capturing.get()) attachFrameCallback(frame) else camera?.returnBuffer(frame) }
        handler.post { smileDetectorHolder.value.detectSmile(frame.buffer.duplicate(), size.width, size.height, frame.rotation, next, next) }
    }

    /** Moves to the next step; the smile's search starts with its range at the progress so far. */
    fun changeState(next: SelfieCaptureState) {
        if (next == SelfieCaptureState.SELFIE_SEARCHING_SMILE) synchronized(progressLock) {
            upperProgress = smoothedProgress
            lowerProgress = smoothedProgress
        }
        state = next
    }

    fun upperThreshold() = upperProgress

    fun lowerThreshold() = lowerProgress

    fun setProgress(progress: Double) = synchronized(progressLock) { smoothedProgress = progress }

    /** A new highest progress: a smile that was asked for is growing. */
    fun onAboveUpperThreshold(progress: Double) {
        upperProgress = progress
        if (smileState == SmileProgressState.SELFIE_SMILING_REQUEST) smileState = SmileProgressState.SELFIE_SMILE_MORE
    }

    /** A new lowest progress: a serious face that was asked for is coming. */
    fun onBelowLowerThreshold(progress: Double) {
        lowerProgress = progress
        if (smileState == SmileProgressState.SELFIE_SERIOUS_REQUEST) smileState = SmileProgressState.SELFIE_SERIOUS_MORE
    }

    /** Keeps a smile probability of the frames before the smile's search. */
    fun updateSmileValue(value: Float) {
        smileValues += value
    }

    /** The mean of the smile probabilities kept so far. */
    fun estimateSmile(): Double = smileValues.average()

    /** The smile is done: the picture is taken once. */
    fun onSmileComplete() {
        if (capturing.getAndSet(false)) camera?.takePicture(null)
    }

    /** The next challenge's token (a JWS) becomes the session's challenge. */
    fun applyChallenge(token: String) {
        viewModel.challengeToken = Token.getTokenFromJWS(token)
    }

    /** The challenge's actions start their detection afresh. */
    fun prepareChallenge() {
        viewModel.challengeToken?.challenge?.resetStartDetectionTime()
    }

    /** Shows the hint below the face frame. */
    fun showHint(hint: String) {
        currentHint = hint
        hintText.text = StringResolver.resolve(hint)
    }

    /** The distance view counts down as the face comes closer: 3, 2, 1; hidden otherwise. */
    fun setCountdown(countdown: CountdownState) {
        distanceView.visibility = if (countdown == CountdownState.COUNTDOWN_INVISIBLE) View.INVISIBLE else View.VISIBLE
        distanceView.text = (4 - countdown.ordinal).toString()
    }

    /** Draws the face frame and its guide again after a change. */
    fun refreshGuide() = updateOverlays()

    /** Sizes the preview to the camera's preview size, kept to the display's aspect ratio. */
    fun prepareFrame() {
        previewSize = getPreviewSize()
        previewSurface.layoutParams = RelativeLayout.LayoutParams(previewSize.x, previewSize.y)
            .apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
    }

    fun getViewSize(): Point = getDisplaySize()

    fun updateOverlays() {
        faceOverlay.invalidate()
        referenceOverlay.invalidate()
    }

    fun onCaptureFinished() {
        capturing.set(false)
    }

    fun updateState(finished: Boolean) {
        isFinished = finished
    }

    /** Tells the screen that the selfie is taken: its presenter shows it for review. */
    fun showPreview(show: Boolean) {
        isPreviewShown = show
        startIntent(android.content.Intent("com.talbetro.selfieCapture.selfieFragment.photoCaptured")
            .putExtra("com.talbetro.selfieCapture.selfieFragment.photoCaptured.selfie", viewModel.fullImagePath)
            .putExtra("com.talbetro.selfieCapture.selfieFragment.photoCaptured.face", viewModel.croppedFullImagePath), null)
    }

    fun encodeBitmap(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }.toByteArray()

    fun cropBitmap(bitmap: Bitmap, area: Rectangle): ByteArray {
        val left = area.position.x.toInt().coerceIn(0, bitmap.width - 1)
        val top = area.position.y.toInt().coerceIn(0, bitmap.height - 1)
        val width = area.dimensions.x.toInt().coerceIn(1, bitmap.width - left)
        val height = area.dimensions.y.toInt().coerceIn(1, bitmap.height - top)
        return encodeBitmap(Bitmap.createBitmap(bitmap, left, top, width, height))
    }

    /** Writes the image to the app's cache folder and returns its path. */
    fun saveImage(name: String, data: ByteArray): String {
        val file = File(requireContext().cacheDir, "$name.jpg")
        file.writeBytes(data)
        return file.absolutePath
    }

    /** The rationale's owner: its dialog asks again on accept, and a refusal leaves the camera closed. */
    private val rationaleOwner = object : m_2(0) {}

    /** The face frame (and the reference oval) drawn over the preview. */
    class FaceFrameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
        @JvmField
        var frame: Rect? = null

        fun setFrame(rect: Rect, color: Int, strokeWidth: Int) {
            frame = rect
            paint.color = color
            paint.strokeWidth = strokeWidth / 100f
            invalidate()
        }

        fun setReferenceRect(rect: Rect) = setFrame(rect, paint.color, (paint.strokeWidth * 100).toInt())

        override fun onDraw(canvas: Canvas) {
            frame?.let { canvas.drawOval(RectF(it), paint) }
        }
    }

    companion object {
        /** The tag of the capture's log lines. */
        const val TAG = "SelfieCaptureFragment"

        /** The focus modes the selfie camera tries, in order. */
        @JvmField
        val focusModes: List<FocusMode> = listOf(FocusMode.CONTINUOUS_PICTURE, FocusMode.AUTO, FocusMode.FIXED)

        /** The picture size asked for; the camera's largest is taken. */
        @JvmField
        val captureResolution: CaptureResolution? = CaptureResolution(1920, 1080)
    }
}
