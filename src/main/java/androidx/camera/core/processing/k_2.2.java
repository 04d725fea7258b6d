package androidx.camera.core.processing;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import app.callback.CellsChannelListener;
import app.document.capture.CaptureController;
import app.document.capture.DocumentOverlay;
import app.document.capture.DocumentScanner;
import app.document.capture.WorkerThreads;
import app.sydevio.ui.ControlsHideRunnable;
import app.sydevio.ui.SydeVioFragment;
import app.sydevio.ui.ScheduleShowRunnable;
import app.sydevio.ui.ShowViewRunnable;
import app.selfie2.SelfieCaptureFragment;

import buffers.CameraCallback;
import buffers.CameraOptions;

import camera.FocusMode;

import capturestate.DocumentState;

import com.talbetro.vddocumentcapture.document.DocumentFace;
import com.talbetro.vddocumentcapture.other.VDEnums;
import com.zenratro.detect.obj.document.DefaultDocumentDetectorFactory;
import com.zenratro.detect.spatial.SpatialDetectionResult;

import delivery.PayloadEncoding;

import entities.Document2;

import eventstore.EventDatabase;
import eventstore.SimpleStoredEvent;

import image.ImageMetadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import transport.EncodedData;
import transport.EventContext;
import transport.RawEvent;

/**
 * Holds three operands. apply reads them as database, output list and context, and c reads them
 * according to mode d. onTransformationInfoUpdate reads them as a surface output and two surfaces.
 */
