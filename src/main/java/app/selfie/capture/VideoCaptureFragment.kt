package app.selfie.capture

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.protobuf.m_2
import app.camera.control.CameraBuilder
import app.camera.image.ImageMetadata
import app.camera3.CameraPresenter
import app.pin.LifecycleCallback
import camera.RecordingListener
import com.talbetro.vdvideoselfiecapture.R
import com.talbetro.vdvideoselfiecapture.config.VDVideoSelfieConfiguration
import com.talbetro.vdvideoselfiecapture.model.VDVideoSelfieViewModel
import com.talbetro.vdvideoselfiecapture.other.OvalView
import com.talbetro.vdvideoselfiecapture.other.RectangleView
import com.zenratro.detect.Request
import com.zenratro.detect.obj.ObjectDetector
import com.zenratro.detect.obj.face.DefaultFaceDetectorFactory
import com.zenratro.detect.sequence.SequentialDetectionResult
import com.zenratro.di.CommonLibraryDepInjector
import entities.Document2
import java.io.File
import java.util.EnumSet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import orientation.DisplayOrientation

/**
 * The video selfie capture screen (VideoSelfieActivity's): a camera screen on the front camera
 * whose [RecorderCallback] sets the camera up for video and lays the face (and, for a smart video,
 * the document) frame over the preview; after a countdown [RecordingStarter] records the user's
 * face for the configured time, then the recorded video goes to the screen as VIDEO_CAPTURED.
 * While [capturing] is set the capture runs; the activity clears it when the user goes back.
 */
class VideoCaptureFragment : CameraPresenter<VDVideoSelfieConfiguration, VDVideoSelfieViewModel>() {
    /** The capture's steps, as the recording and its timers move through them. */
    enum class RecordingState { VIDEO_SEARCHING_FACE, VIDEO_RECORDED, VIDEO_CAMERA_RELEASE, VIDEO_ERROR }

    @JvmField
    val capturing = AtomicBoolean(false)
    @Volatile
    var state = RecordingState.VIDEO_SEARCHING_FACE
    /** Set once the preview runs: frames are processed only while it is set. */
    @JvmField
    val mIsActive = AtomicBoolean(false)
    @JvmField
    val mIsLastFrameReady = AtomicBoolean(false)
    @JvmField
    val mLastComputedScore = AtomicInteger(0)
    @JvmField
    val mIsTimeLimited = AtomicBoolean(false)
    /** The recording's timed steps run on the main thread. */
    @JvmField
    var mRunnablesHandler: Handler? = Handler(Looper.getMainLooper())
    @JvmField
    var mStartTime = 0L

    // The configuration's values, read when the view is made.
    @JvmField
    var mVideoDuration = 0
    @JvmField
    var mReverseDuration = 0
    @JvmField
    var mTimeLimit = 0L
    @JvmField
    var mDocumentStepEnabled = false
    @JvmField
    var mShowIntroDialog = false
    @JvmField
    var mShowCloseButton = false
    @JvmField
    var mUseCustomCloseIcon = false
    @JvmField
    var mCloseIconName: String? = null
    @JvmField
    var mInstructionsPosition = VDVideoSelfieConfiguration.TOP
    @JvmField
    var mShowWalkForwardTwoLbl = true
    @JvmField
    var mButtonColor = 0
    @JvmField
    var mIsLandscape = false
    @JvmField
    var mDocument: Document2? = null
    @JvmField
    var mVideoPath: String? = null
    /** The face lost error's title and text, which FaceLostTask shows. */
    @JvmField
    var mTimeoutTitle: String? = null
    @JvmField
    var mTimeoutMessage: String? = null
    /** The SDK's video face detector: it follows the face over the frames while the face is searched. */
    @JvmField
    var mFaceDetector: ObjectDetector<SequentialDetectionResult>? = null

    // The layout, worked out when the camera's preview starts (RecorderCallback).
    /** Width over height of the face frame. */
    @JvmField
    var mFaceRatio = 0.75
    @JvmField
    var mPreviewSize = Point()
    @JvmField
    var mReferenceSize = 0
    @JvmField
    var mFaceRect: Rect? = null
    @JvmField
    var mDocumentRect: Rect? = null
    @JvmField
    var mFaceFeedback: String? = null
    @JvmField
    var mCloseButton: ImageButton? = null

