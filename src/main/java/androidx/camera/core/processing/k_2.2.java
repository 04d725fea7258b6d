/*
 * Bundles three operands and a mode behind three callbacks. As an event database operation, apply
 * walks a cursor of event rows, rebuilds each event with its payload taken either inline from the
 * row or joined from chunks in the event_payloads table, and appends it to the given list. As a
 * camera callback, c installs a listener on the camera options tying the selfie fragment to a
 * runnable. As a transformation listener it forwards surface updates to SurfaceProcessorNode.a.
 */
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
        while (cursor.moveToNext()) {
            // Columns read here: 0 id, 1 transport name, 2 event millis, 3 uptime millis, 4
            // encoding name, 5 inline payload, 6 nullable code, 7 inline flag.
            long eventId = cursor.getLong(0);
            boolean inline = cursor.getInt(7) != 0;
            RawEvent.Builder builder = new RawEvent.Builder();
            builder.metadata = new HashMap();
            String string = cursor.getString(1);
            // A null transport name aborts the whole scan with NullPointerException, leaving
            // events already added in the list.
            if (string != null) {
                builder.transportName = string;
                builder.eventMillis = cursor.getLong(2);
                builder.uptimeMillis = cursor.getLong(3);
                if (inline) {
                    String encodingName = cursor.getString(4);
                    // A null encoding name falls back to EventDatabase.DEFAULT_ENCODING; the
                    // chunked branch keeps the same rule.
                    PayloadEncoding encoding = encodingName == null ? EventDatabase.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                    byte[] blob = cursor.getBlob(5);
                    builder.setPayload(new EncodedData(encoding, blob));
                } else {
                    String storedEncodingName = cursor.getString(4);
                    PayloadEncoding storedEncoding = storedEncodingName == null ? EventDatabase.DEFAULT_ENCODING : new PayloadEncoding(storedEncodingName);
                    // Chunks are fetched per event, with the id bound as a string argument and
                    // ordered by sequence_num so concatenation keeps their stored byte order.
                    Cursor query = eventDatabase.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                    byte[] payload;
                    try {
                        PayloadEncoding fallbackEncoding = EventDatabase.DEFAULT_ENCODING;
                        ArrayList arrayList = new ArrayList();
                        // Two passes: first sum the chunk lengths to size one array, then copy
                        // each chunk at its running offset, e.g. chunks of 3 and 5 bytes land at
                        // offsets 0 and 3 of an 8-byte payload; with no chunks the payload is
                        // empty.
                        int totalLength = 0;
                        while (query.moveToNext()) {
                            byte[] chunkBlob = query.getBlob(0);
                            arrayList.add(chunkBlob);
                            totalLength += chunkBlob.length;
                        }
                        payload = new byte[totalLength];
                        int offset = 0;
                        for (int index = 0; index < arrayList.size(); index++) {
                            byte[] chunk = (byte[]) arrayList.get(index);
                            System.arraycopy(chunk, 0, payload, offset, chunk.length);
                            offset += chunk.length;
                        }
                    } finally {
                        // The chunk cursor is closed even when reading it throws.
                        query.close();
                    }
                    builder.setPayload(new EncodedData(storedEncoding, payload));
                }
                // The code stays unset when column 6 is SQL NULL instead of being read as 0.
                if (!cursor.isNull(6)) {
                    builder.code = Integer.valueOf(cursor.getInt(6));
                }
                list.add(new SimpleStoredEvent(eventId, eventContext, builder.build()));
            } else {
                throw new NullPointerException("Null transportName");
            }
        }
        // Results go only into the passed list; the return value is always null.
        return null;
    }

    @Override
    public final void c(boolean z) {
        // The switch has only a default branch, so the selfie listener is installed whatever d
        // holds.
        switch (this.d) {
            default:
                SelfieCaptureFragment selfieCaptureFragment = (SelfieCaptureFragment) this.e;
                CameraOptions cameraOptions = (CameraOptions) this.f;
                Runnable runnable = (Runnable) this.g;
                List<FocusMode> list = SelfieCaptureFragment.focusModes;
                selfieCaptureFragment.getClass();
                // The runnable is not run here; it is handed to the new CellsChannelListener
                // together with the fragment.
                cameraOptions.setListener(new CellsChannelListener(selfieCaptureFragment, runnable));
                return;
            // Mode 1 (the document picture after focus) stands in k_2.java.
        }
    }

    @Override
    public final void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        SurfaceProcessorNode.a((SurfaceOutput) this.e, (SettableSurface) this.f, (SettableSurface) this.g, transformationInfo);
    }
}
