/*
 * Runs one FingerprintManager session for a dialog and reflects its progress in an icon and a
 * status text view. startListening begins the session. Help and failure callbacks show a warning
 * for 1600 ms before the hint is restored, and success or a final error is forwarded to Callback.
 * The stopped flag ensures the final outcome is reported once. pendingCancels swallows the
 * CANCELED errors caused by stopListening, while other cancellations are retried a limited number
 * of times.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

/**
 * Small helper class to manage text/icon around fingerprint authentication UI.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FpUiHandler extends FingerprintManager.AuthenticationCallback {

    private final FingerprintManager fingerprintManager;
    private final ImageView iconView;
    private final TextView statusView;
    private final Callback callback;
    private CancellationSignal cancellationSignal;
    private FingerprintManager.CryptoObject cryptoObject;
    /**
     * Reset in startListening. It caps the number of automatic restarts after a CANCELED error.
     */
    private int retryCount = 0;
    private boolean stopped;
    /**
     * Counts the cancels requested by stopListening that have not yet produced their CANCELED
     * error.
     */
    private int pendingCancels = 0;


    public FpUiHandler(ImageView iconView, TextView statusView, Callback callback) {
        fingerprintManager = iconView.getContext().getSystemService(FingerprintManager.class);
        this.iconView = iconView;
        this.statusView = statusView;
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // A cancel requested by this handler is consumed silently and is neither retried nor
        // reported.
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED && pendingCancels > 0) {
            --pendingCancels;
            return;
        }
        if (!stopped) {
            // Retries happen while retryCount is 0 through 4, so five restarts occur. A sixth
            // CANCELED error stops the session and reaches onError.
            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED && retryCount < 5) {
                ++retryCount;
                // The restart reuses the stored crypto object and cancellation signal.
                fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
            } else {
                stopped = true;
                callback.onError(errMsgId);
            }
        }
    }

    @Override
    public void onAuthenticationFailed() {
        showError(UiConfig.getText(iconView.getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW, "native_fingerprint_not_recognized", R.string.nnl_asm_native_fps_not_recognized));
        callback.onAuthenticationFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showError(helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Marking the session stopped first keeps later error callbacks from reaching the
        // callback.
        stopped = true;
        callback.onAuthenticated(result);
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        // Without hardware or an enrolled fingerprint, nothing starts and no callback ever fires.
        if (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints()) {
            this.cryptoObject = cryptoObject;
            cancellationSignal = new CancellationSignal();
            stopped = false;
            retryCount = 0;
            fingerprintManager.authenticate(this.cryptoObject, cancellationSignal, 0, this, null);
            // Restores the normal icon in case an error icon is still showing.
            iconView.setImageResource(R.drawable.nnl_asm_native_fps_ic);
        }
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            // A cancel is counted only while the session is live, so its CANCELED error is
            // swallowed instead of triggering a retry.
            if (!stopped) {
                ++pendingCancels;
            }
            stopped = true;
            cancellationSignal.cancel();
            // Clearing the signal makes repeated stopListening calls no-ops.
            cancellationSignal = null;
        }
    }

    /**
     * Restores the hint colour, the hint text and the normal icon after an error display.
     */
    private final Runnable resetHintTask = new Runnable() {
        @Override
        public void run() {
            statusView.setTextColor(statusView.getResources().getColor(R.color.nnl_hint_color, null));
            statusView.setText(UiConfig.getText(statusView.getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW, "native_fingerprint_hint", R.string.nnl_asm_native_fps_hint));
            iconView.setImageResource(R.drawable.nnl_asm_native_fps_ic);
        }
    };

    private void showError(CharSequence error) {
        iconView.setImageResource(R.drawable.nnl_asm_native_fps_ic_fingerprint_error);
        statusView.setText(error);
        statusView.setTextColor(
                statusView.getResources().getColor(R.color.nnl_warning_color, null));
        // Removing the pending reset first means that each new error stays visible for a full 1600
        // ms.
        statusView.removeCallbacks(resetHintTask);
        statusView.postDelayed(resetHintTask, 1600);
        statusView.announceForAccessibility(error);
    }

    /**
     * Receives the terminal outcome of a session. onAuthenticationFailed fires for each
     * unrecognised finger while listening continues.
     */
    public static interface Callback {
        void onAuthenticated(FingerprintManager.AuthenticationResult result);
        void onAuthenticationFailed();
        void onError(int errMsgId);
    }
}