public final class k_2 implements SurfaceRequest.TransformationInfoListener, CameraCallback, EventDatabase.Operation {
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
    public final Object apply(Object obj) {
        EventDatabase eventDatabase = (EventDatabase) this.e;
        List list = (List) this.f;
        EventContext eventContext = (EventContext) this.g;
        Cursor cursor = (Cursor) obj;
        PayloadEncoding defaultEncoding = EventDatabase.DEFAULT_ENCODING;
        eventDatabase.getClass();
        // Columns read here: 0 id, 1 transport name, 2 event time, 3 uptime, 4 encoding name, 5
        // inline payload, 6 optional code, 7 inline flag. A non-zero flag means the payload is in
        // column 5.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            boolean inline = cursor.getInt(7) != 0;
            RawEvent.Builder builder = new RawEvent.Builder();
            // Starts with an empty metadata map; metadata rows are not read here.
            builder.metadata = new HashMap();
            String string = cursor.getString(1);
            // A null transport name throws and ends the whole read; events already added stay in
            // the list.
            if (string != null) {
                builder.transportName = string;
                builder.eventMillis = cursor.getLong(2);
                builder.uptimeMillis = cursor.getLong(3);
                if (inline) {
                    String encodingName = cursor.getString(4);
                    // A null encoding name falls back to DEFAULT_ENCODING, here and for chunked
                    // payloads.
                    PayloadEncoding encoding = encodingName == null ? EventDatabase.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                    byte[] blob = cursor.getBlob(5);
                    builder.setPayload(new EncodedData(encoding, blob));
                } else {
                    String storedEncodingName = cursor.getString(4);
                    PayloadEncoding storedEncoding = storedEncodingName == null ? EventDatabase.DEFAULT_ENCODING : new PayloadEncoding(storedEncodingName);
                    // Chunked payloads live in event_payloads and are read in sequence_num order,
                    // so joining them end to end rebuilds the stored bytes.
                    Cursor query = eventDatabase.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                    byte[] payload;
                    try {
                        PayloadEncoding fallbackEncoding = EventDatabase.DEFAULT_ENCODING;
                        ArrayList arrayList = new ArrayList();
                        int totalLength = 0;
                        while (query.moveToNext()) {
                            byte[] chunkBlob = query.getBlob(0);
                            arrayList.add(chunkBlob);
                            totalLength += chunkBlob.length;
                        }
                        // Chunks are copied end to end: chunks of 3 and 5 bytes give an 8-byte
                        // array filled at offsets 0 and 3. No rows give an empty array.
                        payload = new byte[totalLength];
                        int offset = 0;
                        for (int index = 0; index < arrayList.size(); index++) {
                            byte[] chunk = (byte[]) arrayList.get(index);
                            System.arraycopy(chunk, 0, payload, offset, chunk.length);
                            offset += chunk.length;
                        }
                    } finally {
                        query.close();
                    }
                    builder.setPayload(new EncodedData(storedEncoding, payload));
                }
                // The code stays unset when column 6 is NULL.
                if (!cursor.isNull(6)) {
                    builder.code = Integer.valueOf(cursor.getInt(6));
                }
                list.add(new SimpleStoredEvent(eventId, eventContext, builder.build()));
            } else {
                throw new NullPointerException("Null transportName");
            }
        }
        return null;
    }

    @Override
    public final void c(boolean z) {
        // Any mode other than 1 takes the selfie path.
        switch (this.d) {
            default:
                SelfieCaptureFragment selfieCaptureFragment = (SelfieCaptureFragment) this.e;
                CameraOptions cameraOptions = (CameraOptions) this.f;
                Runnable runnable = (Runnable) this.g;
                List<FocusMode> list = SelfieCaptureFragment.focusModes;
                selfieCaptureFragment.getClass();
                cameraOptions.setListener(new CellsChannelListener(selfieCaptureFragment, runnable));
                return;
            case 1:
                CaptureController captureController = (CaptureController) this.e;
                ImageMetadata imageMetadata = (ImageMetadata) this.f;
                SpatialDetectionResult spatialDetectionResult = (SpatialDetectionResult) this.g;
                DocumentState documentState = ((SydeVioFragment) captureController.host).getDocumentState();
                SydeVioFragment sydeVioFragment = (SydeVioFragment) captureController.host;
                sydeVioFragment.getClass();
                // Only ordinals 5 and 7 act, and other states ignore the result. These are enum
                // ordinals, so reordering DocumentState changes which states match.
                int ordinal = documentState.ordinal();
                if (ordinal != 5) {
                    // Ordinal 7 is reported as a reverse capture and ends the capture flow.
                    if (ordinal == 7) {
                        sydeVioFragment.onDocumentCaptured(imageMetadata, spatialDetectionResult, VDEnums.VDCaptureType.VD_REVERSE_WITHOUT_FLASH);
                        DocumentOverlay documentOverlay = sydeVioFragment.overlayController;
                        WorkerThreads workerThreads = sydeVioFragment.backgroundThreads;
                        documentOverlay.getClass();
                        DocumentOverlay.cancelPending(workerThreads);
                        sydeVioFragment.captureFlow.complete();
                        sydeVioFragment.runOnUi(new ShowViewRunnable(sydeVioFragment));
                        CaptureController detectionController = sydeVioFragment.detectionController;
                        // With the torch on, capture is enabled again after the reverse capture.
                        if (detectionController.torchEnabled) {
                            detectionController.setCaptureEnabled(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                String str = (String) sydeVioFragment.documentQueue.getValue();
                Document2.Companion.getClass();
                boolean isPassportId = Document2.DocumentCompanion.isPassportId(str);
                DocumentOverlay documentOverlay2 = sydeVioFragment.overlayController;
                WorkerThreads workerThreads2 = sydeVioFragment.backgroundThreads;
                documentOverlay2.getClass();
                DocumentOverlay.cancelPending(workerThreads2);
                // Passports return early, so they never switch to the reverse search below.
                if (isPassportId) {
                    // The no-argument Handler uses the calling thread's Looper, so this path needs
                    // a thread with one. The view is shown 400 ms later.
                    new Handler().postDelayed(new ScheduleShowRunnable(sydeVioFragment), 400L);
                    sydeVioFragment.onDocumentCaptured(imageMetadata, spatialDetectionResult, VDEnums.VDCaptureType.VD_OBVERSE_PASSPORT_WITHOUT_FLASH);
                    if (sydeVioFragment.detectionController.torchEnabled) {
                        // With the torch on, the obverse stencil is loaded again.
                        sydeVioFragment.overlayController.loadStencil(null, DocumentFace.OBVERSE, sydeVioFragment.templateRect, sydeVioFragment.getResourcesDatabase());
                        return;
                    }
                    return;
                }
                if (sydeVioFragment.detectionController.torchEnabled) {
                    sydeVioFragment.runOnUi(new ShowViewRunnable(sydeVioFragment));
                }
                // Replaces the queue with the candidate documents unless already on the reverse
                // side.
                if (!sydeVioFragment.reverseSide) {
                    sydeVioFragment.documentQueue.setValue(sydeVioFragment.candidateDocuments);
                }
                if (sydeVioFragment.advancedDetectionEnabled) {
                    sydeVioFragment.reverseSide = false;
                }
                // The reverse search starts only when the reverse is needed and the torch is off.
                if (sydeVioFragment.shouldCaptureReverse() && !sydeVioFragment.detectionController.torchEnabled) {
                    sydeVioFragment.setDocumentState(DocumentState.SEARCHING_REVERSE);
                    sydeVioFragment.documentSettings.setDocumentFace(DocumentFace.REVERSE);
                    DefaultDocumentDetectorFactory detectorFactory = sydeVioFragment.createDetectorFactory();
                    DocumentScanner documentScanner = sydeVioFragment.detectionController;
                    Context applicationContext = sydeVioFragment.requireContext().getApplicationContext();
                    // The scanner is released before it is initialized with the new reverse-face
                    // factory.
                    documentScanner.release();
                    documentScanner.initialize(detectorFactory, applicationContext);
                    sydeVioFragment.detectionController.setCaptureEnabled(true);
                    sydeVioFragment.overlayController.setStateIndex(-1);
                    DocumentOverlay documentOverlay3 = sydeVioFragment.overlayController;
                    WorkerThreads workerThreads3 = sydeVioFragment.backgroundThreads;
                    // Pending overlay work is cancelled before the no-photo timeout is scheduled,
                    // so the new timeout is not cancelled along with it.
                    documentOverlay3.getClass();
                    DocumentOverlay.cancelPending(workerThreads3);
                    sydeVioFragment.overlayController.scheduleNoPhotoTimeout(sydeVioFragment.getActivity(), sydeVioFragment.getCaptureCallback(), sydeVioFragment.backgroundThreads);
                    sydeVioFragment.overlayController.pendingState = 1;
                    sydeVioFragment.runOnUi(new ControlsHideRunnable(sydeVioFragment, 1));
                }
                // The obverse capture is reported last, after any switch to the reverse search.
                sydeVioFragment.onDocumentCaptured(imageMetadata, spatialDetectionResult, VDEnums.VDCaptureType.VD_OBVERSE_WITHOUT_FLASH);
                return;
        }
    }

    @Override
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        // Delegates the same way whatever mode d holds.
        SurfaceProcessorNode.a((SurfaceOutput) this.e, (SettableSurface) this.f, (SettableSurface) this.g, transformationInfo);
    }
}
