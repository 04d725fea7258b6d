package app.sydevio.ui

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.protobuf.m_2
import app.camera.control.CameraBuilder
import app.camera.control.CameraController
import app.camera.image.ImageMetadata
import app.camera3.CameraPresenter
import app.document.capture.CaptureController
import app.document.capture.DocumentOverlay
import app.document.capture.DocumentScanner
import app.document.capture.FocusCallback
import app.document.capture.WorkerThreads
import app.capture.processing.FrameTask
import app.pin.LifecycleCallback
import camera.RecordingListener
import camera.RecordingSession
import capturestate.DocumentState
import com.talbetro.vddocumentcapture.R
import com.talbetro.vddocumentcapture.config.VDDocumentConfiguration
import com.talbetro.vddocumentcapture.document.DocumentFace
import com.talbetro.vddocumentcapture.model.DocumentClassificationViewModel
import com.talbetro.vddocumentcapture.other.Arrow
import com.talbetro.vddocumentcapture.other.DocumentRectangleOrFace
import com.talbetro.vddocumentcapture.other.LightSpotsView
import com.talbetro.vddocumentcapture.other.VDEnums
import com.zenratro.detect.obj.document.DefaultDocumentDetectorFactory
import com.zenratro.detect.spatial.SpatialDetectionResult
import com.zenratro.detect.spatial.bridge.SpatialEngine
import com.zenratro.di.CommonLibraryDepInjector
import com.zenratro.math.geometry.Vector2
import com.zenratro.resource.database.IBlockingResourcesDatabase
import com.zenratro.vdlibraryimageprocessing.CaptureType
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition.TemplateProximity
import entities.CaptureSide
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The document capture screen of DocumentClassificationActivity: a camera screen on the back camera
 * whose [detectionController] (the document scanner) gets the camera's frames, looks for the side of
 * the document that the view model asks for and takes its picture; each picture goes to the screen
 * as an imageCaptured broadcast. While [resumed] is set the capture treats the screen as shown.
 */