    lateinit var mRootView: View
    lateinit var mPreviewSurface: SurfaceView
    lateinit var mFaceOval: OvalView
    lateinit var mDocumentRectangle: RectangleView
    lateinit var mPreRecordingView: View
    lateinit var mPostRecordingView: View
    lateinit var mTitleText: TextView
    lateinit var mInstructionsText: TextView
    lateinit var mHintText: TextView
    lateinit var mCounter: TextView
    lateinit var mCounterLeft: TextView
    lateinit var mCounterRight: TextView
    /** The document's label (above the document frame) and the face's (above the face frame). */
    lateinit var mWalkForwardOneLbl: InformativeLabel
    lateinit var mWalkForwardTwoLbl: InformativeLabel

    /** One second after the recording starts, the title, instructions and hint show. */
    @JvmField
    val mStartedRunnable: Runnable = ShowViewsTask(this)
    /** The face's time is up: its feedback is cleared. */
    @JvmField
    val mDurationRunnable = Runnable { resetFeedback() }
    /** A smart video's document step: the document's label asks for the document. */
    @JvmField
    val mDocumentRunnable = Runnable {
        setDocumentFeedback(null)
        mWalkForwardOneLbl.visibility = View.VISIBLE
    }
    /** The recording's end, as in the video without a document. */
    @JvmField
    val mFinishRunnable: Runnable = RecordedStateTask(this)
    @JvmField
    val mTimeLimitRunnable: Runnable = RecordedStateTask(this)

    init {
        addCallback(object : LifecycleCallback {
            override fun onDestroy() {
                mRunnablesHandler?.removeCallbacksAndMessages(null)
                mFaceDetector?.finish()
            }
        })
    }

    override fun getConfigurationClass() = VDVideoSelfieConfiguration::class.java

