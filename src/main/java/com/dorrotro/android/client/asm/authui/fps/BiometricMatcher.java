/*
 * Shows the platform BiometricPrompt for both registration and authentication and turns its
 * outcome into KSMatcherOutParams. A caller thread enters authenticate or register, which hand off
 * to runBiometricAndWait. That method posts showBiometricPrompt to the main looper, then blocks on
 * the semaphore of a fresh BiometricResult that the BiometricAuthenticationCallback was built
 * with. showBiometricPrompt picks the description text, applies extension options on Q and above,
 * and starts authentication, bound to the caller's Signature when isStrongBiometric is true. The
 * two nested subclasses fix that flag, which also selects the enrollment query in isUserEnrolled.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;

import androidx.appcompat.widget.a0_2;
import androidx.core.content.pm.p_2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherInParams;
import com.dorrotro.android.client.asm.authenticator.matcherparams.KSMatcherOutParams;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.security.InvalidParameterException;
import java.security.Signature;
import java.util.concurrent.Semaphore;

/**
 * Biometric-based authentication module, for Android P and above
 */
@TargetApi(Build.VERSION_CODES.P)
abstract public class BiometricMatcher implements IMatcher {

    /**
     * Fixed per subclass. When true, the prompt authenticates with a CryptoObject built from the
     * caller's Signature, and isUserEnrolled queries BIOMETRIC_STRONG, or FingerprintManager below
     * Q.
     */
    abstract public boolean isStrongBiometric();

    /**
     * Used for UI text lookups, system services, the main looper and the main executor that
     * receives prompt callbacks.
     */
    private final Context context;

    public BiometricMatcher(Context context, ProtocolType protocolType){
        this.context = context;

    }


    /**
     * Carries one prompt's outcome from the callback back to the blocked caller. matchResult stays
     * ERRORAUTH and authSignature stays null unless they are set before a permit is released. The
     * semaphore starts with zero permits, so acquire blocks until a release.
     */
    public static class BiometricResult{
        RESULT matchResult = RESULT.ERRORAUTH;
        Signature authSignature = null;
        final Semaphore completionSemaphore = new Semaphore(0, true);
    }

    /**
     * show the Biometric Prompt and block until completion (either by start of authentication, or by explicit cancel)
     * @param params Original key matcher in params
     * @param isRegistration flag if this is authentication or registration
     * @return result operation if operation completed - (call is blocked up to that point)
     */
    private BiometricResult runBiometricAndWait(MatcherInParams params, boolean isRegistration){
        // Checked before anything is posted, so a caller without an activity gets
        // IllegalArgumentException and no prompt is shown.
        if ( !params.getCallerActivityProxy().hasActivity() ) {
            throw new IllegalArgumentException("Caller Activity is required for openning Biometric UI");
        }

        final BiometricResult result = new BiometricResult();

        final BiometricAuthenticationCallback biometricAuthenticationCallback =
                new BiometricAuthenticationCallback(result);

        // showBiometricPrompt runs later on the main looper while this thread waits below. Because
        // acquire blocks the calling thread, calling this on the main thread would keep the posted
        // task from ever running, so callers must be on another thread.
        new Handler(context.getMainLooper()).post(() -> showBiometricPrompt(biometricAuthenticationCallback, isRegistration, params));

        try {
            //wait until result is available
            result.completionSemaphore.acquire();

            return result;
        }catch (InterruptedException ie){
            // On interrupt the prompt is cancelled through the callback's cancellation signal, and
            // the interrupt surfaces as IllegalStateException.
            biometricAuthenticationCallback.getCancellationSignal().cancel();
            throw new IllegalStateException("Problem during wait", ie);

        }
    }

