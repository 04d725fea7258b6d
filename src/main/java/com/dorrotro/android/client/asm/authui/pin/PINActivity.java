/*
 * Shows a PIN pad to enroll a new PIN, check an existing one or change it, and returns the outcome
 * to the caller through ActivityInOutParams. onCreate reads the incoming parameters, picks a
 * starting PINProcessorState from the ACTION extra, and builds the PinManager and PIN config that
 * later steps rely on. The pad sends each entered PIN to PinProcessor.onEnter, which advances the
 * shared state field and calls updatePinPad to rebuild the pad whenever the step changes. Once the
 * processor exists, results go out through setResultAndFinish, which nulls the processor so that
 * the lifecycle, timeout and back-key handlers stop posting results.
 */
package com.dorrotro.android.client.asm.authui.pin;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dorrotro.android.client.asm.api.AsmException;
import com.dorrotro.android.client.asm.authenticator.UVTHelper;
import com.dorrotro.android.client.asm.authui.pin.PINMatcher.ACTION;
import com.dorrotro.android.client.asm.authui.pin.pinpad.PinManageProcess;
import com.dorrotro.android.client.asm.authui.pin.pinpad.PinPad;
import com.dorrotro.android.client.asm.authui.pin.pinpad.PinPad.TYPE;
import com.dorrotro.android.client.asm.pinmanagement.PinDatabase;
import com.dorrotro.android.client.asm.pinmanagement.PinManager;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.IMatcher.RESULT;
import com.dorrotro.android.client.asm.sdk.UVTMatcherInParams;
import com.dorrotro.android.client.asm.sdk.UVTMatcherOutParams;
import com.dorrotro.android.client.utils.ActivityInOutParams;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.ITimeoutListener;
import com.dorrotro.android.client.utils.InactivityTimer;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ShowWhenLocked;
import com.dorrotro.android.client.utils.UiConfig;

import java.text.MessageFormat;

import static com.dorrotro.android.client.utils.UIConfigTags.GLOBAL_LEVEL;
import static com.dorrotro.android.client.utils.UIConfigTags.LEVELS_FIDO_VIEW;
import static com.dorrotro.android.client.utils.UIConfigTags.LEVELS_METHODS_VIEW;
import static com.dorrotro.android.client.utils.UIConfigTags.LEVELS_PIN_VIEW;

public class PINActivity extends FragmentActivity implements ITimeoutListener {

  /**
   * When this extra is true, onCreate calls ShowWhenLocked.enable before anything else.
   */
  public static final String KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";
  /**
   * Optional prompt for the pad; when null or empty, updatePinPad picks a default text based on
   * the action.
   */
  public static final String KEY_PROMPT_TEXT = "KEY_PROMPT_TEXT";

  private PinDatabase.PinConfig pinConfig;
  private InactivityTimer inactivityTimer;

  /**
   * Starts at UI_ID_MAX, whose pad type is INVALID_TYPE, so no pad is built until onCreate chooses
   * a real step.
   */
  private PINProcessorState state = PINProcessorState.UI_ID_MAX;
  /**
   * The old PIN accepted in the UI_ID_CHANGEPIN step, kept so that changePin can receive it after
   * the new PIN is confirmed.
   */
  private String currentPin;
  /**
   * First entry of a new PIN in the create or change flow, compared against the confirmation
   * entry.
   */
  private String newPin;

  private PinManager pinManager;
  private IMatcher.IAntiHammeringCallback antiHammeringCallback;
  private UVTMatcherInParams matcherInParams;
  private ACTION action;
  /**
   * onPause only cancels the flow once this is true, so a pause before the window is attached does
   * not end the activity.
   */
  private boolean windowAttached = false;
  /**
   * Null before onCreate finishes and after setResultAndFinish; a non-null value means a result is
   * still owed to the caller.
   */
  private PinProcessor processor = null;
  private PinPad pinPad = null;
  /**
   * True when the incoming data is MatcherSettingsInParams; it makes setResultAndFinish reply with
   * MatcherSettingsOutParams instead of a UVT.
   */
  private boolean settingsMode = false;
  /**
   * Holds -1 until it is read from the anti-hammering callback, and is read again after each
   * failed verification so that showAttemptWarning sees the new count.
   */
  private int failedCount = -1;