    override fun getViewModelClass() = VDVideoSelfieViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_video_selfie, container, false)
        mRootView = root
        mPreviewSurface = root.requireViewById(R.id.vd_video_preview_surface)
        mFaceOval = root.requireViewById(R.id.vd_video_face_oval)
        mDocumentRectangle = root.requireViewById(R.id.vd_video_document_rectangle)
        mPreRecordingView = root.requireViewById(R.id.vd_video_pre_recording)
        mPostRecordingView = root.requireViewById(R.id.vd_video_post_recording)
        mTitleText = root.requireViewById(R.id.vd_video_title)
        mInstructionsText = root.requireViewById(R.id.vd_video_instructions)
        mHintText = root.requireViewById(R.id.vd_video_hint)
        mCounter = root.requireViewById(R.id.vd_video_counter)
        mCounterLeft = root.requireViewById(R.id.vd_video_counter_left)
        mCounterRight = root.requireViewById(R.id.vd_video_counter_right)
        mWalkForwardOneLbl = InformativeLabel(requireContext()).also { (root as ViewGroup).addView(it) }
        mWalkForwardTwoLbl = InformativeLabel(requireContext()).also { (root as ViewGroup).addView(it) }

        val config = configuration
        mIsLandscape = viewModel.displayOrientation == DisplayOrientation.LANDSCAPE
        mVideoDuration = config.getInteger(VDVideoSelfieConfiguration.SECONDS_SHOWING_FACE) * 1000
        mReverseDuration = config.getInteger(VDVideoSelfieConfiguration.SECONDS_SHOWING_REVERSE) * 1000
        mTimeLimit = config.getInteger(VDVideoSelfieConfiguration.SECONDS_VIDEO_TIMEOUT) * 1000L
        mShowIntroDialog = config.getBoolean(VDVideoSelfieConfiguration.INFO_ALERT_SHOW)
        mShowCloseButton = config.getBoolean(VDVideoSelfieConfiguration.CLOSE_BUTTON)
        mCloseIconName = config.getString(VDVideoSelfieConfiguration.CLOSE_BUTTON_IMAGE)
        mUseCustomCloseIcon = mCloseIconName != VDVideoSelfieConfiguration.UNDEFINED
        mInstructionsPosition = config.getString(VDVideoSelfieConfiguration.VIDEO_INFORMATIVE_LABEL_POSITION) ?: VDVideoSelfieConfiguration.TOP
        mShowWalkForwardTwoLbl = config.getBoolean(VDVideoSelfieConfiguration.VIDEO_INFORMATIVE_LABEL)
        mButtonColor = config.getColor(VDVideoSelfieConfiguration.TUTORIAL_CONTINUE_BUTTON_COLOR)
        mInstructionsText.text = config.getString(VDVideoSelfieConfiguration.VIDEO_INFORMATIVE_TEXT1)
        sDocumentId = viewModel.documentType.orEmpty()
        // A smart video records the document beside the face.
        mDocumentStepEnabled = viewModel.smartVideo && sDocumentId.isNotEmpty()
        mDocument = if (mDocumentStepEnabled) Document2(sDocumentId) else null
        mVideoPath = File(requireContext().cacheDir, "vd_video_selfie.mp4").absolutePath
        mTimeoutTitle = config.getString(VDVideoSelfieConfiguration.FACE_NOT_FOUND_ERROR_TITLE)
        mTimeoutMessage = config.getString(VDVideoSelfieConfiguration.FACE_NOT_FOUND_ERROR)
        val context = requireContext()
        mFaceDetector = DefaultFaceDetectorFactory(context, CommonLibraryDepInjector.getBlockingResourcesDatabase(context))
            .createVideoFaceDetector(context).also { it.initialize() }
        return root
    }

    override fun getPreviewView(): View = mPreviewSurface

    override fun getPermissionsList() = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    override fun getCallbacks(): RecordingListener = RecorderCallback(this)

    /** Opens the front camera, or the first one where there is none. */
    override fun configure(cameraBuilder: CameraBuilder) {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraBuilder.cameraId = id
                return
            }
        }
    }

    override fun getOwner(): m_2 = RationaleDialogListener(this)

    override fun getPositiveLabel(): String = getString(android.R.string.ok)

    override fun getNegativeLabel(): String = getString(android.R.string.cancel)

    override fun createAlertBuilder(): AlertDialog.Builder = AlertDialog.Builder(requireActivity())

    /** Nothing to hold back while the permissions are asked. */
    override fun prepareRequest() {}

    fun isCameraOpen() = camera != null

    /** Forgets the released camera. */
    fun releaseCamera() {
        synchronized(this) { camera = null }
    }

    fun isReverseEnabled() = configuration.getBoolean(VDVideoSelfieConfiguration.REVERSE_DETECTION)

    fun dpToPx(dp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()

    /** The preview runs: the frames that the recording asks for are processed from now on. */
    fun onPreviewStarted() = mIsActive.set(true)

    /**
     * A frame of the running recording: it is marked as the last one ready, and while the face is
     * searched the face detector follows it; a face lost ends the capture (FaceLostTask). The
     * document checks wait for the SDK's document detectors.
     */
    fun processFrame(frame: ImageMetadata, state: RecordingState) {
        mIsLastFrameReady.set(true)
        if (state != RecordingState.VIDEO_SEARCHING_FACE) return
        val request = Request.Builder().frame(frame.getFrame()).objectIdentifiers(listOf("face")).build()
        if (mFaceDetector?.request(request)?.objectLost == true) mRunnablesHandler?.post(FaceLostTask(this))
    }

    /** Sizes the preview to the camera's preview size, kept to the display's aspect ratio. */
    fun prepareLayout() {
        mPreviewSize = getPreviewSize()
        mPreviewSurface.layoutParams = RelativeLayout.LayoutParams(mPreviewSize.x, mPreviewSize.y)
            .apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
    }

    /** Draws the face frame, and the document frame for a smart video. */
    fun refreshOverlays() {
        mFaceOval.setRect(mFaceRect)
        mFaceOval.setColor(configuration.getColor(VDVideoSelfieConfiguration.FACE_MOBILE_OVAL_COLOR))
        mDocumentRectangle.setRect(mDocumentRect)
        mDocumentRectangle.setColor(configuration.getColor(VDVideoSelfieConfiguration.DOCUMENT_MOBILE_OVAL_COLOR))
        mDocumentRectangle.visibility = if (mDocumentStepEnabled) View.VISIBLE else View.GONE
        mFaceOval.invalidate()
        mDocumentRectangle.invalidate()
    }

    /** The face label's text; null gives the configured instruction. */
    fun setFaceFeedback(feedback: String?) {
        mFaceFeedback = feedback
        mWalkForwardTwoLbl.text = feedback ?: configuration.getString(VDVideoSelfieConfiguration.VIDEO_INFORMATIVE_TEXT2)
    }

    /** The document label's text; null gives the configured obverse label. */
    fun setDocumentFeedback(feedback: String?) {
        mWalkForwardOneLbl.text = feedback ?: configuration.getString(VDVideoSelfieConfiguration.DOCUMENT_OBVERSE_LABEL_TEXT)
    }

    /** The face frame takes its configured colour again. */
    fun resetFeedback() {
        mFaceOval.setColor(configuration.getColor(VDVideoSelfieConfiguration.FACE_MOBILE_OVAL_COLOR))
        mFaceOval.invalidate()
    }

    fun setStatusMessage(message: String?) {
        mHintText.text = message.orEmpty()
    }

    fun setCounterVisibility(visibility: Int) {
        if (mIsLandscape) {
            mCounterLeft.visibility = visibility
            mCounterRight.visibility = visibility
        } else {
            mCounter.visibility = visibility
        }
    }

    /** The information alert shown before the countdown; its button starts it. */
    fun createIntroDialog(): AlertDialog = AlertDialog.Builder(requireActivity())
        .setTitle(configuration.getString(VDVideoSelfieConfiguration.INFO_ALERT_TITLE))
        .setMessage(configuration.getString(VDVideoSelfieConfiguration.INFO_ALERT))
        .setCancelable(false)
        .setPositiveButton(configuration.getString(VDVideoSelfieConfiguration.POSITIVE_BUTTON_TITLE)) { _, _ -> startCountdown() }
        .create()

    fun startCountdown() = updateCountdown(this, COUNTDOWN)

    /**
     * Ends the capture: a recorded video goes to the screen first (VIDEO_CAPTURED, its file's path),
     * then the end (CAPTURE_FINISHED, whether a video was captured), which closes the screen.
     */
    fun finishCapture(captured: Boolean) {
        capturing.set(false)
        if (captured) {
            startIntent(Intent(VIDEO_CAPTURED).putExtra(VIDEO_CAPTURED, mVideoPath), null)
        }
        startIntent(Intent(CAPTURE_FINISHED).putExtra(CAPTURE_FINISHED, captured), null)
    }

    /** A label drawn over the preview above a frame (the face's or the document's). */
    class InformativeLabel(context: Context) : TextView(context) {
        init {
            visibility = View.GONE
        }

        /** Places the label, as wide as [rect], just above it; its text is sized to [referenceSize]. */
        fun configure(position: Int, rect: Rect?, referenceSize: Int, activity: Activity) {
            if (rect == null) return
            val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, activity.resources.displayMetrics)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, referenceSize / 24f)
            layoutParams = RelativeLayout.LayoutParams(rect.width(), ViewGroup.LayoutParams.WRAP_CONTENT)
            x = rect.left.toFloat()
            y = rect.top - margin - referenceSize / 12f
        }
    }

    companion object {
        private const val VIDEO_CAPTURED = "com.zenratro.videoSelfieCapture.videoFragment.VIDEO_CAPTURED"
        private const val CAPTURE_FINISHED = "com.zenratro.videoSelfieCapture.videoFragment.CAPTURE_FINISHED"
        /** The countdown's first number. */
        private const val COUNTDOWN = 3

        /** The states in which frames are no longer processed. */
        @JvmField
        val sIgnoredStates: Set<RecordingState> =
            EnumSet.of(RecordingState.VIDEO_RECORDED, RecordingState.VIDEO_CAMERA_RELEASE, RecordingState.VIDEO_ERROR)

        /** The document that a smart video records. */
        @JvmField
        var sDocumentId = ""

        /** Shows [step] and counts on each second; at 0 the recording starts. */
        @JvmStatic
        fun updateCountdown(fragment: VideoCaptureFragment, step: Int) {
            val handler = fragment.mRunnablesHandler ?: return
            if (step > 0) {
                fragment.runOnUiThread(CountdownDisplayTask(fragment, step))
                handler.postDelayed(CountdownTask(fragment, step), 1000L)
            } else {
                fragment.setCounterVisibility(View.INVISIBLE)
                handler.post(RecordingStarter(fragment, fragment.camera))
            }
        }

        /** The recording ends: the recorder stops, and its video ends the capture. */
        @JvmStatic
        fun showRecordedVideo(fragment: VideoCaptureFragment) {
            val camera = fragment.camera
            if (camera == null) {
                fragment.finishCapture(false)
                return
            }
            camera.stopRecording { stopped -> fragment.finishCapture(stopped) }
        }

        /** The screen shows that the video is captured. */
        @JvmStatic
        fun showRecordedControls(fragment: VideoCaptureFragment) =
            ShowPreviewTask(fragment, fragment.requireActivity()).run()
    }
}
