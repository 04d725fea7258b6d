package com.dorrotro.android.client.utils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorrotro.android.common.databinding.NnlTryFidoLayoutBinding;

/**
 * Activity which shows a dialog asking the user to try his FIDO device and reports the user's choice.
 *
 * For internal use.
 */
public class TryFidoActivity extends FragmentActivity implements ITimeoutListener {
    /**
     * Intent extra keys. The three text keys are optional and are only applied when present.
     */
    public static final String KEY_PROMPT_TEXT = "KEY_PROMPT_TEXT";
    public static final String KEY_PROMPT_SUB_TEXT = "KEY_PROMPT_SUB_TEXT";
    public static final String KEY_POSITIVE_BUTTON = "KEY_POSITIVE_BUTTON";
    public static final String KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";
    private InactivityTimer inactivityTimer;

    // Set once the window is attached; until then a pause that is not finishing the activity is ignored.
    private boolean windowAttached = false;

    /**
     * From this point on, any pause is treated as the user leaving, and it ends the activity.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        windowAttached = true;
    }

    @Override
    public void onBackPressed() {
        Logger.i("TryFidoActivity", "BACK button is pressed");
        // Back is reported as a user cancel, not as a system cancel.
        ActivityInOutParams.setResult(TryFidoActivity.this, Outcome.CANCELED);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v("TryFidoActivity", "onCreate");

        // The timeout value comes from the SDK config. The timer is started in onResume and
        // stopped in onPause.
        inactivityTimer = new InactivityTimer(this, AppSDKConfig.getInstance(this).get(AppSDKConfig.Key.inactivityTimeout).getAsInt());

        DialogBuilder dialogBuilder = DialogBuilder.getInstance(this);
        NnlTryFidoLayoutBinding nnlTryFidoLayoutBinding = NnlTryFidoLayoutBinding.inflate(LayoutInflater.from(dialogBuilder.getContext()));
        ViewWrapper tryFidoLayoutWrapper = new ViewWrapper(nnlTryFidoLayoutBinding.getRoot());
        tryFidoLayoutWrapper.onShow();

        // Show the activity over the lock screen only when the caller asks for it.
        boolean showWhenDeviceLocked = getIntent().getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false);
        // Lock-screen display is enabled before the dialog is shown, and only when the caller sets
        // the extra.
        if (showWhenDeviceLocked){
            ShowWhenLocked.enable(this);
        }
        // The dialog is built and shown only when onActivityCreate returns true; otherwise nothing
        // is displayed.
        if(ActivityInOutParams.onActivityCreate(this)) {
            Intent intent = this.getIntent();
            if (intent.hasExtra(KEY_PROMPT_TEXT)) {
                String promptText = intent.getStringExtra(KEY_PROMPT_TEXT);
                nnlTryFidoLayoutBinding.tryFidoTitle.setText(promptText);
                nnlTryFidoLayoutBinding.tryFidoTitle.setVisibility(View.VISIBLE);
            }
            if (intent.hasExtra(KEY_PROMPT_SUB_TEXT)) {
                String promptSubText = intent.getStringExtra(KEY_PROMPT_SUB_TEXT);
                nnlTryFidoLayoutBinding.tryFidoSubTitle.setText(promptSubText);
                nnlTryFidoLayoutBinding.tryFidoSubTitle.setVisibility(View.VISIBLE);
            }
            // Only the confirm button text can be overridden; the decline button keeps its layout
            // text.
            if(intent.hasExtra(KEY_POSITIVE_BUTTON)){
                String positiveButton = intent.getStringExtra(KEY_POSITIVE_BUTTON);
                nnlTryFidoLayoutBinding.tryFidoButton.setText(positiveButton);
            }
            Dialog dialog = dialogBuilder.create(nnlTryFidoLayoutBinding.getRoot());
            // Each handler dismisses the dialog before finishing, so the dialog does not outlive
            // the activity.
            nnlTryFidoLayoutBinding.declineButton.setOnClickListener((view)-> onDeclineClicked(dialog,view));
            nnlTryFidoLayoutBinding.tryFidoButton.setOnClickListener((view) -> onConfirmClicked(dialog,view));
            dialog.show();
        }
    }

    @Override
    public void onPause() {
        Logger.i("TryFidoActivity", "onPause called");
        super.onPause();
        // Stop timer in any case.
        inactivityTimer.stop();

        // @see windowAttached flag's comments
        if (!isFinishing() && !windowAttached) {
            return;
        }

        ActivityInOutParams.setResult(TryFidoActivity.this, Outcome.SYSTEM_CANCELED);
        TryFidoActivity.this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer restarts on every resume, so the inactivity period counts from the last time
        // the activity returned.
        inactivityTimer.start();
    }

    /**
     * Finishes with a TIMEOUT result when the inactivity timer expires.
     */
    @Override
    public void onTimeOut() {
        // If the timer fires, the result is TIMEOUT, which is distinct from both user cancel and
        // system cancel.
        ActivityInOutParams.setResult(TryFidoActivity.this, Outcome.TIMEOUT);
        finish();
    }

    /**
     * This method is triggered when the user presses the "Decline" button.
     */
    private void onDeclineClicked(Dialog dialog, @SuppressWarnings("unused") View view) {
        Logger.d("TryFidoActivity", "'Decline' button pressed, canceling");
        ActivityInOutParams.setResult(TryFidoActivity.this, Outcome.CANCELED);
        dialog.dismiss();
        finish();
    }

    /**
     * This method is triggered when the user presses the "Confirm" button.
     */
    private void onConfirmClicked(Dialog dialog, @SuppressWarnings("unused") View view) {
        ActivityInOutParams.setResult(TryFidoActivity.this, Outcome.SUCCESS);
        dialog.dismiss();
        finish();
    }
}
