/*
 * Runnable that does one of two jobs on a selfie capture fragment, chosen by the integer given at
 * construction: action 0 resets the fragment and refreshes it, restarting capture if started,
 * while any other value restarts timing on the session's current challenge.
 */
package app.selfie2;

import com.talbetro.vdphotoselfiecapture.api.model.Challenge;

import java.util.List;

import camera.FocusMode;

public final class ChallengeStartTask implements Runnable {
    public final int action;
    public final SelfieCaptureFragment host;

    public ChallengeStartTask(SelfieCaptureFragment owner, int i) {
        this.action = i;
        this.host = owner;
    }

    @Override
    public final void run() {
        int i = this.action;
        SelfieCaptureFragment owner = this.host;
        switch (i) {
            case 0:
                List<FocusMode> focusModes = SelfieCaptureFragment.focusModes;
                owner.reset();
                // The started flag is read after reset, so capture is scheduled again only if the
                // flag is still set then; refresh runs either way.
                if (owner.started.get()) {
                    owner.schedule(new StartCaptureAction(owner));
                }
                owner.refresh();
                return;
            default:
                List<FocusMode> modes = SelfieCaptureFragment.focusModes;
                Challenge challenge = owner.session.getChallengeToken().getChallenge();
                challenge.resetStartDetectionTime();
                // Both timeouts are read from the fragment's fields at run time, after the
                // detection start time has been reset.
                challenge.setTimeoutSeconds(owner.detectionTimeoutSeconds, owner.challengeTimeoutSeconds);
                return;
        }
    }
}
