/*
 * Groups what an authentication request needs (the calling Activity, the session, the confirmation
 * flag, optional out-of-band data and the result callback) so they can be passed along and later
 * released together. The Activity is held through a WeakReference, so the bundle does not keep it
 * from being garbage-collected, and callers must handle get returning null.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk;

import java.lang.ref.WeakReference;

public class AuthenticateBundle {

    @NonNull
    private WeakReference<Activity> activityWeakReference;
    private boolean confirmationRequired;
    private FidoSdk.FidoAuthenticateCallback authenticateCallback;
    private FidoSession fidoSession;
    private String oobData;

    public AuthenticateBundle(@NonNull Activity activity, @NonNull FidoSession fidoSession, boolean confirmationRequired,
                              String oobData, @NonNull FidoSdk.FidoAuthenticateCallback authenticateCallback) {
        this.activityWeakReference = new WeakReference<>(activity);
        this.fidoSession = fidoSession;
        this.confirmationRequired = confirmationRequired;
        this.oobData = oobData;
        this.authenticateCallback = authenticateCallback;
    }

    /**
     * Releases the held objects after use. confirmationRequired is kept; afterwards isInitialized
     * returns false and the weak reference yields null.
     */
    public void clear() {
        activityWeakReference.clear();
        fidoSession = null;
        oobData = null;
        authenticateCallback = null;
    }

    // Getters
    @NonNull
    public WeakReference<Activity> getActivityWeakReference() {
        return activityWeakReference;
    }

    public FidoSdk.FidoAuthenticateCallback getAuthenticateCallback() {
        return authenticateCallback;
    }

    public FidoSession getFidoSession() {
        return fidoSession;
    }

    public String getOobData() {
        return oobData;
    }

    public boolean isConfirmationRequired() {
        return confirmationRequired;
    }

    /**
     * Checks only the session and the callback. The Activity reference may already be empty even
     * when this returns true, and oobData may be null.
     */
    public boolean isInitialized() {
        return fidoSession != null && authenticateCallback != null;
    }

    // Setters
    public void setActivityWeakReference(@NonNull WeakReference<Activity> activityWeakReference) {
        this.activityWeakReference = activityWeakReference;
    }

    public void setAuthenticateCallback(@NonNull FidoSdk.FidoAuthenticateCallback authenticateCallback) {
        this.authenticateCallback = authenticateCallback;
    }

    public void setConfirmationRequired(boolean confirmationRequired) {
        this.confirmationRequired = confirmationRequired;
    }

    public void setFidoSession(@NonNull FidoSession fidoSession) {
        this.fidoSession = fidoSession;
    }

    public void setOobData(String oobData) {
        this.oobData = oobData;
    }

}
