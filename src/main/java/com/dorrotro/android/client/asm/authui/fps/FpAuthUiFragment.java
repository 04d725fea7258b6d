/*
 * Runs the fingerprint dialog inside FpActivity. It picks a bottom sheet or a plain themed dialog,
 * starts FpUiHandler listening with the crypto object set by the activity, and records the outcome
 * in result and authenticationResult. Handler callbacks and the cancel and fallback buttons update
 * result and then dismiss the dialog. Dismissal removes the fragment, and its onPause hands result
 * and authenticationResult to FpActivity.onCompleted. result starts as SYSTEM_CANCELED, so a pause
 * with no other outcome reports that.
 */
package com.dorrotro.android.client.asm.authui.fps;

import android.app.Dialog;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dorrotro.android.client.asm.authui.fps.databinding.NnlAsmNativeFpsDialogContainerBinding;
import com.dorrotro.android.client.asm.authui.fps.databinding.NnlAsmNativeFpsDialogContentBinding;
import com.dorrotro.android.client.asm.json.FingerprintUIConfig;
import com.dorrotro.android.client.asm.sdk.IMatcher.RESULT;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import org.jetbrains.annotations.NotNull;

import viewmodel.CreationExtras;

/**
 * Fingerprint dialog UI fragment
 *
 * This is used mostly as a Controller, containing a "content" parts/object {@linkplain NnlAsmNativeFpsDialogContentBinding}
 *
 */
public class FpAuthUiFragment extends BottomSheetDialogFragment implements TextView.OnEditorActionListener, FpUiHandler.Callback {

    // Dialog dialogContent view binding
    NnlAsmNativeFpsDialogContainerBinding binding;

    /**
     * Created only when a crypto object is present; otherwise it stays null, which onPause checks
     * before stopping it.
     */
    private FpUiHandler uiHandler = null;

    // Objects for to return in the activity result which starts this fragment
    private FingerprintManager.CryptoObject cryptoObject = null;
    private String descriptionText = null;
    private String fallbackTitle = null;
    /**
     * Outcome reported on pause; each callback or button overwrites it before dismissing.
     */
    private RESULT result = RESULT.SYSTEM_CANCELED;
    private FingerprintManager.AuthenticationResult authenticationResult = null;

    /**
     * Static entry points used by the button lambdas in onCreateView.
     */
    public static void onCancelButtonClick(FpAuthUiFragment fragment, View view) {
        fragment.cancelAuthentication(view);
    }

    public static void onFallbackButtonClick(FpAuthUiFragment fragment, View view) {
        fragment.fallbackAuthentication(view);
    }

    /**
     * Returns the empty extras object, so default view-model factories receive no creation extras.
     */
    @NotNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Records SUCCESS together with the platform result, whose crypto object
     * FpActivity.onCompleted requires, then dismisses.
     */
    @Override
    public void onAuthenticated(FingerprintManager.AuthenticationResult result) {
        if (getActivity() != null) {
          ((FpActivity) getActivity()).resetInactivityTimer();
        }
        this.result = RESULT.SUCCESS;
        authenticationResult = result;
        dismissSafely();
    }

    /**
     * A failed match does not dismiss. It only reveals the fallback button when a non-blank
     * fallback title was set, which is also when onCreateView attached its click listener.
     */
    @Override
    public void onAuthenticationFailed() {
        if (getActivity() != null) {
            ((FpActivity) getActivity()).resetInactivityTimer();
        }
        if (fallbackTitle != null && !fallbackTitle.trim().isEmpty()) {
            binding.fallbackButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog;
        // useBottomSheetDialog picks the Material bottom sheet. Otherwise a plain Dialog is built,
        // with NNLFPDialogTheme set as the style before getTheme is read.
        if(FingerprintUIConfig.get(getContext()).useBottomSheetDialog){
            dialog = super.onCreateDialog(savedInstanceState);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.NNLFPDialogTheme);
            dialog = new Dialog(getActivity(), getTheme());
        }

        // Assumes the host is FpActivity. Lock-screen flags are added only when show-when-locked
        // is enabled and the keyguard is currently locked.
        FpActivity activity = (FpActivity) getActivity();
        if (activity.isShowWhenLockedEnabled() && activity.isKeyguardLocked()) {
            dialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NnlAsmNativeFpsDialogContainerBinding.inflate(inflater, container, false);

        new ViewWrapper(binding.getRoot())
                .onShow();

        binding.okCancelButton.setOnClickListener(view -> onCancelButtonClick(this, view));

        if (cryptoObject == null) {
            // Signifies no crypto object was returned, means no fingerprint registered
            result = RESULT.USER_NOT_ENROLLED;
            // Without a crypto object, no listening starts and the cancel button becomes OK.
            // result stays USER_NOT_ENROLLED even on its click, because cancelAuthentication sets
            // CANCEL only when a crypto object exists.
            binding.includedFpsDialog.fingerprintStatus.setText(UiConfig.getText(getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW,"native_fingerprint_no_fp_template", R.string.nnl_asm_native_fps_no_fp_template));
            binding.okCancelButton.setText( UiConfig.getText(getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW,"ok_button", R.string.nnl_asm_native_fps_ok));
            // Replaces any description the activity set, since descriptionText is written to the
            // view below.
            descriptionText = UiConfig.getText(getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW, "native_fingerprint_error_description", R.string.nnl_asm_native_fps_error_description);
        } else {
            // A blank fallback title leaves the fallback button without a listener.
            if (fallbackTitle != null && !fallbackTitle.trim().isEmpty()) {
                binding.fallbackButton.setText(fallbackTitle);
                binding.fallbackButton.setOnClickListener(view -> onFallbackButtonClick(this, view));
            }
            binding.okCancelButton.setText( UiConfig.getText(getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW,"cancel_button", R.string.nnl_asm_native_fps_cancel) );
            // If there is a fingerprint listen to it
            uiHandler = new FpUiHandler(binding.includedFpsDialog.fingerprintIcon, binding.includedFpsDialog.fingerprintStatus, this);
            // Listening starts when the view is created and stops in onPause.
            uiHandler.startListening(cryptoObject);
        }

        String title = UiConfig.getText(getContext(), UIConfigTags.LEVELS_FINGERPRINT_VIEW, "fingerprint_title", R.string.nnl_asm_native_fps_title);
        getDialog().setTitle(title);
        binding.includedFpsDialog.fingerprintDescription.setText(descriptionText);
        return binding.getRoot();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Consumes IME_ACTION_GO and lets every other editor action fall through.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            return true;
        }
        return false;
    }

