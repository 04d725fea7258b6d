/*
 * Maps a stable-frame count to one of four overlay levels and moves the document overlay toward
 * that level. Action 0 works only while the fragment is resumed and its document state is
 * searching. It stores the value as stableFrameCount, may update the overlay's pendingState and
 * colour index, and queues an OverlayUpdateRunnable to redraw. It then queues ZoomCheckRunnable to
 * show or hide the shutter. Any other action code does nothing.
 */
package app.sydevio.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.document.capture.DocumentOverlay;
import app.document.capture.OverlayUpdateRunnable;

/**
 * action 0 updates the document overlay from a stable-frame value. The other action (settling a
 * SideSheetBehavior at the given value) stands in ZoomUpdateRunnable.2.java, which stays on the
 * excluded list.
 */
public final class ZoomUpdateRunnable implements Runnable {
    public final int action;
    /**
     * Cast to SydeVioFragment when the action is 0.
     */
    public final Object target;
    public final int value;

    public ZoomUpdateRunnable(int value, int action, Object target) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        int action = this.action;
        int overlayState = 0;
        switch (action) {
            case 0:
                SydeVioFragment owner = (SydeVioFragment) this.target;
                int value = this.value;
                if (owner.resumed.get() && owner.getDocumentState().searching) {
                    owner.stableFrameCount = value;
                    DocumentOverlay overlayDrawer = owner.overlayController;
                    FragmentActivity activity = owner.getActivity();
                    Rect templateRect = owner.templateRect;
                    Point previewSize = owner.previewSize;
                    // Below 25 maps to level 1, 25 to 61 to level 2, 62 to 99 to level 3, and 100
                    // or more to level 4; for example, 70 gives 3.
                    int targetState = (value < 25) ? 1 : (value < 62) ? 2 : (value < 100) ? 3 : 4;
                    int pendingState = overlayDrawer.pendingState;
                    int distance = androidx.datastore.preferences.protobuf.t_2.a(targetState)
                            - androidx.datastore.preferences.protobuf.t_2.a(pendingState);
                    int stateToUpdate;
                    if (Math.abs(distance) > 1) {
                        // move only one step from the pending state towards the target state
                        int[] events = androidx.datastore.preferences.protobuf.t_2.b(4);
                        int currentEvent = androidx.datastore.preferences.protobuf.t_2.a(pendingState);
                        int n = Integer.signum(distance) + currentEvent;
                        // n is clamped to the events array, so a step below the first entry or
                        // past the last one keeps that end entry.
                        if (n < 0) {
                            stateToUpdate = events[0];
                        } else {
                            int length = events.length;
                            if (n >= length) {
                                stateToUpdate = events[length - 1];
                            } else {
                                stateToUpdate = events[n];
                            }
                        }
                    } else {
                        stateToUpdate = targetState;
                    }
                    // pendingState is replaced only when this run's step landed on the target
                    // level and that level differs from the current pending one.
                    if (targetState == stateToUpdate && androidx.datastore.preferences.protobuf.t_2.a(targetState) != androidx.datastore.preferences.protobuf.t_2.a(overlayDrawer.pendingState)) {
                        overlayDrawer.pendingState = targetState;
                    }
                    // Level 1 leaves the overlay untouched, while levels 2, 3 and 4 select
                    // detectedColorLevel3, 2 and 1 respectively and trigger a redraw.
                    if (stateToUpdate != 1) {
                        if (stateToUpdate == 2) {
                            overlayState = overlayDrawer.detectedColorLevel3;
                        } else if (stateToUpdate == 3) {
                            overlayState = overlayDrawer.detectedColorLevel2;
                        } else if (stateToUpdate == 4) {
                            overlayState = overlayDrawer.detectedColorLevel1;
                        }
                        overlayDrawer.setStateIndex(overlayState);
                        com.google.android.play.core.appupdate.d_2.t(new OverlayUpdateRunnable(overlayDrawer, activity, templateRect, previewSize));
                    }
                    // ZoomCheckRunnable is queued even at level 1, because its shutter decision
                    // uses the raw value rather than the level.
                    owner.runOnUiThread(new ZoomCheckRunnable(owner, value));
                }
                break;
            default:
                break;
        }
    }
}
