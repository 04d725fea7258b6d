/*
 * Drives document capture frame by frame through stages held in the host fragment's state: waiting
 * for any document, warming up a sequential analyzer while reporting frame rate, then searching,
 * where proximity, light blobs, object data and the detected rectangle go to the fragment, mostly
 * on its UI thread. initDetectors creates five detectors and releaseDetectors finishes them.
 * runDetection picks one of three sequential analyzers from the advanced-detection and
 * any-document flags, and analyzeFrame runs a spatial detector for a single candidate.
 * computeVectorSpace caches the frame mapping and refreshes the viewfinder and reference
 * rectangles that runDetection reads, so it must run first on each frame. applySettings fills the
 * flags that steer these choices.
 */
package app.document.capture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import androidx.camera.core.d0_2;

import app.camera3.BaseCameraFragment;
import app.sydevio.ui.SydeVioFragment;
import app.sydevio.ui.SydeVioFragment.CropRectTask;
import app.sydevio.ui.ZoomUpdateRunnable;
import app.logging3.LogDispatcher;
import app.logging3.LogTag;

import com.zenratro.config.PropertyNameNotFoundException;
import com.zenratro.detect.Request;
import com.zenratro.detect.obj.ObjectDetector;
import com.zenratro.detect.obj.document.DefaultDocumentDetectorFactory;
import com.zenratro.detect.sequence.SequentialDetectionResult;
import com.zenratro.detect.spatial.SpatialDetectionResult;
import com.zenratro.graphics.Dimension;
import com.zenratro.graphics.Frame;
import com.zenratro.graphics.ImageEncoding;
import com.zenratro.log.ILibraryLogger;
import com.zenratro.math.geometry.Matrix;
import com.zenratro.math.geometry.Rectangle;
import com.zenratro.math.geometry.VectorSpace;
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition.AnalysisType;
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition.TemplateProximity;

import config.properties.AbstractConfiguration;

import capturestate.DocumentState;

import camera.CameraOptions;

import app.camera.image.ImageMetadata;

import app.pin.ProximityUpdateTask;

import logging.Logger2;

import entities.Document2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Document-specific {@link CaptureController}. Runs the document detectors on each frame
 * and reports the results to the document capture fragment.
 */
@SuppressWarnings({"DeprecatedIsStillUsed", "SameParameterValue", "SwitchIntDef"})
public final class DocumentScanner extends CaptureController {

    // ---------------------------------------------------------------- UTIL

    private static final String LOG_TAG = "b";

    // Set by applySettings when the "priority" setting equals "capture" ignoring case;
    // processFrame passes it to runDetection, which forwards it as the request's rectangleHelp
    // flag in both the warm-up and search stages.
    public boolean capturePriority;

    // Shared with the constructor's caller, so a change made there is seen on the next
    // runDetection call, where true picks the any-document analyzer over the smart one while
    // advanced detection is on.
    public final AtomicBoolean useAnyDocument;
    // Both flags are shared with the caller and only go from false to true here, on the first
    // search-stage frame whose detection returns a result; later frames leave them unchanged.
    public final AtomicBoolean frameAnalyzed;
    public final AtomicBoolean detectionStarted;
    // In runDetection, false selects the image analyzer and true selects the smart or any-document
    // analyzer.
    public boolean advancedDetectionEnabled;
    // Read only by analyzeFrame as its light-blob switch; the search stage uses brightsHelp
    // instead.
    public boolean brightnessDetectionEnabled;
    public boolean brightsHelp;

    // All five detectors are created and initialized by initDetectors, and finished and set to
    // null by releaseDetectors, so any use before initDetectors or after release meets null.
    public ObjectDetector<SequentialDetectionResult> anyDocumentAnalyzer;
    public ObjectDetector<SequentialDetectionResult> imageDocumentAnalyzer;
    public ObjectDetector<SequentialDetectionResult> smartDocumentAnalyzer;

    // anyDocumentDetector serves the wait stage of processFrame; imageDocumentDetector serves
    // analyzeFrame.
    public ObjectDetector<SpatialDetectionResult> imageDocumentDetector;
    public ObjectDetector<SpatialDetectionResult> anyDocumentDetector;