    @Override
    public void onError(int errorCode) {
        Logger.e("FpAuthUiFragment", "Fingerprint returned error code: " + errorCode);

        if (getActivity() != null) {
            ((FpActivity) getActivity()).resetInactivityTimer();
        }
        // Example: FINGERPRINT_ERROR_TIMEOUT is not listed, so it falls to the default branch and
        // yields ERRORAUTH. Every branch then dismisses.
        switch (errorCode) {
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT:
                result = RESULT.USER_LOCKOUT;
                break;
            case FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED:
                result = RESULT.CANCEL;
                break;
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                result = RESULT.SYSTEM_CANCELED;
                break;
            default:
                result = RESULT.ERRORAUTH;
                break;
        }
        dismissSafely();
    }

    @Override
    public void onPause() {
        Logger.v("FpAuthUiFragment", "onPause");
        super.onPause();

        // Before the activity window has attached, a pause reports nothing and returns before
        // listening is stopped.
        if(!((FpActivity) getActivity()).mAttachedToWindow)
            return;

        // Listening stops before the result is handed to the activity.
        if (uiHandler != null) {
            uiHandler.stopListening();
        }

        ((FpActivity) getActivity()).onCompleted(result, authenticationResult);

        // Uses dismissSafely so that a failing dismiss during pause is logged rather than thrown.
        dismissSafely();
    }

    @Override
    public void onStart() {
        super.onStart();

        final FingerprintUIConfig fpUiConfig = FingerprintUIConfig.get(getContext());

        // Per-device mode: hide hides the dialog window, and no_icon hides only the fingerprint
        // icon. Other modes keep the default layout.
        switch (fpUiConfig.currentDevice().mode){
            case hide:
                getDialog().hide();
                break;
            case no_icon:
                binding.includedFpsDialog.fingerprintIcon.setVisibility(View.INVISIBLE);
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout listener is never removed, so expandBottomSheet runs on every global layout
        // of the view.
        if(FingerprintUIConfig.get(getContext()).useBottomSheetDialog) {
            final FpAuthUiFragment ref = this;
            view.getViewTreeObserver().addOnGlobalLayoutListener(ref::expandBottomSheet);
        }
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void setDescriptionText(String text) {
        descriptionText = text;
    }

    /**
     * Either way, the dismiss leads to onPause reporting whatever result holds.
     */
    private void cancelAuthentication(View buttonView) {
        if (cryptoObject != null) {
            result = RESULT.CANCEL;
        }
        dismiss();
    }

    public void setFallbackTitle(String fallbackTitle) {
        this.fallbackTitle = fallbackTitle;
    }

    private void expandBottomSheet(){
        // The cast holds only for the bottom-sheet dialog, which matches the useBottomSheetDialog
        // check that registers this method.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.L(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.K(0);
    }

    // dismisses the dialog, logging instead of throwing on failure
    private void dismissSafely(){
        try {
            dismiss();
        } catch (RuntimeException ex) {
            Logger.e("FpAuthUiFragment", "Fail to dismiss FP dialog", ex);
        }
    }

    /**
     * FALLBACK reaches the activity through onPause once the dismiss removes the fragment.
     */
    private void fallbackAuthentication(View buttonView) {
        result = RESULT.FALLBACK;
        dismiss();
    }
}