  private String promptText = null;

  /**
   * Each step maps to the pad layout it needs; UI_ID_MAX is the idle value that matches no case in
   * onEnter.
   */
  public enum PINProcessorState {
    UI_ID_CREATEPIN(TYPE.CREATE_PIN),
    UI_ID_CREATEPIN_CONF(TYPE.CONFIRM_PIN),
    UI_ID_CHECKPIN(TYPE.ENTER_PIN),

    UI_ID_CHANGEPIN(TYPE.OLD_PIN),
    UI_ID_CHANGEPIN_NEW1(TYPE.NEW_PIN_1),
    UI_ID_CHANGEPIN_NEW2(TYPE.NEW_PIN_2),

    UI_ID_MAX(TYPE.INVALID_TYPE);

    private final TYPE pinPadType;

    PINProcessorState(TYPE ptype) {
      pinPadType = ptype;
    }

    public TYPE getPinPadType() {
      return pinPadType;
    }
  }

  /**
   * Receives pad callbacks and drives the step sequence: ENROLL goes CREATEPIN, CREATEPIN_CONF,
   * enroll; MANAGE goes CHANGEPIN, CHANGEPIN_NEW1, CHANGEPIN_NEW2, changePin.
   */
  public class PinProcessor implements PinManageProcess {

    @Override
    public void onKeyDown() {
      // Each key press restarts the inactivity countdown, unless the activity is already
      // finishing.
      if (!PINActivity.this.isFinishing()) {
        inactivityTimer.start();
      }
    }

