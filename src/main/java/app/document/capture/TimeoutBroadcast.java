/*
 * Runnable that fires when no picture has been taken for a while: it logs the event and passes the
 * host fragment, through startIntent, an Intent carrying the configured secondsWithoutPicture
 * value and the capture type.
 */
package app.document.capture;

import android.content.Intent;

import com.talbetro.vddocumentcapture.other.VDEnums;

import app.camera3.BaseCameraFragment;
import app.sydevio.ui.SydeVioFragment;
import app.logging3.LogDispatcher;
import app.logging3.LogTag;

public final class TimeoutBroadcast implements Runnable
{
    public final VDEnums.VDCaptureType type;

    public final DocumentOverlay overlay;

    public TimeoutBroadcast(DocumentOverlay overlay, VDEnums.VDCaptureType type)
    {
        this.overlay = overlay;
        this.type = type;
    }

    @Override
    public void run()
    {
        LogDispatcher.logSimple(LogTag.EventAction.TIME_WITHOUT_PHOTO_TAKEN, "VDTimeWithoutPhotoTaken called");
        final DocumentOverlay overlay = this.overlay;
        // Requires the overlay host to be a SydeVioFragment, used here as a BaseCameraFragment.
        BaseCameraFragment fragment = (SydeVioFragment) overlay.host;
        int seconds = overlay.secondsWithoutPicture;
        Intent intent = new Intent("com.zenratro.sydeVio.documentFragment.timeWithoutCapture");
        intent.putExtra("com.zenratro.sydeVio.documentFragment.timeWithoutCapture.seconds", seconds);
        intent.putExtra("com.zenratro.sydeVio.documentFragment.timeWithoutCapture.type", type);
        fragment.startIntent(intent, null);
    }
}