internal class SydeVioFragment : CameraPresenter<VDDocumentConfiguration, DocumentClassificationViewModel>(),
    CaptureController.Host, DocumentOverlay.OverlayHost {

    /** Cleared when the user goes back, so the running capture stops treating the screen as shown. */
    @JvmField
    val resumed = AtomicBoolean(false)
    @JvmField
    val blurDetected = AtomicBoolean(false)
    @JvmField
    val detectionEnabled = AtomicBoolean(true)
    @JvmField
    val useAnyDocument = AtomicBoolean(false)
    @JvmField
    val frameAnalyzed = AtomicBoolean(false)
    @JvmField
    val detectionStarted = AtomicBoolean(false)
    @JvmField
    val previewReady = AtomicBoolean(false)
    @JvmField
    val cameraReady = AtomicBoolean(false)
    @JvmField
    val pendingResult = AtomicBoolean(false)
    @JvmField
    val delayElapsed = AtomicBoolean(false)

    @Volatile
    private var documentState = DocumentState.CALCULATING_AWAITING

    /** The documents the capture looks for; the first is the one the capture names. */
    @JvmField
    val documentQueue = DocumentQueue()
    @JvmField
    var candidateDocuments: List<String> = emptyList()

    @JvmField
    val overlayController = DocumentOverlay()
    lateinit var detectionController: DocumentScanner
    @JvmField
    val backgroundThreads = WorkerThreads()

    @JvmField
    var templateRect = Rect()
    @JvmField
    var previewSize = Point()
    @JvmField
    var reverseSide = false
    @JvmField
    var frozen = false
    @JvmField
    var advancedDetectionEnabled = false
    @JvmField
    var lastTemplateProximity: TemplateProximity? = null
    @JvmField
    var templateProximity: TemplateProximity = TemplateProximity.NOT_FOUND
    @JvmField
    var documentDetectedVeryFarColor = 0
    @JvmField
    var documentDetectedVeryCloseColor = 0
    @JvmField
    var stableFrameCount = 0
    @JvmField
    var fps = 0.0
    @JvmField
    var reverseNotFoundText: CharSequence? = null
    /** The rectangles marked on the overlay, and those of the obverse that a rectangle capture starts from. */
    @JvmField
    val currentItems: MutableList<Rect> = ArrayList()
    @JvmField
    val obverseItems: MutableList<Rect> = ArrayList()

    lateinit var rootView: ViewGroup
    lateinit var previewSurface: SurfaceView
    lateinit var shutterButton: Button
    @JvmField
    var bubblePopup: PopupWindow? = null
    @JvmField
    var showShutterButton = false
    @JvmField
    var shutterMessageSeconds = 0
    @JvmField
    var shutterButtonBackgroundColor = 0
    @JvmField
    var shutterButtonBorderColor = 0
    @JvmField
    var paddingPx = 0

    /** The search's clock: started once the frame rate is measured, it asks for the shutter after the configured seconds. */
    @JvmField
    val searchTimer = Timer { delayElapsed.set(true) }
    /** The watcher of a capture that takes too long; a camera error cancels it. */
    @JvmField
    val timeoutWatcher = Timer { }

    override fun getConfigurationClass() = VDDocumentConfiguration::class.java

    override fun getViewModelClass() = DocumentClassificationViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_document, container, false) as ViewGroup
        rootView = root
        previewSurface = root.requireViewById<SurfaceView>(R.Id.vd_document_surface_view_camera)
        shutterButton = root.requireViewById<Button>(R.Id.vd_document_camera_button_shutter)
        overlayController.host = this
        overlayController.stateIndex = AtomicInteger(-1)
        overlayController.tickView = root.findViewById<ImageView>(R.Id.vd_document_tick_view)
        overlayController.rectangleView = root.findViewById<DocumentRectangleOrFace>(R.Id.vd_document_document_rectangle_less21)
        overlayController.lightSpots = root.findViewById<LightSpotsView>(R.Id.vd_document_light_spots_view)
        overlayController.messageView = root.findViewById<TextView>(R.Id.vd_document_text_view)
        overlayController.stencilView = root.findViewById<ImageView>(R.Id.vd_document_document_translucent_layer)
        overlayController.arrowUp = root.findViewById<Arrow>(R.Id.vd_document_arrow_top_left)
        overlayController.arrowDown = root.findViewById<Arrow>(R.Id.vd_document_arrow_bottom_right)
        overlayController.arrowLeft = root.findViewById<Arrow>(R.Id.vd_document_arrow_bottom_left)
        overlayController.arrowRight = root.findViewById<Arrow>(R.Id.vd_document_arrow_top_right)
        shutterButton.setOnClickListener(CaptureButtonListener(this, shutterButton))
        bubblePopup = PopupWindow(inflater.inflate(R.layout.bubble_popup, root, false),
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val documents = viewModel.documents.orEmpty()
        candidateDocuments = documents
        documentQueue.setValue(documents)
        reverseSide = viewModel.documentFace == DocumentFace.REVERSE
        // The reverse is captured unless the configuration's "onlyobverse" says YES or lists the document.
        viewModel.shouldCaptureReverse = !(configuration.onlyObverseDocuments?.contains(documents.firstOrNull())
            ?: configuration.isOnlyObverseBooleanAndTrue)
        advancedDetectionEnabled = configuration.getBoolean("advanceddetectionenabled")
        shutterMessageSeconds = configuration.getInteger("secondswithshutterbuttonmessage")
        showShutterButton = configuration.getBoolean("shutterbuttonshow")
        shutterButtonBackgroundColor = configuration.getColor("shutterbuttonbackgroundcolor")
        shutterButtonBorderColor = configuration.getColor("shutterbuttonbordercolor")
        documentDetectedVeryFarColor = configuration.getColor("documentdetectedveryfarcolor")
        documentDetectedVeryCloseColor = configuration.getColor("documentdetectedveryclosecolor")
        searchTimer.delayMillis = 1000L * configuration.getInteger(
            if (reverseSide) "secondswithoutshutterbuttonreverse" else "secondswithoutshutterbuttonobverse")
        paddingPx = resources.getDimensionPixelSize(R.dimen.vd_document_activity_horizontal_margin)
        reverseNotFoundText = text.StringResolver.resolve(configuration.getString("reversenotfoundtext"))
        overlayController.applyConfig(requireActivity(), configuration)

        backgroundThreads.analysisThread = HandlerThread("DocumentAnalysis").also { it.start() }
        backgroundThreads.analysisHandler = Handler(backgroundThreads.analysisThread!!.looper)
        detectionController = DocumentScanner(this, this, detectionEnabled, useAnyDocument, frameAnalyzed, detectionStarted)
        detectionController.applySettings(configuration)
        detectionController.initDetectors(createDetectorFactory(), requireContext().applicationContext)
        setDocumentState(if (reverseSide) DocumentState.SEARCHING_REVERSE else DocumentState.CALCULATING_AWAITING)
        return root
    }

    init {
        addCallback(object : LifecycleCallback {
            override fun onResume() {
                resumed.set(true)
            }

            override fun onDestroy() {
                searchTimer.cancel()
                timeoutWatcher.cancel()
                DocumentOverlay.cancelPending(backgroundThreads)
                backgroundThreads.analysisThread?.quitSafely()
                bubblePopup?.dismiss()
                if (::detectionController.isInitialized) detectionController.releaseDetectors()
            }
        })
    }

    override fun getPreviewView(): View = previewSurface

    override fun getPermissionsList() = PERMISSIONS

    /**
     * The scanner's camera callbacks; once the preview runs the scanner gets the camera (set nowhere in its
     * own code), sets it up, and the detection starts.
     */
    override fun getCallbacks(): RecordingListener = object : RecordingListener by detectionController.callback {
        override fun onPreviewStarted(recordingSession: RecordingSession) {
            detectionController.camera = recordingSession as CameraController
            detectionController.callback.onPreviewStarted(recordingSession)
            startDetection()
        }
    }

    /** Opens the back camera, or the first one. */
    override fun configure(cameraBuilder: CameraBuilder) {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraBuilder.cameraId = id
                return
            }
        }
    }

    override fun getOwner(): m_2 = CaptureDialogConfigurator(this)

    override fun getPositiveLabel(): String = getString(android.R.string.ok)

    override fun getNegativeLabel(): String = getString(android.R.string.cancel)

    override fun createAlertBuilder(): AlertDialog.Builder = AlertDialog.Builder(requireActivity())

    /** Nothing to hold back while the permission is asked. */
    override fun prepareRequest() {}

    fun getDocumentState(): DocumentState = documentState

    fun setDocumentState(state: DocumentState) {
        documentState = state
        viewModel.genericDocumentState = state
    }

    /**
     * The document side's detectors: the image capture of the side the view model asks for, on the SDK's
     * resources, with the device's spatial engine (the stand-in where the SDK's native one can't load).
     */
    fun createDetectorFactory(): DefaultDocumentDetectorFactory =
        DefaultDocumentDetectorFactory(
            CaptureType.IMAGE,
            if (viewModel.documentFace == DocumentFace.REVERSE) CaptureSide.BACK else CaptureSide.FRONT,
            getResourcesDatabase(),
            LibraryLoggerAdapter(),
            candidateDocuments,
            spatialObjectDetectorFactory = SpatialEngine.detectorFactory(),
        )

    fun getResourcesDatabase(): IBlockingResourcesDatabase =
        CommonLibraryDepInjector.getBlockingResourcesDatabase(requireContext().applicationContext)

    /** Whether the reverse is captured after the obverse: the document has one and the configuration asks for it. */
    fun shouldCaptureReverse(): Boolean = viewModel.shouldCaptureReverse &&
        documentQueue.current()?.let { !entities.Document2.isSingleSided(it) } ?: false

    /** The camera is set up: the capture waits for its first focus, then measures the frame rate. */
    fun startDetection() {
        cameraReady.set(true)
        detectionController.camera?.autoFocus(app.document.capture.CalculatingFpsListener(detectionController, CaptureReadyListener(CaptureStateHolder(this))))
    }

    /** The preview is up: the detector starts looking at the frames, each analysed frame asking for the next. */
    fun scheduleDetectionStart() {
        detectionEnabled.set(true)
        detectionController.resumePreview.set(true)
        detectionController.camera?.markPreviewPending()
    }

    /** Restarts the focus after a camera error; [callback] hears its result. */
    fun onDetectorReady(callback: camera.CameraCallback) {
        detectionController.camera!!.autoFocus(callback)
    }

    fun onFpsUpdate(fps: Double) {
        this.fps = fps
    }

    fun getViewfinderSize(): Point = Point(rootView.width.takeIf { it > 0 } ?: previewSize.x, rootView.height.takeIf { it > 0 } ?: previewSize.y)

    fun onTemplateRectChanged(rect: Rect?) {
        if (rect != null) templateRect = rect
    }

    fun updateOverlayRects(rect: Rect) {
        overlayController.drawOverlay(requireActivity(), rect, getViewfinderSize())
    }

    /** The document is found (or the shutter pressed): the search stops and the side's picture is taken after focus. */
    fun updateAnalyzingState() {
        val next = documentState.target ?: return
        setDocumentState(next)
        detectionController.attempts = CaptureController.NO_ATTEMPTS
        detectionController.setCaptureEnabled(true)
        detectionController.camera!!.autoFocus(FocusCallback(detectionController, 1))
    }

    fun refreshState() = updateAnalyzingState()

    /**
     * Hands the side's picture to its processing (FrameTask, as the configuration's cutimage and
     * cut_screen choose), which makes the images that [PictureDelivery] gives the screen; its crop
     * takes the document that the detection found in the picture.
     */
    fun onDocumentCaptured(image: ImageMetadata, result: SpatialDetectionResult, type: VDEnums.VDCaptureType) {
        FrameTask.Builder().apply {
            cropImage = configuration.getBoolean("cutimage")
            cropScreen = configuration.getBoolean("cut_screen")
            captureType = type
            context = requireContext().applicationContext
            delegate = PictureDelivery(type, result)
            detection = result.candidate
            displaySize = Vector2.from(getViewfinderSize())
            maximumMegapixels = detectionController.zoomLevel
            picture = image
        }.build().run()
    }

    /** What the picture's processing hands on: the images it makes, then its end. */
    interface Listener {
        fun onFrameTaken(image: ByteArray, cut: Boolean)

        fun onFrameProcessed()
    }

    /** Saves each image of the side's picture and tells the screen, which shows it for review or goes on; a cut one is the document's crop. */
    inner class PictureDelivery(private val type: VDEnums.VDCaptureType, private val result: SpatialDetectionResult) :
        FrameTask.Callback, Listener {
        override fun onFrameTaken(image: ByteArray, cut: Boolean) {
            val file = File(requireContext().cacheDir, "vd_document_${type.name.lowercase()}${if (cut) "_cut" else ""}.jpg")
            file.writeBytes(image)
            startIntent(Intent("com.zenratro.sydeVio.documentFragment.imageCaptured")
                .putExtra("com.zenratro.sydeVio.documentFragment.imageCaptured.path", file.absolutePath)
                .putExtra("com.zenratro.sydeVio.documentFragment.imageCaptured.type", type)
                .putStringArrayListExtra("com.zenratro.sydeVio.documentFragment.imageCaptured.documents", ArrayList(documentQueue.clone()))
                .putExtra("com.zenratro.sydeVio.documentFragment.imageCaptured.blurry", result.outOfFocus)
                .putExtra("com.zenratro.sydeVio.documentFragment.imageCaptured.hasBrights", result.lightBlobDetected)
                .putExtra("com.zenratro.sydeVio.documentFragment.imageCaptured.cut", cut), null)
        }

        /** Each image went to the screen as it was made: nothing waits for the end. */
        override fun onFrameProcessed() {}
    }

    /** Ends the SDK's capture: the screen finishes it with [success]. */
    fun sendFinishBroadcast(success: Boolean) {
        startIntent(Intent("com.zenratro.sydeVio.documentClassificationActivity.finishSdk")
            .putExtra("com.zenratro.sydeVio.documentClassificationActivity.finishSdk", success), null)
    }

    /** The documents of the capture: the current one first. */
    class DocumentQueue {
        private val documents = ArrayList<String>()

        fun current(): String? = documents.firstOrNull()

        fun setValue(value: List<String>) {
            documents.clear()
            documents.addAll(value)
        }

        fun size(): Int = documents.size

        fun clone(): List<String> = ArrayList(documents)
    }

    /** A one-shot delayed action on the main thread. */
    class Timer(private val action: Runnable) {
        private val handler = Handler(Looper.getMainLooper())
        @JvmField
        var delayMillis = 0L

        fun start() {
            handler.removeCallbacks(action)
            handler.postDelayed(action, delayMillis)
        }

        fun cancel() = handler.removeCallbacks(action)
    }

    /** Hands the fragment to the camera's readiness callbacks. */
    class CaptureStateHolder(@JvmField val fragment: SydeVioFragment)

    /** Shows (or, with null, clears) the detected document's crop rectangle. */
    class CropRectTask(private val fragment: SydeVioFragment, private val rect: Rect?) : Runnable {
        override fun run() {
            fragment.overlayController.rectangleView.setRect(rect)
        }
    }

    companion object {
        @JvmField
        val PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    }
}
