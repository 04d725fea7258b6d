/*
 * Wraps an existing Window.Callback, forwarding every callback to it unchanged while also
 * publishing touch events to Observable observers. dispatchTouchEvent masks the action, copies the
 * event with MotionEvent.obtain and, for down, up, move and pointer changes, calls notifyTouch
 * before forwarding. notifyTouch sets two TimingState counters, marks the observable changed and
 * notifies observers with a TouchEvent. Observers run synchronously on the thread that dispatches
 * the touch.
 */
package app.telemetry;

import android.annotation.SuppressLint;
import android.os.HandlerThread;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.Observable;

public final class TouchCallbackRelay extends Observable implements Window.Callback {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Wrapped callback; each override delegates to it and returns its result, so window behavior
     * is preserved.
     */
    public final Window.Callback callback;

    static {
        new HandlerThread(LocaleXorDecoder.decodeString(""));
    }

    public TouchCallbackRelay(Window.Callback callback) {
        this.callback = callback;
    }

    /**
     * setChanged is required because Observable.notifyObservers does nothing unless the changed
     * flag is set, and it clears the flag after notifying. The TouchEvent flag is 1 only for code
     * 1, which means a move. Exceptions are logged so observer failures never stop dispatch.
     */
    public final void notifyTouch(MotionEvent event, int action) {
        try {
            TimingState.eventCount = 1;
            TimingState.pendingCount = 1;
            setChanged();
            TouchEvent touchEvent = new TouchEvent(event, action == 1 ? 1 : 0, action);
            notifyObservers(touchEvent);
        } catch (Exception e) {
            CrashLogger.logException(e);
        }
    }

    @SuppressLint({"NewApi"})
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        return this.callback.dispatchGenericMotionEvent(event);
    }

    public final boolean dispatchKeyEvent(KeyEvent event) {
        return this.callback.dispatchKeyEvent(event);
    }

    @SuppressLint({"NewApi"})
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return this.callback.dispatchKeyShortcutEvent(event);
    }

    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return this.callback.dispatchPopulateAccessibilityEvent(event);
    }

    /**
     * Masking with 255 drops the pointer index: a secondary pointer-down of 0x0105 becomes 5 and
     * reports code 2. Downs report 2, ups 3, moves 1; cancel, outside and other actions are
     * forwarded without notifying.
     */
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int i = 1;
        int action = event.getAction();
        int action2 = action & 255;
        // Observers get a copy, as the framework may recycle the original after dispatch; they see
        // it before the wrapped callback does.
        MotionEvent obtain = MotionEvent.obtain(event);
        Window.Callback callback = this.callback;
        switch (action2) {
            case 0:
                notifyTouch(obtain, 2);
                return callback.dispatchTouchEvent(event);
            case 1:
                notifyTouch(obtain, 3);
                return callback.dispatchTouchEvent(event);
            case 2:
                notifyTouch(obtain, i);
                return callback.dispatchTouchEvent(event);
            case 5:
                notifyTouch(obtain, 2);
                return callback.dispatchTouchEvent(event);
            case 6:
                notifyTouch(obtain, 3);
                return callback.dispatchTouchEvent(event);
            default:
                return callback.dispatchTouchEvent(event);
        }
    }

    public final boolean dispatchTrackballEvent(MotionEvent event) {
        return this.callback.dispatchTrackballEvent(event);
    }

    @SuppressLint({"NewApi"})
    public final void onActionModeFinished(ActionMode mode) {
        this.callback.onActionModeFinished(mode);
    }

    @SuppressLint({"NewApi"})
    public final void onActionModeStarted(ActionMode mode) {
        this.callback.onActionModeStarted(mode);
    }

    public final void onAttachedToWindow() {
        this.callback.onAttachedToWindow();
    }

    public final void onContentChanged() {
        this.callback.onContentChanged();
    }

    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        return this.callback.onCreatePanelMenu(featureId, menu);
    }

    public final View onCreatePanelView(int featureId) {
        return this.callback.onCreatePanelView(featureId);
    }

    public final void onDetachedFromWindow() {
        this.callback.onDetachedFromWindow();
    }

    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        return this.callback.onMenuItemSelected(featureId, item);
    }

    public final boolean onMenuOpened(int featureId, Menu menu) {
        return this.callback.onMenuOpened(featureId, menu);
    }

    public final void onPanelClosed(int featureId, Menu menu) {
        this.callback.onPanelClosed(featureId, menu);
    }

    public final boolean onPreparePanel(int featureId, View view, Menu menu) {
        return this.callback.onPreparePanel(featureId, view, menu);
    }

    public final boolean onSearchRequested() {
        return this.callback.onSearchRequested();
    }

    public final void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        this.callback.onWindowAttributesChanged(attrs);
    }

    public final void onWindowFocusChanged(boolean hasFocus) {
        this.callback.onWindowFocusChanged(hasFocus);
    }

    @SuppressLint({"NewApi"})
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.callback.onWindowStartingActionMode(callback);
    }

    /**
     * This overload and the two-argument onWindowStartingActionMode exist only from API 23, hence
     * the NewApi suppression.
     */
    @SuppressLint({"NewApi"})
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return this.callback.onSearchRequested(searchEvent);
    }

    @SuppressLint({"NewApi"})
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return this.callback.onWindowStartingActionMode(callback, type);
    }
}
