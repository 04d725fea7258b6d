/*
 * Runs fingerprint registration and authentication as a matcher. register and authenticate each
 * validate the input, call performFpOperation with an FpActivity action ordinal, and then read the
 * shared lastResult field to build a KSMatcherOutParams. performFpOperation needs a caller
 * activity. It starts a FingerprintManager session, cancels it again, and launches FpActivity with
 * the action, the transaction text and any extension values. The ActivityStarterResult that comes
 * back is stored in lastResult. Enrollment is checked through FingerprintManager hardware and
 * enrolled-fingerprint queries, and lastResult is only meaningful right after a performFpOperation
 * call.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Base64;

import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherInParams;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.utils.Logger;

import java.security.InvalidParameterException;
import java.security.Signature;

@TargetApi(Build.VERSION_CODES.M)
public class FpMatcher implements IMatcher {

	private final static String TAG = "FpMatcher";

	/**
	 * Treated as the permanent-lockout error id, but only on SDK levels above N.
	 */
	public final static int FINGERPRINT_ERROR_LOCKOUT_PERMANENT = 9;

    /**
     * Passed to the caller activity proxy along with the intent. It carries the signature that is
     * to be used, and it records whether the last error meant lockout.
     */
    public static class ActivityParams extends FingerprintManager.AuthenticationCallback {
        Signature signature;
        boolean lockedOut = false;

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            Logger.e(TAG, "onAuthenticationError: " + errMsgId + ", " + errString);
            // Above N, either lockout code sets lockedOut. On N and below, only the temporary
            // lockout code does. Any other error resets lockedOut to false.
            lockedOut = Build.VERSION.SDK_INT > Build.VERSION_CODES.N
                    ? (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT || errMsgId == FINGERPRINT_ERROR_LOCKOUT_PERMANENT)
                    : (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT);
        }
    }

    /**
     * Returned by the activity proxy. Result holds the outcome, and cryptoObject supplies the
     * signature when Result is SUCCESS.
     */
    public static class ActivityStarterResult {
        public RESULT Result;
        FingerprintManager.CryptoObject cryptoObject;
    }

	private final Context context;
	/**
	 * Overwritten at the end of every performFpOperation. It is null when the input signature is
	 * missing or the proxy returns null.
	 */
	private ActivityStarterResult lastResult;

	public FpMatcher(Context i_context, ProtocolType protocolType) {
		super();
		context = i_context;
	}

	private void performFpOperation(int fpsAction, IMatcher.MatcherInParams in) {
        // Precondition: without a caller activity, no fingerprint session or UI is attempted.
        if (!in.getCallerActivityProxy().hasActivity())
            throw new IllegalArgumentException("Caller Activity is required for openning Fingerprint UI");
        ActivityParams params = new ActivityParams();
        FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        CancellationSignal cancellationSignal = new CancellationSignal();
        try {
            // Called with a null crypto object and a cancellation signal that ends the session
            // before the activity starts; a SecurityException is only logged, and the flow goes on.
            fingerprintManager.authenticate(null, cancellationSignal, 0, params, null);
        } catch (SecurityException e) {
            Logger.e(TAG, "mFingerprintManager.authenticate failed with an exception", e);
        }
        FpMatcher.ActivityStarterResult result = new FpMatcher.ActivityStarterResult();
        // ERRORAUTH is the default until a later branch replaces it.
        result.Result = RESULT.ERRORAUTH;
        // The cast throws ClassCastException if the input is not KSMatcherInParams.
        params.signature = ((KSMatcherInParams) in).getSignatureObject();
        String trnsText = in.getTransText();
        // The session is cancelled before FpActivity is launched, so FpActivity itself must drive
        // any further fingerprint session.
        cancellationSignal.cancel();
        if (params.signature == null) {
            Logger.e(TAG, "Missing input parameters");
            // A null signature leaves lastResult null. Callers must check for this before
            // dereferencing it.
            result = null;
        } else {
            Intent intent = in.getCallerActivityProxy().createIntent(FpActivity.class);
            intent.putExtra("FPS_ACTION", fpsAction);
            intent.putExtra("TRANS_TEXT", trnsText);
            if (in.getExtensions() != null) {
                for (Extension extension : in.getExtensions()) {
                    // Extension ids that match none of these cases are ignored.
                    switch (extension.id) {
                        case "dorrotro.prompt":
                            intent.putExtra("KEY_PROMPT_TEXT",
                                    new String(Base64.decode(extension.data, 11)));
                            break;
                        case "dorrotro.fallback":
                            intent.putExtra("KEY_FALLBACK_TEXT",
                                    new String(Base64.decode(extension.data, 11)));
                            break;
                        case "dorrotro.showWhenLocked":
                            intent.putExtra("KEY_SHOW_WHEN_LOCKED", true);
                            break;
                    }
                }
            }
            Logger.i(TAG, "performFPSAuthenticator: Starting signing operation");
            // With no enrolled fingerprint, FpActivity is not started and cryptoObject stays null.
            if (isUserEnrolled() == EnrollState.NOT_ENROLLED) {
                result.Result = RESULT.USER_NOT_ENROLLED;
            } else {
                // The proxy's return value replaces the default result and may be null.
                result = (FpMatcher.ActivityStarterResult) in.getCallerActivityProxy().startActivityForResult(intent, params);

                // Failure is only logged here. The callers decide what to return.
                if (result == null || result.Result != RESULT.SUCCESS || (result.cryptoObject) == null) {
                    Logger.e(TAG, "performFPSAuthenticator: Fp Authenticate operation failed");
                }
            }
        }
        lastResult = result;
	}

	@Override
	public MatcherOutParams register(MatcherInParams in) {
        KSMatcherOutParams out = null;

        try {
            Logger.i(TAG, "Creating Protected Key");
            KSMatcherInParams keyMatcherInParams = (KSMatcherInParams) in;
            // A null signature is rejected up front. Inside the try, the InvalidParameterException
            // is caught below, so register returns null.
            if (keyMatcherInParams == null || keyMatcherInParams.getSignatureObject() == null)
                throw new InvalidParameterException("Invalid KeyMatcherInparams");
            performFpOperation(FpActivity.FPS_ACTION.REGISTER.ordinal(), in);

            // On SUCCESS, the signature comes from the crypto object returned by FpActivity. Any
            // other result leaves the signature null.
            Signature signature = lastResult.Result == RESULT.SUCCESS
                    ? lastResult.cryptoObject.getSignature()
                    : null;

            if (lastResult.Result != RESULT.SUCCESS) {
                Logger.e(TAG, "Perform Fp Authentication failed");
            }

            out = new KSMatcherOutParams.KSMatcherOutParamsBuilder()
                    .setAuthSignature(signature)
                    .setMatchResult(lastResult.Result)
                    .createKSMatcherOutParams(context);
        } catch (RuntimeException e) {
            Logger.e(TAG, "Key Generation failed", e);
        }
        return out;
	}


	@Override
	public MatcherOutParams authenticate(MatcherInParams in) {
		// Enrollment is checked first, so an unenrolled device returns null before the input is
		// validated.
		if (isUserEnrolled() != EnrollState.ENROLLED) {
			Logger.e(TAG, "Fingerprint not enrolled");
			return null;
		}

        KSMatcherInParams keyMatcherInParams = (KSMatcherInParams) in;
        // Unlike register, this exception is not caught and reaches the caller.
        if ((keyMatcherInParams == null) || (keyMatcherInParams.getSignatureObject()==null))
            throw new InvalidParameterException("Invalid KeyMatcherInparams");
        performFpOperation(FpActivity.FPS_ACTION.AUTHENTICATE.ordinal(), in);

        Signature signature = null;
        // The signature is taken only when all three conditions hold. A null lastResult or a null
        // crypto object falls through to the error log.
        if (lastResult != null && lastResult.Result == RESULT.SUCCESS && lastResult.cryptoObject != null) {
            signature = lastResult.cryptoObject.getSignature();
		} else {
            Logger.e(TAG, "Perform Fp Authentication failed");
		}

        return new KSMatcherOutParams.KSMatcherOutParamsBuilder()
                .setAuthSignature(signature)
                .setMatchResult(lastResult == null || (lastResult.Result == RESULT.SUCCESS && signature == null)
                        ? RESULT.ERRORAUTH : lastResult.Result)
                .createKSMatcherOutParams(context);
	}

	@Override
	public boolean isUserIDValid(byte[] i_userID) {
		// Every user id is accepted, including null.
		return true;
	}

	@Override
	public EnrollState isUserEnrolled() {
		FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
        // Both checks must be true. Missing hardware alone is reported as NOT_ENROLLED.
        return (fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints())
                ? EnrollState.ENROLLED
                : EnrollState.NOT_ENROLLED;
	}

	@Override
	public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList() {
		return new MatcherDefinedParamsClassList(KSMatcherInParams.class,
				KSMatcherOutParams.class,
				MatcherSettingsInParams.class,
				MatcherSettingsOutParams.class);
	}

	@Override
	public void cancel() {
	}

	@Override
	public MatcherSettingsOutParams settings(MatcherSettingsInParams in) {
		// Settings are not supported here, so every call reports ERRORAUTH.
		MatcherSettingsOutParams res = new MatcherSettingsOutParams(RESULT.ERRORAUTH);
		return res;
	}
}
