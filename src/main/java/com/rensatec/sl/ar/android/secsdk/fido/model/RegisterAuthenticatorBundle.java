/*
 * Groups what a registration needs: the calling Activity, the FIDO session, whether confirmation
 * is required, optional out-of-band data and the callback for the result. The Activity is held
 * through a WeakReference, so this bundle does not keep it from being collected. Callers get it
 * through getActivityWeakReference().get(), which can return null. clear drops every reference
 * except the confirmation flag, after which isInitialized reports false.
 */
package com.rensatec.sl.ar.android.secsdk.fido.model;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk;

import java.lang.ref.WeakReference;

public class RegisterAuthenticatorBundle {

  @NonNull
  private WeakReference<Activity> activityWeakReference;

  private FidoSession fidoSession;

  private boolean confirmationRequired;

  private String oobData;

  private FidoSdk.FidoRegisterCallback registerCallback;

  public RegisterAuthenticatorBundle(@NonNull Activity activity,
                                     @NonNull FidoSession fidoSession,
                                     boolean confirmationRequired,
                                     String oobData,
                                     @NonNull FidoSdk.FidoRegisterCallback registerCallback) {
    this.activityWeakReference = new WeakReference<>(activity);
    this.fidoSession = fidoSession;
    this.confirmationRequired = confirmationRequired;
    this.oobData = oobData;
    this.registerCallback = registerCallback;
  }

  /**
   * Clearing the weak reference empties the same object callers may already hold, so their get()
   * also returns null afterwards.
   */
  public void clear() {
    this.activityWeakReference.clear();
    this.fidoSession = null;
    this.oobData = null;
    this.registerCallback = null;
  }

  @NonNull
  public WeakReference<Activity> getActivityWeakReference() {
    return activityWeakReference;
  }

  public FidoSession getFidoSession() {
    return fidoSession;
  }

  public String getOobData() {
    return oobData;
  }

  public FidoSdk.FidoRegisterCallback getRegisterCallback() {
    return registerCallback;
  }

  public boolean isConfirmationRequired() {
    return confirmationRequired;
  }

  /**
   * oobData is optional and does not count here; only the session and the callback must be set.
   */
  public boolean isInitialized() {
    return fidoSession != null && registerCallback != null;
  }

  public void setActivityWeakReference(@NonNull WeakReference<Activity> activityWeakReference) {
    this.activityWeakReference = activityWeakReference;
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

  public void setRegisterCallback(@NonNull FidoSdk.FidoRegisterCallback registerCallback) {
    this.registerCallback = registerCallback;
  }
}
