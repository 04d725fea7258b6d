package app.sydevio.ui;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.document.capture.DocumentOverlay;
import app.document.capture.OverlayUpdateRunnable;
import app.util.StringBuilderUtils;
import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * action 0 updates the document overlay from a stable-frame value; any other action settles a
 * SideSheetBehavior at the given value.
 */
public final class ZoomUpdateRunnable implements Runnable {
    public final int action;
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
            // Action 0 (the document overlay) stands in ZoomUpdateRunnable.java.
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view = (View) sideSheetBehavior.s.get();
                if (view != null) {
                    sideSheetBehavior.z(view, this.value, false);
                }
                break;
        }
    }
}
