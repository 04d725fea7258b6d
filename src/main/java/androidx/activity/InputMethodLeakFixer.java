/*
 * Lifecycle observer that acts only on ON_DESTROY. It reads InputMethodManager's private
 * mServedView, mNextServedView and mH fields by reflection and clears mNextServedView when the
 * served view is no longer attached to a window. The Field objects and initState are static, so
 * all instances share one lookup. The activity field must be set before the destroy event arrives.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Field;

public final class InputMethodLeakFixer implements LifecycleEventObserver {

    public static Field mHandlerField;
    // 0: fields not looked up yet, 1: fields available, 2: lookup failed
    public static int initState;
    public static Field nextServedViewField;
    public static Field servedViewField;
    public Activity activity;

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event != Lifecycle.Event.ON_DESTROY) {
            return;
        }
        if (initState == 0) {
            try {
                // The state is set to failed before the lookup, so a NoSuchFieldException partway
                // through leaves it at 2. Later calls then skip both the lookup and the clearing.
                initState = 2;
                servedViewField = InputMethodManager.class.getDeclaredField("mServedView");
                servedViewField.setAccessible(true);
                nextServedViewField = InputMethodManager.class.getDeclaredField("mNextServedView");
                nextServedViewField.setAccessible(true);
                mHandlerField = InputMethodManager.class.getDeclaredField("mH");
                mHandlerField.setAccessible(true);
                initState = 1;
            } catch (NoSuchFieldException e) {}
        }

        if (initState == 1) {
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            Object mH;
            try {
                // A null handler object means there is nothing to lock on, so the method stops
                // without change.
                mH = mHandlerField.get(imm);
                if (mH == null) {
                    return;
                }
            } catch (IllegalAccessException e) {
                return;
            }
            // Locks on the object held in mH, so the read of mServedView and the write of
            // mNextServedView happen under one monitor.
            synchronized (mH) {
                View servedView;
                try {
                    servedView = (View) servedViewField.get(imm);
                } catch (IllegalAccessException e) {
                    return;
                } catch (ClassCastException e) {
                    return;
                }
                if (servedView == null) {
                    return;
                }
                // Only a served view that is detached leads to clearing; an attached one returns
                // untouched.
                if (servedView.isAttachedToWindow()) {
                    return;
                }
                try {
                    nextServedViewField.set(imm, null);
                } catch (IllegalAccessException e) {
                    return;
                }
            }
            // Called after the lock is released; its return value is discarded.
            imm.isActive();
        }
    }
}