    // The analyzer chosen by the latest runDetection call; processFrame reads its isIntelligent
    // flag right after that call to decide whether crop-rectangle and overlay updates are sent.
    public ObjectDetector<SequentialDetectionResult> activeDetector;

    // Cache kept by computeVectorSpace. It is volatile so that runDetection, which reads
    // viewfinderRect and referenceRect without taking the lock, sees the latest rectangles; all
    // three stay null until the first computeVectorSpace call.
    public volatile VectorSpace vectorSpace = null;
    public volatile Rectangle viewfinderRect = null;
    public volatile Rectangle referenceRect = null;

    public ILibraryLogger logger;
    // The bidi code manager (app.bidi.SeltaNorManager, left out: its helpers are held nowhere); nothing sets or reads it.
    public Object session;

    // ------------------------------------------------------------ CONSTRUCTOR

    /**
     * Wires the scanner to its host {@code Fragment}. {@code frameAnalyzed} and
     * {@code detectionStarted} are both set to true once a searching frame has been
     * analyzed.
     */

    public DocumentScanner(
            SydeVioFragment frag,
            Host tp,
            AtomicBoolean capture,
            AtomicBoolean anyDoc,
            AtomicBoolean frameAnlzed,
            AtomicBoolean detStarted) {
        // this.host, this.fragment, this.camera, awaitingCapture and fixedFocus, used below, are
        // inherited from CaptureController.
        super(frag, tp, capture);

        // The flags are stored by reference, so this scanner and its caller read and write the
        // same AtomicBoolean objects.
        this.useAnyDocument = anyDoc;
        this.frameAnalyzed = frameAnlzed;
        this.detectionStarted = detStarted;
    }

    //----------------------------------------[CaptureController]-----------------------------------

    /**
     * Runs the image document detector on the frame, restricted to the first candidate
     * document of the host fragment.
     */
    @Override
    public final SpatialDetectionResult analyzeFrame(ImageMetadata metadata) {
        VectorSpace vectors;
        Rectangle viewfinderRect;
        Rectangle referenceRect;
        Matrix mapMatrix;
        Frame frame;
        Request request;

        // Builds an RGB frame from the image and its rotation, whereas processFrame uses the frame
        // the metadata already holds.
        frame = Frame.createRgb(metadata.getImage(), metadata.rotation);

        SydeVioFragment fragment = (SydeVioFragment) this.host;

        DocumentState state = fragment.getDocumentState();

        // These locals shadow the fields of the same names; they are computed the same way
        // computeVectorSpace computes the fields on a rebuild, but freshly for this call.
        vectors = computeVectorSpace(frame.getDimensions());

        mapMatrix = vectors.viewfinderSpace();
        viewfinderRect = vectors.getViewfinder().times(mapMatrix);
        referenceRect = vectors.getReferenceObject().times(mapMatrix);

        List<String> identifiers;

        // Only the first candidate document is sent, as a one-element list, so this detector looks
        // for one document type; processFrame and runDetection send the whole document queue.
        identifiers = Arrays.asList(fragment.candidateDocuments.get(0));

        // Mirroring is requested only for a non-YUV frame from the front camera: a YUV
        // front-camera frame, or any back-camera frame, is not mirrored. Focus detection is always
        // on here.
        request =
                new Request.Builder()
                        .frame(frame)
                        .viewport(viewfinderRect)
                        .referenceObject(referenceRect)
                        .objectIdentifiers(identifiers)
                        .mirrored(frame.getEncoding() != ImageEncoding.YUV && this.camera.getFacing() == CameraOptions.Facing.FRONT)
                        .outOfFocusDetectionEnabled(true)
                        .detectLightBlobs(this.brightnessDetectionEnabled)
                        .build();

        return this.imageDocumentDetector.request(request);
    }