    /**
     * Runs on the main thread. Description precedence is a decoded prompt extension, then the
     * registration default, then the transaction default when transaction text is present, else
     * the sign-in default.
     */
    private void showBiometricPrompt(final BiometricAuthenticationCallback callback,
                                     boolean isRegistration, MatcherInParams params) {
        callback.prepare();
        androidx.window.layout.a_2.c();

        //create and show prompt

        BiometricPrompt.Builder promptInfo = BiometricApiHelper.createPromptBuilder(context)
                .setTitle(UiConfig.getText(context, UIConfigTags.LEVELS_FINGERPRINT_VIEW, "native_biometric_title", R.string.nnl_asm_native_fps_bm_title));


        // Determine prompt text
        String prompt = null;
        if (params.getExtensions() != null) {
            // The first "dorrotro.prompt" extension wins; its data is URL-safe Base64 with no
            // padding or line wraps.
            for (Extension extension : params.getExtensions()
            ) {
                if (extension.id.equals("dorrotro.prompt")) {
                    prompt = new String(Base64.decode(extension.data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                    break;
                }
            }
        }

        // An empty decoded prompt counts as absent. Example: with isRegistration false and
        // non-null transaction text, the transaction message is used; with null transaction text,
        // the sign-in message is used.
        if (prompt == null || prompt.isEmpty()) {
            if (isRegistration) {
                prompt =  UiConfig.getText(context, UIConfigTags.LEVELS_FIDO_VIEW, "method_message_register", R.string.nnl_asmsdk_uaf_reg_default_prompt);
            } else if (params.getTransText() != null) {
                prompt = UiConfig.getText(context, UIConfigTags.LEVELS_METHODS_VIEW, "method_message_transaction", R.string.nnl_asmsdk_uaf_trans_default_prompt);
            } else {
                prompt =  UiConfig.getText(context, UIConfigTags.LEVELS_METHODS_VIEW, "method_message_sign_in", R.string.nnl_asmsdk_uaf_auth_default_prompt);
            }

        }

        // The negative button runs on the main executor and reports BIOMETRIC_ERROR_USER_CANCELED
        // into the same callback that receives authentication results.
        BiometricPrompt.Builder builder2 = promptInfo.setDescription(prompt)
                .setNegativeButton(context.getString(R.string.nnl_asm_native_fps_cancel), context.getMainExecutor(),
                        (dialogInterface, which) -> onNegativeButtonClick(callback, dialogInterface, which));

        // Biometric options are read only on Q and above; on P this extension is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            if (params.getExtensions() != null && !params.getExtensions().isEmpty()) {

                // only the first biometric options extension is considered
                for (Extension extension : params.getExtensions()) {
                    // The loop breaks at the first extension with this id even when its data is
                    // null, so later extensions with the same id are never read.
                    if (extension.id.equals("dorrotro.auth.biometric_options")) {
                        if (extension.data != null) {
                            // The extension data is decoded with the platform default charset;
                            // data that does not parse as a JSON object is ignored.
                            String dataString = new String(extension.data);

                            JsonObject biometricOptions = null;
                            try {
                                biometricOptions =
                                         JsonParser.parseString(dataString).getAsJsonObject();
                            } catch (JsonParseException | IllegalStateException e) {
                                biometricOptions = null;
                            }

                            // As written, the call below runs only when the object has
                            // confirmationRequired and its value is false. A missing key or a true
                            // value leaves the builder unchanged.
                            if ( biometricOptions != null && ( !biometricOptions.has("confirmationRequired") ||
                                    !biometricOptions.get("confirmationRequired").getAsBoolean() )
                                    && biometricOptions.has("confirmationRequired") ) {
                                a0_2.j(builder2);
                            }
                        }
                        break;
                    }
                }
            }

            // Applied only on R and above, and only for the strong matcher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isStrongBiometric()) {
                p_2.g(builder2);
            }
        }

        BiometricPrompt prompt2 = builder2.build();