    @Override
    public void onEnter(final String pinString) {
      switch (state) {
        case UI_ID_CREATEPIN: {
          Logger.i("PINActivity", "Begin to confirm pin");
          PinDatabase.PinConfig pinConfig = PINActivity.this.pinConfig;
          // Repeat and run limits come from the stored PIN config, for example a limit of 2
          // repeats rejects "1112".
          boolean criteriaMet = isPinCriteriaMet(pinString, pinConfig.maxRepeatDigits, pinConfig.maxSequentialDigits);
          if (criteriaMet) {
            newPin = pinString;
            state = PINProcessorState.UI_ID_CREATEPIN_CONF;
            // Rebuilds the pad with the CONFIRM_PIN layout for the second entry.
            updatePinPad();
          } else {
            pinPad.setInfoText(PINActivity.this, UiConfig.getText(getApplicationContext(), LEVELS_PIN_VIEW, "pin_error_message_criteria_not_met", R.string.nnl_asm_pin_not_meet_criteria));
            pinPad.reset();
          }
          break;
        }
        case UI_ID_CREATEPIN_CONF: {
          final String secondPIN = pinString;
          if (newPin.equals(secondPIN)) {
            Logger.i("PINActivity", "Create new pin succeeded");
            // Parking the state means a later onEnter matches no case while the activity finishes.
            state = PINProcessorState.UI_ID_MAX;
            try {
              pinManager.enroll(secondPIN);
              setResultAndFinish(RESULT.SUCCESS);
            } catch (AsmException e) {
              Logger.e("PINActivity", "PIN enrollment failed");
              // A failed enrollment is reported to the caller as CANCEL, not as an error.
              setResultAndFinish(RESULT.CANCEL);
            }
          } else {
            Logger.i("PINActivity", "Confirm pin failed");
            // On a mismatch the user starts again from the first entry, and that entry is
            // replaced.
            state = PINProcessorState.UI_ID_CREATEPIN;
            updatePinPad();
            pinPad.setInfoText(PINActivity.this, UiConfig.getText(getApplicationContext(), LEVELS_PIN_VIEW, "pin_error_no_match", R.string.nnl_asm_pin_pins_dont_match));
          }
          break;
        }
        case UI_ID_CHANGEPIN:
        case UI_ID_CHECKPIN: {
          PINProcessorState currentState = state;
          // While verification runs the state matches no case; on failure the saved step is
          // restored below.
          state = PINProcessorState.UI_ID_MAX;
          PinManager.VerifyStatus matchStatus = pinManager.verify(pinString);
          boolean matchResult = matchStatus.equals(PinManager.VerifyStatus.SUCCESS);
          if (!matchResult) {
            Logger.e("PINActivity", "PIN Match operation failed, state: " + currentState);
            failedCount = antiHammeringCallback.getFailedCount();
            // Neither branch returns, so the per-step handling in the switch below still runs
            // afterwards.
            if (matchStatus.equals(PinManager.VerifyStatus.PIN_LOCKOUT)) {
              processor.setResultAndFinish(RESULT.USER_LOCKOUT);
            }
            if (matchStatus.equals(PinManager.VerifyStatus.PIN_ERASED)) {
              Logger.e("PINActivity", "Anti-hammering test failed");
              processor.setResultAndFinish(RESULT.KEY_DISAPPEARED_PERMANENTLY);
            }
          }
          switch (currentState) {
            case UI_ID_CHECKPIN:
              if (matchResult) {
                processor.setResultAndFinish(RESULT.SUCCESS);
              } else {
                Logger.i("PINActivity", "Auth pin failed");
                showAttemptWarning();
                state = PINProcessorState.UI_ID_CHECKPIN;
                pinPad.reset();
              }
              break;
            case UI_ID_CHANGEPIN: {
              if (matchResult) {
                Logger.i("PINActivity", "Begin to confirm new pin 1");
                // Kept because changePin needs the verified old PIN at the final step.
                currentPin = pinString;
                state = PINProcessorState.UI_ID_CHANGEPIN_NEW1;
                updatePinPad();
              } else {
                showAttemptWarning();
                state = PINProcessorState.UI_ID_CHANGEPIN;
                Logger.i("PINActivity", "Confirm pin failed");
                pinPad.reset();
              }
              break;
            }
          }
          break;
        }
        case UI_ID_CHANGEPIN_NEW1: {
          Logger.i("PINActivity", "Begin to confirm new pin 2");
          PinDatabase.PinConfig pinConfig = PINActivity.this.pinConfig;
          boolean criteriaMet = isPinCriteriaMet(pinString, pinConfig.maxRepeatDigits, pinConfig.maxSequentialDigits);
          String infoMessage = null;
          // The criteria check comes first, so a PIN that fails both checks shows only the
          // criteria message.
          if (!criteriaMet) {
            infoMessage = UiConfig.getText(getApplicationContext(), LEVELS_PIN_VIEW, "pin_error_message_criteria_not_met", R.string.nnl_asm_pin_not_meet_criteria);
          } else if (pinManager.hasPinBeenUsed(pinString)) {
            infoMessage = UiConfig.getText(getApplicationContext(), LEVELS_PIN_VIEW, "pin_error_message_used_before", R.string.nnl_asm_pin_used_before);
          }
          if (infoMessage == null) {
            newPin = pinString;
            state = PINProcessorState.UI_ID_CHANGEPIN_NEW2;
            updatePinPad();
          } else {
            pinPad.setInfoText(PINActivity.this, infoMessage);
            pinPad.reset();
          }
          break;
        }
        case UI_ID_CHANGEPIN_NEW2: {
          final String thirdPIN = pinString;
          if (newPin.equals(thirdPIN)) {
            // Change the PIN
            PinManager.VerifyStatus changeStatus = pinManager.changePin(currentPin, thirdPIN);
            if (changeStatus.equals(PinManager.VerifyStatus.SUCCESS)) {
              Logger.i("PINActivity", "Change pin succeeded");
              setResultAndFinish(RESULT.SUCCESS);
            } else {
              Logger.i("PINActivity", "Change pin failed");
              setResultAndFinish(RESULT.CANCEL);
            }
          } else {
            Logger.i("PINActivity", "Change pin failed");
            // A confirmation mismatch returns to the new-PIN entry, not to the old-PIN step, so
            // currentPin stays valid and the old PIN is not asked for again.
            state = PINProcessorState.UI_ID_CHANGEPIN_NEW1;
            updatePinPad();
            pinPad.setInfoText(PINActivity.this, UiConfig.getText(getApplicationContext(), LEVELS_PIN_VIEW, "pin_error_no_match", R.string.nnl_asm_pin_pins_dont_match));
          }
          break;
        }
      }
    }

    @Override
    public void onCancel() {
      setResultAndFinish(RESULT.CANCEL);
    }

