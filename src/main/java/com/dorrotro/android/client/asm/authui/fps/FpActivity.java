/*
 * Hosts the fingerprint dialog used with FingerprintManager and reports one ActivityStarterResult
 * back through ActivityInOutParams. onCreate reads intent extras and the incoming
 * FpMatcher.ActivityParams, finishing early on an unknown action, a null signature or a lockout.
 * Otherwise it shows FpAuthUiFragment with a CryptoObject around that signature. Results are set
 * only in onCompleted, which finishes the activity and is reached from the fragment, the back key,
 * the lifecycle checks or the inactivity timer. The timer runs between onResume and onPause and is
 * restarted by the fragment on each fingerprint event.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorrotro.android.client.asm.sdk.IMatcher.RESULT;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.ITimeoutListener;
import com.dorrotro.android.client.utils.InactivityTimer;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ShowWhenLocked;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.security.Signature;

public class FpActivity extends FragmentActivity implements ITimeoutListener {
    /**
     * Read from the intent as an ordinal. ACTION_MAX serves as the default and is rejected as an
     * unknown action.
     */
    public enum FPS_ACTION
    {
        REGISTER,
        AUTHENTICATE,
        ACTION_MAX
    }

    public static final String KEY_FPS_ACTION = "FPS_ACTION";
    public static final String KEY_FALLBACK_TEXT = "KEY_FALLBACK_TEXT";
    public static final String KEY_PROMPT_TEXT = "KEY_PROMPT_TEXT";

    public static final String KEY_IN_TRANSACTION_TEXT = "TRANS_TEXT";
    public static final String KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";

    private FPS_ACTION action;
    private String transactionText = null;
    /**
     * Set once the window attaches and never cleared. The fragment's onPause reports a result only
     * once this is set, and this activity's onPause uses it as one of its cancel conditions.
     */
    public boolean mAttachedToWindow =false;
    private String fallbackText = null;
    private String promptText = null;
    private Signature cryptoSignature;
    /**
     * Set from KEY_SHOW_WHEN_LOCKED. When true, a locked keyguard no longer ends the flow in
     * onResume or onPause.
     */
    private boolean showWhenLocked = false;


    private InactivityTimer inactivityTimer;

    /**
     * Shows the authentication Fragment
     *
     * Note: reuses old fragment instance if already shown
     */

    private void showAuthenticationFragment() {
        Logger.d("FpActivity", "showAuthenticationFragment");
        // The crypto object and description below are applied to both a newly added and a reused
        // fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FpAuthUiFragment optionalFragment = (FpAuthUiFragment) fragmentManager.findFragmentByTag("FPSFragment");

        FpAuthUiFragment fragment;
        if (optionalFragment == null) {
            fragment = new FpAuthUiFragment();
            androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);

            fragmentTransaction.c(0, fragment, "FPSFragment", 1);
            fragmentTransaction.f(false);
        } else
            fragment = optionalFragment;

        // Each call wraps the same Signature in a new CryptoObject.
        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cryptoSignature);
        fragment.setCryptoObject(cryptoObject);

        // The fallback title is set only in the sign-in branch. For example, a non-empty
        // promptText or any transaction text leaves fallbackTitle unset, so the fragment never
        // makes its fallback button visible.
        if (promptText != null && !promptText.isEmpty()) {
            fragment.setDescriptionText(promptText);
        } else {
            if (FPS_ACTION.REGISTER.equals(action))
                fragment.setDescriptionText( UiConfig.getText(getApplicationContext(), UIConfigTags.LEVELS_FIDO_VIEW, "method_message_register", R.string.nnl_asmsdk_uaf_reg_default_prompt));
            else if (transactionText != null) {
                fragment.setDescriptionText( UiConfig.getText(getApplicationContext(), UIConfigTags.LEVELS_METHODS_VIEW, "method_message_transaction", R.string.nnl_asmsdk_uaf_trans_default_prompt));
            } else {
                fragment.setDescriptionText( UiConfig.getText(getApplicationContext(), UIConfigTags.LEVELS_METHODS_VIEW, "method_message_sign_in", R.string.nnl_asmsdk_uaf_auth_default_prompt));
                if (fallbackText != null) {
                    fragment.setFallbackTitle(fallbackText);
                }
            }
        }
    }

    /**
     * Queried on each resume and pause, and by the fragment when it creates its dialog.
     */
    public final boolean isKeyguardLocked() {
        KeyguardManager keyguardManager =
                (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardLocked();
    }

    public final boolean isShowWhenLockedEnabled() {
        return  showWhenLocked ;
    }

    @Override
    public void onAttachedToWindow() {
       super.onAttachedToWindow();
       Logger.i("FpActivity", "onAttachedToWindow");
       mAttachedToWindow = true;
    }

    /**
     * The back key ends the flow with CANCEL.
     */
    @Override
    public void onBackPressed() {
        Logger.v("FpActivity", "onBackPressed");
        onCompleted(RESULT.CANCEL, null);
    }

    /**
     * Example: SUCCESS with a null authenticationResult is reported as ERRORAUTH with a null
     * crypto object. Other results are passed through without a crypto object being set here.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void onCompleted(RESULT result, FingerprintManager.AuthenticationResult authenticationResult) {
        FpMatcher.ActivityStarterResult activityStarterResult = new FpMatcher.ActivityStarterResult();
        activityStarterResult.Result = result;
        boolean success = result == RESULT.SUCCESS;
        // Verify Authentication Result
        if (success) {
            if(authenticationResult != null && authenticationResult.getCryptoObject() !=null) {
                //success scenario expect to have a crypto object in the authentication result
                activityStarterResult.cryptoObject = authenticationResult.getCryptoObject();
            }else {
                activityStarterResult.Result = RESULT.ERRORAUTH;
                activityStarterResult.cryptoObject = null;
            }
        }

        ActivityInOutParams.setResult(this, activityStarterResult);
        finish();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //timeout
        inactivityTimer = new InactivityTimer(this, AppSDKConfig.getInstance(this).get(AppSDKConfig.Key.inactivityTimeout).getAsInt());

        // The timer above is created before any early return because onResume and onPause use it
        // even when onCreate finishes the activity early.
        fallbackText = getIntent().getStringExtra(KEY_FALLBACK_TEXT);
        promptText = getIntent().getStringExtra(KEY_PROMPT_TEXT);
        if( getIntent().getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false) ) {
            showWhenLocked = true;
            ShowWhenLocked.enable(this);
        }

        setContentView(R.layout.nnl_asm_native_fps_activity_main);

        // Get Parameters from Intent data parameter
        Intent intent = getIntent();

        // Verify that the activity is permitted to be run or is being recreated
        if (ActivityInOutParams.onActivityCreate(this)) {
            // A missing extra yields ACTION_MAX, which the check below turns into ERRORAUTH.
            action = FPS_ACTION.values()[intent.getIntExtra(KEY_FPS_ACTION, FPS_ACTION.ACTION_MAX.ordinal())];
            if (FPS_ACTION.ACTION_MAX.equals(action)) {
                // Unknown action requested
                onCompleted(RESULT.ERRORAUTH, null);
                return;
            }

            transactionText = intent.getStringExtra(KEY_IN_TRANSACTION_TEXT);

            if(null != transactionText){
                Logger.d("FpActivity", "Transaction Text: " + transactionText);
            }

            Logger.d("FpActivity", "Starting Identify and Sign Action");
            // The incoming data is cast to FpMatcher.ActivityParams; its signature and lockout
            // flag drive the checks below.
            FpMatcher.ActivityParams params = (FpMatcher.ActivityParams) ActivityInOutParams.getIncomingData(this);

            cryptoSignature = params.signature;

            // A null signature or an unknown action finishes with ERRORAUTH.
            if (cryptoSignature == null) {
                Logger.e("FpActivity", "Signature crypto object is null");
                onCompleted(RESULT.ERRORAUTH, null);
                return;
            }

            //if user locked then no need to continue
            if (params.lockedOut) {
                // Lockout is checked after the signature, so a null signature reports ERRORAUTH
                // even when the user is locked out.
                Logger.e("FpActivity", "FPMatcher.UserLockout");
                onCompleted(RESULT.USER_LOCKOUT, null);
                return;
            }
            // Reached only when the ActivityInOutParams check passes and none of the early exits
            // fired.
            showAuthenticationFragment();
        }
    }

    @Override
    public void onPause() {
        Logger.v("FpActivity", "onPause");
        super.onPause();
        inactivityTimer.stop();
        // super.onPause also pauses the attached fragment, so the fragment's own report runs
        // before this check. Without show-when-locked, a pause after the window attached, or while
        // the keyguard is locked, then reports SYSTEM_CANCELED.
        if (!isShowWhenLockedEnabled() && (isKeyguardLocked() || mAttachedToWindow)) {
            onCompleted(RESULT.SYSTEM_CANCELED, null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // check result for permission request
        if (requestCode == 0 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // permission was granted ! proceeding to authentication
            Logger.d("FpActivity", "FPS permission granted, performing authentication");
            // Request code 0 with the first permission granted shows the dialog. A denial only
            // logs and reports no result here.
            showAuthenticationFragment();
        }
        else {
            // permission denied
            Logger.d("FpActivity", "FPS permission not granted");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        inactivityTimer.start();
        // Resuming behind a locked keyguard without show-when-locked ends the flow with CANCEL.
        if (isKeyguardLocked() && !isShowWhenLockedEnabled()) {
            onCompleted(RESULT.CANCEL, null);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * The inactivity timeout ends the flow with TIMEOUT.
     */
    @Override
    public void onTimeOut() {
        onCompleted(RESULT.TIMEOUT, null);
    }

    /**
     * Called by FpAuthUiFragment on every success, failure and error callback.
     */
    public void resetInactivityTimer() {
        inactivityTimer.start();
    }
}
