/*
 * Adapts one pair of objects to three callback interfaces, and each method casts first and second
 * to different types. The pair must therefore match the interface the instance is handed to. A
 * reaction opens a page by id through the registrar's router. The critical section asks the
 * uploader's event store whether the transport context has pending events. Camera completion hands
 * work to the fragment's UI thread.
 */
package app.callback;

import android.app.Activity;
import android.os.Bundle;

import androidx.camera.core.imagecapture.l_2;

import com.rensatec.cellscore.web.data.CellsMessage;
import com.rensatec.cellscore.web.data.CellsPage;

import app.camera3.BaseCameraFragment;
import app.capture.CameraCallback;
import app.focus.FocusMode;
import app.payload.Payload;
import app.reaction.Reaction;
import app.routing.CellsRouter;
import app.selfie2.SelfieCaptureFragment;
import transport.context.TransportContext;
import transport.scheduling.Uploader;
import transport.synchronization.SynchronizationGuard;

import java.util.List;

public final class CellsChannelListener implements Reaction.Handler, CameraCallback, SynchronizationGuard.CriticalSection {
    /**
     * Holds whatever the chosen callback casts it to; a pair of the wrong types fails with
     * ClassCastException only when that callback runs, not here.
     */
    final public Object first;
    final public Object second;

    public CellsChannelListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onReaction(Activity activity, Object object, Object object2) {
        ChannelRegistrar registrar = (ChannelRegistrar)this.first;
        String traceId = ((String)this.second);
        Payload payload = ((Payload)object);
        Bundle bundle = (Bundle)object2;
        CellsRouter router = registrar.channelRouter;
        CellsPage cellsPage = router.pages.find(traceId);
        // A page with an empty route is skipped; otherwise a fresh empty Bundle goes with the
        // message, so the Bundle passed to the reaction is not forwarded.
        if (!cellsPage.route.isEmpty()) {
            Bundle messageBundle = new Bundle();
            CellsMessage cellsMessage = CellsMessage.of(cellsPage.operation, cellsPage.route, messageBundle);
            router.navigate(activity, cellsMessage);
        }
    }


    @Override
    public final Object execute() {
        Uploader uploader = (Uploader)this.first;
        TransportContext transportContext = (TransportContext)this.second;
        return uploader.eventStore.hasPendingEvents(transportContext);
    }


    @Override
    public final void onComplete(boolean bl) {
        BaseCameraFragment fragment = (SelfieCaptureFragment) this.first;
        Runnable runnable = (Runnable)this.second;
        List<FocusMode> list = SelfieCaptureFragment.FOCUS_MODES;
        fragment.runOnUiThread(new l_2(9, fragment, runnable));
    }
}