    /**
     * In the matcher path the reply carries a UVT built from the AAID and final challenge. Nulling
     * processor before finish makes the later onPause, onDestroy, onTimeOut and onBackPressed
     * calls skip, so only one result is posted.
     */
    private void setResultAndFinish(RESULT status) {
      PINActivity activity = PINActivity.this;
      if (settingsMode) {
        ActivityInOutParams.setResult(activity, new IMatcher.MatcherSettingsOutParams(status));
      } else {
        final UVTHelper uvtHelper = new UVTHelper(
          matcherInParams.getAAID(),
          matcherInParams.getFinalChallenge()
        );
        ActivityInOutParams.setResult(activity, new UVTMatcherOutParams(status, null, null, uvtHelper.createUVT()));
      }
      processor = null;
      finish();
    }

    /**
     * Private, so only the enclosing activity creates instances, which it does in onCreate.
     */
    private PinProcessor() {
    }
  }


  /**
   * Tracks the length of the current run of equal, ascending (3→4) or descending (4→3) adjacent
   * digits, each starting at 1. With maxRepeats 2 and maxSequences 3, "1234" fails when the
   * ascending run reaches 4, while "1235" passes because 3→5 resets the run. A PIN of zero or one
   * character never enters the loop and passes.
   */
  private boolean isPinCriteriaMet(String pinString, int maxRepeats, int maxSequences) {
    int repeats = 1;
    int asc_seq = 1;
    int desc_seq = 1;
    int i = 0;

    while (i < pinString.length() - 1) {
      int firstDigit = Character.getNumericValue(pinString.charAt(i));
      int secondDigit = Character.getNumericValue(pinString.charAt(i + 1));
      if (firstDigit == secondDigit) {
        repeats++;
        asc_seq = 1;
        desc_seq = 1;
      } else if (firstDigit == (secondDigit - 1)) {
        asc_seq++;
        repeats = 1;
        desc_seq = 1;
      } else if (firstDigit == (secondDigit + 1)) {
        desc_seq++;
        repeats = 1;
        asc_seq = 1;
      } else {
        repeats = 1;
        asc_seq = 1;
        desc_seq = 1;
      }
      if ((repeats > maxRepeats) || (asc_seq > maxSequences) || (desc_seq > maxSequences)) {
        return false;
      }
      i++;
    }

    return true;
  }

  @Override
  public void onAttachedToWindow() {
    Logger.v("PINActivity", "onAttachedToWindow");
    // Read by onPause to decide whether leaving the screen should cancel the flow.
    windowAttached = true;
    super.onAttachedToWindow();
  }