        // Strong matching binds authentication to the caller's Signature, so params must be
        // KSMatcherInParams here. The weak path authenticates without a crypto object.
        if ( isStrongBiometric() ){
            BiometricPrompt.CryptoObject crypto = PlatformApiHelper.createCryptoObject(
                    ((KSMatcherInParams) params).getSignatureObject());
            prompt2.authenticate(crypto, callback.getCancellationSignal(), context.getMainExecutor(), callback);
        } else {
            prompt2.authenticate(callback.getCancellationSignal(), context.getMainExecutor(), callback);
        }
    }

    /**
     * Blocks until the prompt finishes. If the callback never filled the result, the output
     * carries BiometricResult's defaults: ERRORAUTH and a null signature.
     */
    @Override
    public MatcherOutParams authenticate(MatcherInParams matcherInParams) {
        if (matcherInParams == null) {
            throw new InvalidParameterException("Invalid KeyMatcherInparams");
        }

        final BiometricResult result = runBiometricAndWait(matcherInParams, false);

        return new KSMatcherOutParams.KSMatcherOutParamsBuilder()
                .setAuthSignature(result.authSignature)
                .setMatchResult(result.matchResult)
                .createKSMatcherOutParams(context);
    }

    @Override
    public void cancel() {
        //cancellation is not implemented
    }

    /**
     * Lists KSMatcherInParams as the input class, matching the cast that showBiometricPrompt makes
     * for strong matchers.
     */
    @Override
    public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList() {
        return new MatcherDefinedParamsClassList(KSMatcherInParams.class, KSMatcherOutParams.class,
                MatcherSettingsInParams.class, MatcherSettingsOutParams.class);
    }

    /**
     * On Q and above, only BIOMETRIC_ERROR_NONE_ENROLLED maps to NOT_ENROLLED; any other status,
     * including missing hardware, reports ENROLLED. Below Q, a weak matcher always reports
     * ENROLLED, while a strong one needs detected hardware plus at least one enrolled fingerprint.
     */
    @Override
    public EnrollState isUserEnrolled() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q){
            int authFlags = this.isStrongBiometric() ?
                    BiometricManager.Authenticators.BIOMETRIC_STRONG :
                    BiometricManager.Authenticators.BIOMETRIC_WEAK;

            return (context.getSystemService(BiometricManager.class).canAuthenticate(authFlags) == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) ?
                    EnrollState.NOT_ENROLLED : EnrollState.ENROLLED;
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q){
            // Q's canAuthenticate takes no authenticator flags, so strong and weak matchers get
            // the same answer here.
            return (context.getSystemService(BiometricManager.class).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) ?
                    EnrollState.NOT_ENROLLED : EnrollState.ENROLLED;
        } else {
            //Class 2 Biometrics are considered as enrolled
            if (!this.isStrongBiometric()) {
                return EnrollState.ENROLLED;
            }

            FingerprintManager fpMgr = context.getSystemService(FingerprintManager.class);

            // Hardware Detected and finger print(s) have been added.
            return (fpMgr.isHardwareDetected() && fpMgr.hasEnrolledFingerprints()) ?
                    EnrollState.ENROLLED : EnrollState.NOT_ENROLLED;
        }
    }

    @Override
    public boolean isUserIDValid(byte[] userID) {
        // the user ID is not checked for biometric matching
        return true;
    }

    /**
     * Same blocking flow as authenticate, but with isRegistration true, which only changes the
     * default prompt text.
     */
    @Override
    public MatcherOutParams register(MatcherInParams matcherInParams) {
        //perform authentication and expose the biometric crypto object for registration

        Logger.i("BiometricMatcher", "Creating Protected Key");

        if (matcherInParams == null) {
            throw new InvalidParameterException("Invalid KeyMatcherInparams");
        }

        final BiometricResult result = runBiometricAndWait(matcherInParams, true);

        return new KSMatcherOutParams.KSMatcherOutParamsBuilder()
                .setAuthSignature(result.authSignature)
                .setMatchResult(result.matchResult)
                .createKSMatcherOutParams(context);
    }

    /**
     * Settings are not supported; every call returns ERRORAUTH.
     */
    @Override
    public MatcherSettingsOutParams settings(MatcherSettingsInParams matcherSettingsInParams) {
        return new MatcherSettingsOutParams(RESULT.ERRORAUTH);
    }

    /**
     * Treats the negative button as a user cancel, delivered through onAuthenticationError with
     * BIOMETRIC_ERROR_USER_CANCELED.
     */
    private static void cancelPrompt(BiometricAuthenticationCallback callback,  DialogInterface dialogInterface, int which) {
        callback.onAuthenticationError(
                BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Canceled by user");
    }

    /**
     * Static entry point used by the negative-button lambda in showBiometricPrompt.
     */
    public static void onNegativeButtonClick(BiometricAuthenticationCallback callback, DialogInterface dialogInterface, int which) {
        cancelPrompt(callback, dialogInterface, which);
    }

    /**
     * Strong variant: crypto-bound prompt, BIOMETRIC_STRONG enrollment query on R and above, and
     * the FingerprintManager check below Q.
     */
    public static class StrongMatcher extends  BiometricMatcher{
        public StrongMatcher(Context context, ProtocolType protocolType) {
            super(context, protocolType);
        }

        @Override
        public boolean isStrongBiometric() {
            return true;
        }
    }

    /**
     * Weak variant: prompt without a crypto object, BIOMETRIC_WEAK enrollment query on R and
     * above, and always enrolled below Q.
     */
    public static class WeakMatcher extends  BiometricMatcher{
        public WeakMatcher(Context context, ProtocolType protocolType) {
            super(context, protocolType);
        }

        @Override
        public boolean isStrongBiometric() {
            return false;
        }
    }

}
