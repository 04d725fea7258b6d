/*
 * Obtains a Play Integrity token for an outgoing message. start reads the optional server request
 * (preference and project id), removes it, and uses the configured mode to decide whether finish
 * should attest. finish calls attest, which checks library and Play services availability,
 * requests a token with a fresh nonce, and blocks up to five seconds for a callback. It then adds
 * either the token or a failure code. Callbacks and the waiting thread share the semaphore, used
 * both for permits and as a monitor, together with an identity object that marks the current
 * request.
 */
package com.dorrotro.android.client.extension;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.MobileServicesAvailabilityChecker;
import com.dorrotro.android.common.R;

import java.util.HashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import util2.IntegrityManagerClient;
import util2.IntegrityTokenRequest;
import util2.IntegrityTokenResponse;

/**
 * Adds a Play Integrity token, or a one-letter failure code, under dorrotro.play.integrity.
 */
public class PlayIntegrity implements IExtensionProcessor {
    /**
     * Supplies one nonce per attestation; a null return makes the result "a".
     */
    public interface INonceGenerator {
        String generateNonce();
    }

    private final Context context;
    private final INonceGenerator nonceGenerator;
    /**
     * Has no initial permits. A callback for the current request releases one to wake attest, and
     * it also serves as the monitor guarding activeRequest.
     */
    private final Semaphore attestationLock = new Semaphore(0, true);
    /**
     * Holds either the token or a one-letter code; finish adds this value as the extension data.
     */
    private String result = null;
    /**
     * Identifies the request whose callbacks may still write result; it is null whenever no
     * request is waiting.
     */
    private Object activeRequest;
    private boolean pending;
    public static final String KEY_REQUIRED = "required";
    public static final String KEY_PREFERRED = "preferred";

    /**
     * Set from the server's projectId in start; otherwise attest falls back to a string resource.
     */
    private Long projectNumber;

    public PlayIntegrity(Context context, INonceGenerator nonceGenerator) {
        this.context = context;
        this.pending = false;
        this.nonceGenerator = nonceGenerator;
    }

    @Override
    public void finish(IExtensionList extensions, HashMap<ExtProcParamKey, String> params) {
        if (pending) {
            // attest blocks the calling thread for up to five seconds before the extension is
            // added.
            attest();
            extensions.addExtension("dorrotro.play.integrity", result, false);
            pending = false;
        }
    }

    @Override
    public final void start(IExtensionList extensions,
                            HashMap params, Activity context) {
        ExtensionProcessorStarter.startUnsupported(this, extensions, params, context);
    }

    private void attest() {
        // If the resource is not a valid number, projectNumber stays null and the token request is
        // sent without a project number.
        if (projectNumber == null) {
            try {
                projectNumber = Long.parseLong(context.getResources().getString(R.string.nnl_google_project_number));
            } catch (NumberFormatException ignored) {
                Logger.e("PlayIntegrity", "Project ID provided in String resources should be Long number");
            }
        }

        if (!MobileServicesAvailabilityChecker.isPlayIntegrityLibraryAvailable(context)) {
            result = "a";
            Logger.e("PlayIntegrity", "Play integrity library dependency is missing in application");
            return;
        }

        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Status codes 1, 2, 3, 9 and 16 produce "p". Any other non-success code produces "a".
        if (status != ConnectionResult.SUCCESS) {
            switch (status) {
                case 1:
                case 2:
                case 3:
                case 9:
                case 16:
                    Logger.w("PlayIntegrity", "Google play services is not available");
                    result = "p";
                    break;
                default:
                    Logger.w("PlayIntegrity", "Google play services connection error: " + status);
                    result = "a";
            }
            return;
        }

        String nonce = nonceGenerator.generateNonce();
        if (nonce == null) {
            Logger.e("PlayIntegrity", "Failed to create nonce");
            result = "a";
            return;
        }

        Long id = null;
        if (projectNumber != null)
            id = Long.valueOf(projectNumber);

        Task<IntegrityTokenResponse> integrityTokenResponse = IntegrityManagerClient.create(context).requestIntegrityToken(
                new IntegrityTokenRequest(nonce, id));


        // A new object for each call means callbacks from an earlier, timed-out request see a
        // different activeRequest and change nothing.
        final Object request = new Object();
        synchronized (attestationLock) {
            activeRequest = request;
        }
        // The listeners check identity and write result under the same lock endRequest takes, so a
        // callback either finishes before endRequest or is ignored.
        integrityTokenResponse.addOnSuccessListener(response -> {
            synchronized (attestationLock) {
                if (activeRequest == request) onAttestationSuccess(response);
            }
        });
        integrityTokenResponse.addOnFailureListener(ex -> {
            synchronized (attestationLock) {
                if (activeRequest == request) onAttestationFailure(ex);
            }
        });

        // block thread until attestation process is done
        try {
            // A callback that arrives after the timeout is ignored and leaves no permit behind.
            boolean permitAcquired = attestationLock.tryAcquire(5000, TimeUnit.MILLISECONDS);
            endRequest();
            // On timeout the result is "a" even if a callback from an earlier run set result
            // before it was ignored.
            if (!permitAcquired) {
                Logger.e("PlayIntegrity", "Failed to acquire semaphore");
                result = "a";
            }
        } catch (InterruptedException e) {
            endRequest();
            Logger.e("PlayIntegrity", "Play Integrity attestation process was interrupted.", e);
            result = "a";
        }
    }