  @Override
  public void onBackPressed() {
    Logger.v("PINActivity", "onBackPressed");
    if (processor != null) {
      processor.onCancel();
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Bundle state = new Bundle();
    pinPad.onSaveState(state);
    updatePinPad();
    pinPad.onRestoreState(state);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    inactivityTimer = new InactivityTimer(this,
      AppSDKConfig
        .getInstance(this)
        .get(AppSDKConfig.Key.inactivityTimeout)
        .getAsInt()
    );
    try {
      if (getIntent().getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false)) {
        ShowWhenLocked.enable(this);
      }

      promptText = getIntent().getStringExtra(KEY_PROMPT_TEXT);
      Intent i = getIntent();

      boolean globalEnrollment = i.getBooleanExtra("GLOBAL_ENROLLMENT", true);

      // A missing extra defaults to MAX, which falls into the unexpected-state branch below; any
      // value must be a valid ACTION ordinal.
      int _action = i.getIntExtra("ACTION", ACTION.MAX.ordinal());
      action = ACTION.values()[_action];

      // When onActivityCreate returns false, no matcher parameters, pinManager or pinConfig are
      // set, so the activity finishes without building a pad.
      if (ActivityInOutParams.onActivityCreate(this)) {
        try {
          // If the incoming data is settings parameters, this cast throws ClassCastException and
          // the catch below takes over.
          matcherInParams = (UVTMatcherInParams) ActivityInOutParams.getIncomingData(this);
          if (action == ACTION.ENROLL) {
            state = PINProcessorState.UI_ID_CREATEPIN;
          } else if (action == ACTION.IDENTIFY || action == ACTION.REGISTER) {
            state = PINProcessorState.UI_ID_CHECKPIN;
          } else if (action == ACTION.MANAGE) {
            state = PINProcessorState.UI_ID_CHANGEPIN;
          } else {
            Logger.e("PINActivity", "Unexpected state");
            ActivityInOutParams.setResult(this, new IMatcher.MatcherOutParams(RESULT.ERRORAUTH));
            finish();
            return;
          }
          antiHammeringCallback = matcherInParams.getAntiHammeringCallback();
          failedCount = antiHammeringCallback.getFailedCount();

          // Only the matcher path sets the caller, app and key IDs; the settings path below sets
          // only global enrollment.
          pinManager = new PinManager(
            matcherInParams.getAAID(),
            this,
            antiHammeringCallback
          )
            .setCallerId(matcherInParams.getCallerId())
            .setAppId(matcherInParams.getAppId())
            .setKeyId(matcherInParams.getKeyId())
            .setGlobalEnrollment(globalEnrollment);
        } catch (ClassCastException ignore) {
          Logger.i("PINActivity", "Failed to get MatcherInParams, check for PINChangeInParams");
          // Settings mode only supports changing the PIN; any other action is rejected with
          // ERRORAUTH.
          IMatcher.MatcherSettingsInParams settingsInParams = (IMatcher.MatcherSettingsInParams) ActivityInOutParams.getIncomingData(this);
          settingsMode = true;
          // We are in Change PIN state
          if (action == ACTION.MANAGE) {
            state = PINProcessorState.UI_ID_CHANGEPIN;
            antiHammeringCallback = settingsInParams.getAntiHammeringCallback();
            failedCount = antiHammeringCallback.getFailedCount();

            pinManager = new PinManager(
              settingsInParams.getAAID(),
              this,
              antiHammeringCallback
            ).setGlobalEnrollment(globalEnrollment);
          } else {
            String message = "Unexpected state, expected MANAGE state";
            Logger.e("PINActivity", message);
            ActivityInOutParams.setResult(this, new IMatcher.MatcherSettingsOutParams(RESULT.ERRORAUTH));
            finish();
            return;
          }
        }
        // Read once and then used by the criteria checks, the attempt warnings and every pad that
        // is built.
        pinConfig = pinManager.getPinConfig();
      } else {
        finish();
        return;
      }

      // The in-progress PINs are not saved, so a recreated activity starts its flow again at the
      // step derived from the action.

      this.processor = new PinProcessor();
      // The processor must exist first, because PinPad takes it as its callback and updatePinPad
      // cancels through it when the step is invalid.
      updatePinPad();

      pinPad.onRestoreState(savedInstanceState);

    } catch (AsmException e) {
      // An AsmException from any call in the block is reported as MatcherOutParams with ERRORAUTH,
      // even in settings mode.
      Logger.e("PINActivity", "Unexpected condition. This may indicate a programming issue", e);
      ActivityInOutParams.setResult(this, new IMatcher.MatcherOutParams(RESULT.ERRORAUTH));
      finish();
    }
  }