    /**
     * Per-frame state machine. Waits for a document, then calculates the frame rate,
     * then searches for the document and reports proximity, light blobs, object data
     * and the detected rectangle to the host fragment.
     */
    @Override
    public final void processFrame(ImageMetadata metadata, DocumentState state) {
        String documentId;
        List<String> identifiers;
        VectorSpace vectors;
        Rectangle viewfinderRect;
        Rectangle referenceRect;
        Matrix mapMatrix;
        Frame frame;
        SydeVioFragment fragment;
        Request request;

        // Set on every call before the state check, so it becomes true even when an inactive state
        // then skips the frame.
        this.awaitingCapture.set(true);

        if (!state.active) {
            return;
        }

        // Wait stage: the any-document spatial detector looks for any document in the queue, and
        // the first frame with a non-empty candidate moves the fragment to CALCULATING_FPS. A
        // thrown detector error is logged and treated as a frame with no candidate.
        if (state == DocumentState.AWAIT_DOCUMENT) {
            frame = metadata.getFrame();

            fragment = (SydeVioFragment) this.host;

            identifiers = fragment.documentQueue.clone();

            vectors = computeVectorSpace(frame.getDimensions());

            mapMatrix = vectors.viewfinderSpace();
            viewfinderRect = vectors.getViewfinder().times(mapMatrix);
            referenceRect = vectors.getReferenceObject().times(mapMatrix);

            request =
                    new Request.Builder()
                            .frame(frame)
                            .viewport(viewfinderRect)
                            .referenceObject(referenceRect)
                            .objectIdentifiers(identifiers)
                            .mirrored(frame.getEncoding() != ImageEncoding.YUV && this.camera.getFacing() == CameraOptions.Facing.FRONT)
                            .build();

            SpatialDetectionResult result = null;
            try {
                result = this.anyDocumentDetector.request(request);
            } catch(Exception e) {
                Logger2.d(LOG_TAG, e);
            }

            if (result != null && result.getCandidate().isNotEmpty()) {
                fragment.setDocumentState(DocumentState.CALCULATING_FPS);
            }

        } else if (state == DocumentState.CALCULATING_FPS) {
            boolean priorize;
            SequentialDetectionResult result;

            // Warm-up stage: the sequential analyzer runs without light-blob detection, and its
            // frame rate goes to the fragment each frame. Once it reports warmup complete, the
            // search timer starts and the state becomes SEARCHING_PASSPORT for a passport at the
            // head of the queue, otherwise SEARCHING_OBVERSE.
            priorize = this.capturePriority;

            fragment = this.fragment;

            DocumentState calcState = DocumentState.CALCULATING_FPS;

            // The warm-up runs only while CALCULATING_FPS has a target; without one, every frame
            // in this state is skipped.
            if (calcState.target != null) {
                frame = metadata.getFrame();
                // The returned space is not used here, but the call refreshes viewfinderRect and
                // referenceRect, which runDetection puts into its request; without it the request
                // would carry stale rectangles, or null ones before any call.
                vectors = computeVectorSpace(frame.getDimensions());

                try {
                    result = runDetection(metadata, priorize, false);
                    fragment.onFpsUpdate(result.getFps());
                    if (result.getWarmupComplete()) {
                        documentId = fragment.documentQueue.current();
                        boolean isPassport = Document2.Companion.isPassport(documentId);

                        fragment.searchTimer.start();
                        fragment.setDocumentState(
                                isPassport
                                        ? DocumentState.SEARCHING_PASSPORT
                                        : DocumentState.SEARCHING_OBVERSE);

                    }
                } catch (Exception e) {
                    // Any error from detection or the fragment callbacks is logged and the frame
                    // dropped; the state stays as it was, so the next frame tries again.
                    Logger2.d(LOG_TAG, e);
                }
            }
        } else if (state.searching) {
            boolean remapCoordinates;
            boolean attractBrightness;
            Point point;
            SequentialDetectionResult result;

            // Search stage: runs for any searching state that has a target, and passes brightsHelp
            // as the light-blob switch.
            remapCoordinates = this.capturePriority;
            attractBrightness = this.brightsHelp;
            fragment = this.fragment;

            DocumentState actionState = state;
            if (actionState.target != null) {
                frame = metadata.getFrame();
                // As in the warm-up, this call refreshes the rectangles that runDetection reads.
                vectors = computeVectorSpace(frame.getDimensions());
                mapMatrix = vectors.viewfinderSpace();
                // Inverse of the space's viewfinderSpace matrix; the candidate and every light
                // blob are multiplied by it before they are handed to the fragment.
                mapMatrix = mapMatrix.inverse();

                try {
                    result = runDetection(metadata, remapCoordinates, attractBrightness);
                } catch(Exception e) {
                    Logger2.d(LOG_TAG, e);
                    result = null;
                }

                // A failed detection ends the frame before any flag or UI update.
                if (result == null) {
                    return;
                }

                SpatialDetectionResult spatialResult = result.getSpatialDetectionResult();
                Rectangle candidate = spatialResult.getCandidate();

                final boolean nonEmpty = candidate.isNotEmpty();

                // An empty candidate is passed on unmapped, since only a detected rectangle
                // becomes a crop rectangle below.
                Rectangle mappedCandidate = nonEmpty ? candidate.times(mapMatrix) : candidate;
                double fps = result.getFps();
                // Rounded to a whole number for logging and the zoom update; for example, 42.5
                // becomes 43.
                int progress = (int) Math.round(result.getProgress());

                fragment.onFpsUpdate(fps);

                BaseCameraFragment base = this.fragment;

                base.runOnUiThread(new ZoomUpdateRunnable(progress, 0, base));

                fragment = this.fragment;
                int documentProximity;
                TemplateProximity templateProximity = result.getProximity();

                DocumentState fragState = fragment.getDocumentState();

                // Proximity feedback is refreshed only while the fragment is resumed, its state is
                // not finished, and the proximity differs from the last one shown, so an unchanged
                // proximity causes no UI work on later frames.
                if(fragment.resumed.get()
                        && !fragState.finished
                        && fragment.lastTemplateProximity != templateProximity) {

                    LogDispatcher.logSimple(
                            LogTag.EventAction.TEMPLATE_DISTANCE,
                            templateProximity.toString());

                    boolean isDocumentSearched = fragment.getDocumentState().active;

                    // Indicator color: ERROR gives black, EXTREMELY_FAR or EXTREMELY_CLOSE while
                    // the state is active give the fragment's far or close color, and every other
                    // case gives white.
                    TemplateProximity tpError = TemplateProximity.ERROR;
                    if (templateProximity == tpError) {
                        documentProximity = Color.BLACK;
                    } else if (templateProximity == TemplateProximity.EXTREMELY_FAR && isDocumentSearched) {
                        documentProximity = fragment.documentDetectedVeryFarColor;
                    } else if (templateProximity == TemplateProximity.EXTREMELY_CLOSE && isDocumentSearched) {
                        documentProximity = fragment.documentDetectedVeryCloseColor;
                    } else {
                        documentProximity = Color.WHITE;
                    }

                    // Recording the raw value here is what lets the next frame skip this block
                    // when nothing has changed.
                    fragment.lastTemplateProximity = templateProximity;
                    boolean isSearching = fragment.getDocumentState().active;
                    // The stored proximity keeps only ERROR, or EXTREMELY_FAR and EXTREMELY_CLOSE
                    // while active; every other value collapses to NOT_FOUND, so EXTREMELY_FAR in
                    // an inactive state is stored as NOT_FOUND.
                    fragment.templateProximity =
                            templateProximity != tpError
                                    && (templateProximity != TemplateProximity.EXTREMELY_FAR || !isSearching)
                                    && (templateProximity != TemplateProximity.EXTREMELY_CLOSE || !isSearching)
                                    ? TemplateProximity.NOT_FOUND
                                    : templateProximity;

                    final boolean isSearching2 = fragment.getDocumentState().active;

                    DocumentOverlay controller = fragment.overlayController;
                    // Which of the two overlay tasks is passed on with the controller depends on
                    // whether the state is active and the fragment is not frozen.
                    boolean shouldShow = isSearching2 && !fragment.frozen;
                    if (shouldShow) {
                        com.google.android.play.core.appupdate.d_2.t(
                                new androidx.activity.n_2(controller, 11));
                    } else {
                        com.google.android.play.core.appupdate.d_2.t(
                                new androidx.appcompat.app.h_2(controller, 14));
                    }
                    // Update status
                    DocumentOverlay controller2 = fragment.overlayController;

                    // Status text comes from fragState, read before this block. ERROR gives the
                    // not-found text for the reverse, passport or, by default, obverse side;
                    // NOT_FOUND does the same but falls back to cachedText outside those three
                    // states; far and close while active get their own texts; anything else gets
                    // the obverse not-found text.
                    if (templateProximity == tpError) {
                        DocumentState ds = fragState;
                        if (ds == DocumentState.SEARCHING_REVERSE) {
                            controller2.setStatusText(controller2.reverseNotFoundText);
                        } else if (ds == DocumentState.SEARCHING_PASSPORT) {
                            controller2.setStatusText(controller2.passportNotFoundText);
                        } else {
                            controller2.setStatusText(controller2.obverseNotFoundText);
                        }
                    } else if (templateProximity == TemplateProximity.NOT_FOUND) {
                        DocumentState ds = fragState;
                        if (ds == DocumentState.SEARCHING_REVERSE) {
                            controller2.setStatusText(controller2.reverseNotFoundText);
                        } else if (ds == DocumentState.SEARCHING_OBVERSE) {
                            controller2.setStatusText(controller2.obverseNotFoundText);
                        } else if (ds == DocumentState.SEARCHING_PASSPORT) {
                            controller2.setStatusText(controller2.passportNotFoundText);
                        } else {
                            controller2.setStatusText(controller2.cachedText);
                        }
                    } else if (templateProximity == TemplateProximity.EXTREMELY_FAR && fragState.active) {
                        controller2.setStatusText(controller2.veryFarText);
                    } else if (templateProximity == TemplateProximity.EXTREMELY_CLOSE && fragState.active) {
                        controller2.setStatusText(controller2.veryCloseText);
                    } else {
                        controller2.setStatusText(controller2.obverseNotFoundText);
                    }

                    // The task gets the raw proximity, not the collapsed value stored above,
                    // together with the chosen color.
                    fragment.runOnUiThread(new ProximityUpdateTask(fragment, templateProximity, documentProximity));
                }

                // Blob rectangles are mapped with the same inverse matrix and converted to Rects;
                // the list is built even while the fragment is paused but is posted only while it
                // is resumed.
                if (spatialResult.getLightBlobDetected()) {
                    ArrayList<Rect> rectangles = new ArrayList<>();

                    Iterator<Rectangle> iterator;

                    Rectangle blobRectangle;

                    for (iterator = spatialResult.getLightBlobs().iterator(); iterator.hasNext(); ) {
                        blobRectangle = iterator.next();
                        rectangles.add(blobRectangle.times(mapMatrix).toRect());
                    }

                    fragment = this.fragment;

                    if (fragment.resumed.get()) {
                        fragment.runOnUiThread(
                                new androidx.camera.camera2.interop.g_2(4, fragment, rectangles));
                    }
                }

                // Non-empty object data is posted as a one-element list with the fragment's
                // current state, which is read again here and overwrites the state parameter.
                String errorMessage = result.getObjectData();

                if (!errorMessage.isEmpty()) {
                    fragment = this.fragment;

                    List<String> errorList = Arrays.asList(errorMessage);

                    if (fragment.resumed.get()) {
                        state = fragment.getDocumentState();
                        fragment.runOnUiThread(
                                new d0_2(fragment, errorList, state, 3));
                    }
                }

                // On detection while resumed, further detection is switched off, the template
                // rectangle is cleared and the analysis type is posted to the UI thread; a
                // detection while the fragment is paused is not acted on.
                if (result.getObjectDetected()) {
                    fragment = this.fragment;

                    AnalysisType analysisType = result.getAnalysisType();

                    if (fragment.resumed.get()) {
                        LogDispatcher.logSimple(
                                LogTag.EventAction.DOCUMENT_DETECTED, "documentDetected");

                        fragment.detectionController.detectionEnabled.set(false);

                        fragment.onTemplateRectChanged(null);

                        fragment.runOnUiThread(
                                new androidx.camera.core.imagecapture.l_2(7, fragment, analysisType));
                    }
                }

                // Reached on every frame that produced a result, whether or not the fragment is
                // resumed.
                this.detectionStarted.compareAndSet(false, true);
                this.frameAnalyzed.compareAndSet(false, true);

                // activeDetector was set by this frame's runDetection call above.
                boolean smartDetector = this.activeDetector.isIntelligent();

                {
                    // No document: the crop rectangle is cleared on the UI thread only for the
                    // intelligent detector, with the post made while holding the fragment's lock;
                    // the template rectangle is cleared in both cases.
                    if (!nonEmpty) {
                        LogDispatcher.logFormatted(LogTag.EventAction.ON_PREVIEW_FRAME, "Document not detected with progress: %d", progress);

                        if(smartDetector) {
                            fragment = (SydeVioFragment) this.host;
                            synchronized(fragment) {
                                fragment.runOnUiThread(new CropRectTask(fragment, null));
                            }
                        }

                        fragment = (SydeVioFragment) this.host;
                        fragment.onTemplateRectChanged(null);
                    } else {
                        LogDispatcher.logFormatted(LogTag.EventAction.ON_PREVIEW_FRAME, "Document detected with progress: %d", progress);

                        Rect cropRect = mappedCandidate.toRect();

                        // Mirror the rectangle horizontally within the viewfinder
                        if (this.fixedFocus) {
                            point = this.fragment.getViewfinderSize();
                            int w = point.x;
                            int left = cropRect.left;
                            int right = cropRect.right;
                            cropRect = new Rect(w - right, cropRect.top, w - left, cropRect.bottom);
                        }

                        fragment = (SydeVioFragment) this.host;
                        // The mapped rectangle always goes to onTemplateRectChanged; the overlay
                        // rectangles are updated only for the intelligent detector.
                        fragment.onTemplateRectChanged(cropRect);

                        fragment = (SydeVioFragment) this.host;
                        if(smartDetector) {
                            fragment.updateOverlayRects(cropRect);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the detection and capture settings from the configuration.
     */
    public final void applySettings(AbstractConfiguration config) throws PropertyNameNotFoundException {
        // Keys are read in order, so if one read throws, fields assigned before it keep their new
        // values and later ones keep their old values.
        this.brightnessDetectionEnabled = config.getBoolean("capturebrightsdetectionenabled");
        this.brightsHelp = config.getBoolean("brightshelp");
        this.capturePriority = config.getString("priority").equalsIgnoreCase("capture");

        this.advancedDetectionEnabled = config.getBoolean("advanceddetectionenabled");
        config.getBoolean("advanceddetectiondeferred");

        // fixedFocus, read by processFrame, turns on horizontal mirroring of the crop rectangle
        // when "facing" is "front" in any letter case.
        this.fixedFocus = config.getString("facing").equalsIgnoreCase("front");
        this.vibrateOnFocus = config.getBoolean("onpicturevibration");
        this.zoomLevel = config.getDouble("megapixels");
        this.torchEnabled = config.getBoolean("showdocument");
        this.advancedDetectionEnabled = config.getBoolean("advanceddetectionenabled");
    }

    /**
     * Creates the five document detectors from the supplied factory and initializes them.
     */
    public final void initDetectors(DefaultDocumentDetectorFactory factory, Context ctx) {
        // Each detector is initialized right after it is created; if a creation or initialization
        // throws, the earlier ones stay assigned and initialized, and the null checks in
        // releaseDetectors finish only those.
        this.anyDocumentAnalyzer = factory.createAnyDocumentAnalyzer(ctx);
        this.anyDocumentAnalyzer.initialize();

        this.anyDocumentDetector = factory.createAnyDocumentDetector(ctx);
        this.anyDocumentDetector.initialize();

        this.imageDocumentAnalyzer = factory.createImageDocumentAnalyzer(ctx);
        this.imageDocumentAnalyzer.initialize();

        this.smartDocumentAnalyzer = factory.createSmartDocumentAnalyzer(ctx);
        this.smartDocumentAnalyzer.initialize();

        this.imageDocumentDetector = factory.createImageDocumentDetector(ctx);
        this.imageDocumentDetector.initialize();
    }

    // ------------------------------------------------------------------------ OTHER

    /**
     * Picks the analyzer for this frame based on the advanced detection setting and
     * whether any document is accepted, builds a {@link Request} carrying the current
     * viewfinder and reference rectangles, and forwards it to that analyzer.
     */
    public final SequentialDetectionResult runDetection(
            ImageMetadata metadata, boolean prioritizeCapture, boolean detectBrightness) {
        ObjectDetector<SequentialDetectionResult> detector;
        SequentialDetectionResult result;
        Frame frame;
        List<String> identifiers;
        Request request;

        // With advanced detection off, the image analyzer is used whatever the any-document flag
        // says; with it on, the flag picks the any-document analyzer when true and the smart
        // analyzer when false.
        final boolean anyDocument = this.useAnyDocument.get();

        detector =
                this.advancedDetectionEnabled
                        ? (anyDocument ? this.anyDocumentAnalyzer : this.smartDocumentAnalyzer)
                        : this.imageDocumentAnalyzer;
        // Stored so that processFrame can ask whether the detector just used is intelligent.
        this.activeDetector = detector;

        frame = metadata.getFrame();
        identifiers = ((SydeVioFragment) this.host).documentQueue.clone();

        // Viewport and reference come from the fields computeVectorSpace refreshes, not from a
        // fresh computation, so callers run computeVectorSpace for the current frame first.
        request =
                new Request.Builder()
                        .frame(frame)
                        .viewport(this.viewfinderRect)
                        .referenceObject(this.referenceRect)
                        .objectIdentifiers(identifiers)
                        .detectLightBlobs(detectBrightness)
                        .rectangleHelp(prioritizeCapture)
                        .mirrored(frame.getEncoding() != ImageEncoding.YUV && this.camera.getFacing() == CameraOptions.Facing.FRONT)
                        .build();

        result = detector.request(request);

        return result;
    }

    /**
     * Builds (or returns the cached) {@link VectorSpace} mapping the camera frame onto
     * the viewfinder and the reference rectangle. It is rebuilt only when the frame,
     * reference or viewfinder rectangle changes.
     */
    public final synchronized VectorSpace computeVectorSpace(Dimension frameDimensions) {
        // Runs under the scanner's lock, so two calls cannot rebuild and publish the space and
        // rectangles at the same time.
        final Point viewfinderDims = this.fragment.getViewfinderSize();
        final Rectangle frameSpace = Rectangle.from(frameDimensions.toPoint().toPoint());
        final Rectangle refSpace = Rectangle.from(this.fragment.templateRect);
        final Rectangle viewfinderSpace = Rectangle.from(viewfinderDims);

        // The cached space is reused while the frame, reference and viewfinder rectangles all
        // equal the current ones; any difference, such as a viewfinder changing from 1080x1920 to
        // 1920x1080, rebuilds it.
        if (this.vectorSpace == null
                || !this.vectorSpace.getFrame().equals(frameSpace)
                || !this.vectorSpace.getReferenceObject().equals(refSpace)
                || !this.vectorSpace.getViewfinder().equals(viewfinderSpace)) {

            this.vectorSpace =
                    new VectorSpace.Builder()
                            .frame(frameSpace)
                            .viewfinder(viewfinderSpace)
                            .referenceObject(refSpace)
                            .build();

            // The rectangles are refreshed only on a rebuild; they depend only on the space, so an
            // unchanged space leaves them valid.
            Matrix vfTransf = this.vectorSpace.viewfinderSpace();
            this.viewfinderRect = this.vectorSpace.getViewfinder().times(vfTransf);
            this.referenceRect = this.vectorSpace.getReferenceObject().times(vfTransf);
        }

        return this.vectorSpace;
    }

    /**
     * Releases every detector instance created in {@link #initDetectors}.
     */
    public final void releaseDetectors() {
        // Each detector is finished and its field set to null, so a second call finds every field
        // null and finishes nothing.
        if (this.anyDocumentAnalyzer != null) {
            this.anyDocumentAnalyzer.finish();
        }
        this.anyDocumentAnalyzer = null;

        if (this.anyDocumentDetector != null) {
            this.anyDocumentDetector.finish();
        }
        this.anyDocumentDetector = null;

        if (this.imageDocumentDetector != null) {
            this.imageDocumentDetector.finish();
        }
        this.imageDocumentDetector = null;

        if (this.imageDocumentAnalyzer != null) {
            this.imageDocumentAnalyzer.finish();
        }
        this.imageDocumentAnalyzer = null;

        if (this.smartDocumentAnalyzer != null) {
            this.smartDocumentAnalyzer.finish();
        }
        this.smartDocumentAnalyzer = null;
    }



}
