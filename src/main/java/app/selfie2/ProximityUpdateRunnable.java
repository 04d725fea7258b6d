/*
 * Applies one face-distance reading to the capture screen. For the reading it picks a frame
 * colour, a countdown step and a hint, stores the value as the fragment's current proximity, and
 * logs it. It changes views directly, so it has to run on the thread that owns them.
 */
package app.selfie2;

import android.graphics.Color;
import android.view.View;

import com.talbetro.vdphotoselfiecapture.R;
import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition;

import app.logging3.LogDispatcher;
import app.logging3.LogTag;

public final class ProximityUpdateRunnable implements Runnable {
    public final SelfieCaptureFragment fragment;
    public final VDConstantDefinition.TemplateProximity proximity;

    public ProximityUpdateRunnable(SelfieCaptureFragment selfieCaptureFragment, VDConstantDefinition.TemplateProximity templateProximity) {
        this.fragment = selfieCaptureFragment;
        this.proximity = templateProximity;
    }

    @Override
    public final void run() {
        SelfieCaptureFragment selfieCaptureFragment = this.fragment;
        // While the fragment is searching, or about to search, for a smile, the reading is ignored
        // and only the stored current proximity is logged.
        SelfieCaptureFragment.SelfieCaptureState state = selfieCaptureFragment.getState();
        SelfieCaptureFragment.SelfieCaptureState selfieCaptureState = SelfieCaptureFragment.SelfieCaptureState.SELFIE_SEARCHING_SMILE;
        if (state != selfieCaptureState && state != SelfieCaptureFragment.SelfieCaptureState.SELFIE_PRE_SEARCHING_SMILE) {
            // The label colour is read before the default hint is shown. A value of 0 (fully
            // transparent) later stops the NOT_FOUND branch from redrawing the frame.
            int currentTextColor = selfieCaptureFragment.textLabel.getCurrentTextColor();
            // Every accepted reading first resets the hint to the default; the EXTREMELY_FAR and
            // NOT_CENTERED branches then replace it.
            selfieCaptureFragment.showHint(selfieCaptureFragment.defaultHint);
            VDConstantDefinition.TemplateProximity error = VDConstantDefinition.TemplateProximity.ERROR;
            VDConstantDefinition.TemplateProximity proximity = this.proximity;
            VDConstantDefinition.TemplateProximity notFound = VDConstantDefinition.TemplateProximity.NOT_FOUND;
            SelfieCaptureFragment.CountdownState countdownState = SelfieCaptureFragment.CountdownState.COUNTDOWN_INVISIBLE;
            if (proximity == error) {
                selfieCaptureFragment.faceOverlay.setFrame(selfieCaptureFragment.faceRect, Color.BLACK, selfieCaptureFragment.strokeWidth);
                selfieCaptureFragment.currentProximity = proximity;
            } else if (proximity == notFound && selfieCaptureFragment.currentProximity != VDConstantDefinition.TemplateProximity.VERY_CLOSE) {
                selfieCaptureFragment.distanceView.setVisibility(View.INVISIBLE);
                selfieCaptureFragment.setCountdown(countdownState);
                if (state != SelfieCaptureFragment.SelfieCaptureState.SELFIE_PICTURE_TAKEN && currentTextColor != 0) {
                    // -1 is Color.WHITE as a packed ARGB int. Once the picture is taken, the frame
                    // is left unchanged.
                    selfieCaptureFragment.faceOverlay.setFrame(selfieCaptureFragment.faceRect, -1, selfieCaptureFragment.strokeWidth);
                }
                selfieCaptureFragment.currentProximity = proximity;
            } else if (proximity == VDConstantDefinition.TemplateProximity.EXTREMELY_FAR) {
                selfieCaptureFragment.faceOverlay.setFrame(selfieCaptureFragment.faceRect, selfieCaptureFragment.idleColor, selfieCaptureFragment.strokeWidth);
                selfieCaptureFragment.currentProximity = proximity;
                selfieCaptureFragment.refreshGuide();
                selfieCaptureFragment.statusIcon.setVisibility(View.INVISIBLE);
                selfieCaptureFragment.showHint(selfieCaptureFragment.farHint);
            } else if (proximity == VDConstantDefinition.TemplateProximity.FAR) {
                // The countdown runs one step ahead of the distance: FAR shows the middle-distance
                // step, MIDDLE_DISTANCE shows the close step, and VERY_CLOSE shows the almost
                // step.
                selfieCaptureFragment.setCountdown(SelfieCaptureFragment.CountdownState.COUNTDOWN_MIDDLE_DISTANCE);
                selfieCaptureFragment.currentProximity = proximity;
            } else if (proximity == VDConstantDefinition.TemplateProximity.MIDDLE_DISTANCE) {
                selfieCaptureFragment.setCountdown(SelfieCaptureFragment.CountdownState.COUNTDOWN_CLOSE);
                selfieCaptureFragment.currentProximity = proximity;
            } else if (proximity == VDConstantDefinition.TemplateProximity.CLOSE) {
                // CLOSE only recolours the frame and leaves the countdown as it was.
                selfieCaptureFragment.faceOverlay.setFrame(selfieCaptureFragment.faceRect, selfieCaptureFragment.closeColor, selfieCaptureFragment.strokeWidth);
                selfieCaptureFragment.currentProximity = proximity;
            } else if (proximity == VDConstantDefinition.TemplateProximity.VERY_CLOSE) {
                selfieCaptureFragment.setCountdown(SelfieCaptureFragment.CountdownState.COUNTDOWN_ALMOST);
                selfieCaptureFragment.currentProximity = proximity;
            } else if (proximity == VDConstantDefinition.TemplateProximity.EXTREMELY_CLOSE) {
                // Too close is handled like ERROR: a black frame, plus a hidden countdown.
                selfieCaptureFragment.faceOverlay.setFrame(selfieCaptureFragment.faceRect, Color.BLACK, selfieCaptureFragment.strokeWidth);
                selfieCaptureFragment.currentProximity = proximity;
                selfieCaptureFragment.setCountdown(countdownState);
            } else if (proximity == VDConstantDefinition.TemplateProximity.NOT_CENTERED) {
                selfieCaptureFragment.faceOverlay.setFrame(selfieCaptureFragment.faceRect, selfieCaptureFragment.idleColor, selfieCaptureFragment.strokeWidth);
                selfieCaptureFragment.currentProximity = proximity;
                selfieCaptureFragment.refreshGuide();
                selfieCaptureFragment.statusIcon.setVisibility(View.INVISIBLE);
                selfieCaptureFragment.showHint(selfieCaptureFragment.notCenteredHint);
            } else {
                // Any other value, including NOT_FOUND right after VERY_CLOSE, is stored as
                // NOT_FOUND. The no-face text becomes the pending hint but is not shown here.
                selfieCaptureFragment.currentHint = selfieCaptureFragment.getText(R.string.vd_photo_no_face).toString();
                selfieCaptureFragment.faceOverlay.setFrame(selfieCaptureFragment.faceRect, 0, selfieCaptureFragment.strokeWidth);
                selfieCaptureFragment.currentProximity = notFound;
                selfieCaptureFragment.setCountdown(countdownState);
            }
        }
        // Logging runs on every call, so an ignored reading repeats the last stored proximity.
        LogTag.EventAction eventAction = LogTag.EventAction.TEMPLATE_DISTANCE;
        String proximityName = selfieCaptureFragment.currentProximity.name();
        LogDispatcher.LoggerFactoryLoader.logSimple(eventAction, proximityName);
    }
}