  @Override
  public void onDestroy() {
    Logger.v("PINActivity", "onDestroy");
    // If the activity is destroyed before a result was posted, the caller receives
    // SYSTEM_CANCELED.
    if (processor != null) {
      processor.setResultAndFinish(RESULT.SYSTEM_CANCELED);
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    Logger.v("PINActivity", "onPause");
    // The countdown is stopped while the activity is in the background and restarted in onResume.
    inactivityTimer.stop();
    if (processor != null && windowAttached) {
      processor.setResultAndFinish(RESULT.SYSTEM_CANCELED);
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    inactivityTimer.start();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Neither the in-progress PINs nor the typed digits go into the instance-state bundle, which
    // the system may keep on disk.
  }

  @Override
  public void onTimeOut() {
    if (processor != null) {
      processor.setResultAndFinish(RESULT.TIMEOUT);
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Any touch on the activity restarts the inactivity countdown, the same as a key press.
    inactivityTimer.start();
    return super.onTouchEvent(event);
  }

  /**
   * When a lockout period is set, only the plain invalid-PIN text is shown. Otherwise, with
   * maxFalseAttempts 10: counts 5 to 8 show the count-based text, 5 also raises it as an alert, 7
   * raises an alert with the maximum, 9 warns of the last attempt, and 10 clears the pad text.
   * Integer division means that a maximum of 7 treats 3 as half.
   */
  private void showAttemptWarning() {
    String infoText = UiConfig.getText(getApplicationContext(), LEVELS_PIN_VIEW, "pin_error_message_invalid", R.string.nnl_asm_pin_msg_invalid_pin);
    // No warning in case of Lockout period is used.
    // Message will be shown on the pinpad.
    if (pinConfig.lockoutPeriod != 0) {
      // Shows the info message
      pinPad.setInfoText(PINActivity.this, infoText);
      return;
    }
    if (failedCount >= pinConfig.maxFalseAttempts / 2) {
      infoText = MessageFormat.format(
        UiConfig.getText(getApplicationContext(), LEVELS_PIN_VIEW, "pin_error_message_incorrect_attempts", R.string.nnl_asm_pin_invalid_pin_with_number),
        failedCount
      );
    }
    if (failedCount == pinConfig.maxFalseAttempts - 1) {
      infoText = null;
      String errorMsg = UiConfig.getText(getApplicationContext(), LEVELS_PIN_VIEW, "pin_error_message_last_attempt", R.string.nnl_asm_pin_alert_message_before_last_attempt);
      showAlert(errorMsg);
    } else if (failedCount == 2 + pinConfig.maxFalseAttempts / 2) {
      infoText = null;
      String errorMsg = MessageFormat.format(
        UiConfig.getText(getApplicationContext(), LEVELS_PIN_VIEW, "pin_error_message_remaining_attempts", R.string.nnl_asm_pin_antihammering_alert_message),
        pinConfig.maxFalseAttempts
      );
      showAlert(errorMsg);
    } else if (failedCount == pinConfig.maxFalseAttempts / 2) {
      showAlert(infoText);
      infoText = null;
    } else if (failedCount == pinConfig.maxFalseAttempts) {
      infoText = null;
    }

    pinPad.setInfoText(PINActivity.this, infoText);
  }

  private void showAlert(String message) {
    // The dialog cannot be dismissed by back or an outside tap; the OK button has no listener and
    // just closes it.
    android.app.AlertDialog alert = new AlertDialog.Builder(this).setTitle(UiConfig.getText(getApplicationContext(), LEVELS_PIN_VIEW, "pin_error_title", R.string.nnl_asm_pin_alert))
      .setMessage(message)
      .setCancelable(false)
      .setPositiveButton(UiConfig.getText(getApplicationContext(), GLOBAL_LEVEL, "ok_button", R.string.nnl_asm_pin_ok), null)
      .create();
    alert.show();
  }

  /**
   * Builds a new PinPad for the current step each time it is called. A non-empty promptText wins;
   * otherwise ENROLL and REGISTER get the register text, IDENTIFY with transaction text gets the
   * transaction text, and everything else gets sign-in. A null or invalid step cancels the flow
   * instead.
   */
  private void updatePinPad() {
    Logger.i("PINActivity", "updatePinpad. State: " + state);
    if (state != null && state.getPinPadType() != TYPE.INVALID_TYPE) {
      pinPad = new PinPad(this, processor, state.getPinPadType(), getResources().getConfiguration().orientation, pinConfig, pinManager.getPinLength(), promptText == null || promptText.isEmpty() ?
        action == ACTION.ENROLL || action == ACTION.REGISTER ?
          UiConfig.getText(getApplicationContext(), LEVELS_FIDO_VIEW, "method_message_register", R.string.nnl_asmsdk_uaf_reg_default_prompt) :
          (action == ACTION.IDENTIFY && matcherInParams.getTransText() != null) ?
            UiConfig.getText(getApplicationContext(), LEVELS_METHODS_VIEW, "method_message_transaction", R.string.nnl_asmsdk_uaf_trans_default_prompt) :
            UiConfig.getText(getApplicationContext(), LEVELS_METHODS_VIEW, "method_message_sign_in", R.string.nnl_asmsdk_uaf_auth_default_prompt) :
        promptText
      );
    } else if (processor != null) {
      processor.onCancel();
    }
  }
}