    /**
     * Clearing activeRequest and draining the permits together in one lock keeps a late callback
     * from leaving a permit that a later attest would take at once.
     */
    private void endRequest() {
        synchronized (attestationLock) {
            activeRequest = null;
            attestationLock.drainPermits();
        }
    }


    @Override
    public void start(IExtensionList extensions, HashMap<ExtProcParamKey, String> params, ActivityProxy collector) {
        // Without a generator the processor never becomes pending, so finish adds nothing.
        if (nonceGenerator == null) {
            return;
        }

        boolean isRequested = false;
        // The request data is a JSON object with an optional "preference" and an optional nested
        // "data" holding "projectId". For example,
        // {"preference":"preferred","data":{"projectId":"123"}} sets projectNumber to 123 and
        // isRequested to true.
        IExtension play = extensions.getExtension("dorrotro.play.integrity");
        if (play != null) {
            JsonObject data = new Gson().fromJson(play.getData(), JsonObject.class);

            String preference = null;
            if (data.has("preference"))
                preference = data.get("preference").getAsString();

            if (data.has("data"))
                data = data.get("data").getAsJsonObject();

            if (data != null && data.has("projectId")) {
                this.projectNumber = Long.parseLong(data.get("projectId").getAsString());
            }
            // A missing preference counts as requested; any value other than "required" or
            // "preferred", such as "none", does not.
            isRequested = preference == null || preference.equals(KEY_REQUIRED) || preference.equals(KEY_PREFERRED);
        }

        // Remove the old extension data if present. It may contain additional parameters set from the server.
        extensions.removeExtension("dorrotro.play.integrity");

        String operationType = params.get(ExtProcParamKey.EXT_OP_TYPE);
        ExtensionMode extensionMode = ExtensionConfigHelper.getConfigExtensionMode(this.context,
                AppSDKConfig.Key.sendPlayIntegrity.name(),
                operationType);

        switch (extensionMode) {
            case never:
                // In never mode nothing is sent, even when the server asked; it is only logged.
                if (isRequested) {
                    Logger.i("PlayIntegrity", "Play Integrity extension processing disabled");
                }
                break;

            case silently:
            case always:
                this.pending = true;
                break;

            case requested:
                if (isRequested) {
                    this.pending = true;
                }
                break;
        }

    }

    /**
     * Runs under attestationLock from the success listener, only for the current request.
     */
    private void onAttestationSuccess(IntegrityTokenResponse response) {
        result = response.token();
        attestationLock.release();
    }

    /**
     * Runs under attestationLock from the failure listener, so the result becomes "a" before the
     * waiting thread wakes.
     */
    private void onAttestationFailure(Exception ex) {
        Logger.e("PlayIntegrity", "Failed to get attestation result.", ex);
        result = "a";
        attestationLock.release();
    }
}
