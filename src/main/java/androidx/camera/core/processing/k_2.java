/*
 * Reacts to a camera callback in the document capture flow and ignores the boolean it receives;
 * only mode 1 acts. It reads the host fragment's document state and records either a reverse side
 * or a front side. For a front that is not a passport, it may first switch the scanner to
 * searching the reverse side before recording the capture.
 */
package androidx.camera.core.processing;

import android.content.Context;
import android.os.Handler;

import app.camera.image.ImageMetadata;
import app.document.capture.CaptureController;
import app.document.capture.DocumentOverlay;
import app.document.capture.DocumentScanner;
import app.document.capture.WorkerThreads;
import app.sydevio.ui.ControlsHideRunnable;
import app.sydevio.ui.SydeVioFragment;
import app.sydevio.ui.ScheduleShowRunnable;
import app.sydevio.ui.ShowViewRunnable;

import camera.CameraCallback;

import capturestate.DocumentState;

import com.talbetro.vddocumentcapture.document.DocumentFace;
import com.talbetro.vddocumentcapture.other.VDEnums;
import com.zenratro.detect.obj.document.DefaultDocumentDetectorFactory;
import com.zenratro.detect.spatial.SpatialDetectionResult;

import entities.Document2;

/**
 * The members of the merged class that compile: the document capture's step after the picture's
 * focus (mode 1). The rest (the selfie's focus step, CameraX's surface processor and the transport
 * event store's reader) stands in k_2.2.java, which stays on the excluded list.
 */
public final class k_2 implements CameraCallback {
    public final int d;
    public final Object e;
    public final Object f;
    public final Object g;

    public k_2(Object first, Object second, Object third, int mode) {
        this.d = mode;
        this.e = first;
        this.f = second;
        this.g = third;
    }

    @Override
    public final void onResult(boolean z) {
        switch (this.d) {
            case 1:
                CaptureController captureController = (CaptureController) this.e;
                ImageMetadata imageMetadata = (ImageMetadata) this.f;
                SpatialDetectionResult spatialDetectionResult = (SpatialDetectionResult) this.g;
                DocumentState documentState = ((SydeVioFragment) captureController.host).getDocumentState();
                SydeVioFragment sydeVioFragment = (SydeVioFragment) captureController.host;
                sydeVioFragment.getClass();
                // Only ordinals 5 and 7 do work and any other state returns at once; 7 records a
                // reverse without flash, 5 falls through to the front handling below.
                int ordinal = documentState.ordinal();
                if (ordinal != 5) {
                    if (ordinal == 7) {
                        sydeVioFragment.onDocumentCaptured(imageMetadata, spatialDetectionResult, VDEnums.VDCaptureType.VD_REVERSE_WITHOUT_FLASH);
                        DocumentOverlay documentOverlay = sydeVioFragment.overlayController;
                        WorkerThreads workerThreads = sydeVioFragment.backgroundThreads;
                        documentOverlay.getClass();
                        // Pending overlay work on the background threads is cancelled, then
                        // detection is turned off before the view is shown on the UI thread.
                        DocumentOverlay.cancelPending(workerThreads);
                        sydeVioFragment.detectionEnabled.set(false);
                        sydeVioFragment.runOnUiThread(new ShowViewRunnable(sydeVioFragment));
                        CaptureController detectionController = sydeVioFragment.detectionController;
                        // With the torch on, capture is enabled again; both paths then return.
                        if (detectionController.torchEnabled) {
                            detectionController.setCaptureEnabled(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // The id of the current queued document decides whether the front is handled as a
                // passport.
                String str = sydeVioFragment.documentQueue.current();
                Document2.Companion.getClass();
                boolean isPassportId = Document2.isPassport(str);
                DocumentOverlay documentOverlay2 = sydeVioFragment.overlayController;
                WorkerThreads workerThreads2 = sydeVioFragment.backgroundThreads;
                documentOverlay2.getClass();
                DocumentOverlay.cancelPending(workerThreads2);
                if (isPassportId) {
                    // The show runnable is posted 400 ms later on a Handler bound to the calling
                    // thread's looper, so the capture below is recorded before it runs.
                    new Handler().postDelayed(new ScheduleShowRunnable(sydeVioFragment), 400L);
                    sydeVioFragment.onDocumentCaptured(imageMetadata, spatialDetectionResult, VDEnums.VDCaptureType.VD_OBVERSE_PASSPORT_WITHOUT_FLASH);
                    if (sydeVioFragment.detectionController.torchEnabled) {
                        // With the torch on, the obverse stencil is reloaded; a passport always
                        // returns here without starting a reverse search.
                        sydeVioFragment.overlayController.loadStencil(null, DocumentFace.OBVERSE, sydeVioFragment.templateRect, sydeVioFragment.getResourcesDatabase());
                        return;
                    }
                    return;
                }
                if (sydeVioFragment.detectionController.torchEnabled) {
                    sydeVioFragment.runOnUiThread(new ShowViewRunnable(sydeVioFragment));
                }
                // When not already on the reverse side, the document queue is reset to the
                // candidate documents.
                if (!sydeVioFragment.reverseSide) {
                    sydeVioFragment.documentQueue.setValue(sydeVioFragment.candidateDocuments);
                }
                if (sydeVioFragment.advancedDetectionEnabled) {
                    sydeVioFragment.reverseSide = false;
                }
                // The reverse search starts only when a reverse is needed and the torch is off:
                // state and face change, detectors are released before fresh ones are built,
                // capture is enabled and the overlay gets a new no-photo timeout.
                if (sydeVioFragment.shouldCaptureReverse() && !sydeVioFragment.detectionController.torchEnabled) {
                    sydeVioFragment.setDocumentState(DocumentState.SEARCHING_REVERSE);
                    sydeVioFragment.getViewModel().setDocumentFace(DocumentFace.REVERSE);
                    DefaultDocumentDetectorFactory detectorFactory = sydeVioFragment.createDetectorFactory();
                    DocumentScanner documentScanner = sydeVioFragment.detectionController;
                    Context applicationContext = sydeVioFragment.requireContext().getApplicationContext();
                    documentScanner.releaseDetectors();
                    documentScanner.initDetectors(detectorFactory, applicationContext);
                    sydeVioFragment.detectionController.setCaptureEnabled(true);
                    sydeVioFragment.overlayController.setStateIndex(-1);
                    DocumentOverlay documentOverlay3 = sydeVioFragment.overlayController;
                    WorkerThreads workerThreads3 = sydeVioFragment.backgroundThreads;
                    documentOverlay3.getClass();
                    DocumentOverlay.cancelPending(workerThreads3);
                    sydeVioFragment.overlayController.scheduleNoPhotoTimeout(sydeVioFragment.getActivity(), sydeVioFragment.getConfiguration(), sydeVioFragment.backgroundThreads);
                    sydeVioFragment.overlayController.pendingState = 1;
                    sydeVioFragment.runOnUiThread(new ControlsHideRunnable(sydeVioFragment, 1));
                }
                // The front capture is recorded after any reverse-search setup, so it happens
                // whether or not that search started.
                sydeVioFragment.onDocumentCaptured(imageMetadata, spatialDetectionResult, VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH);
                return;
            default:
                return;
        }
    }
}
