/*
 * Implements the presence check as a yes/no confirmation dialog. Register and authenticate both go
 * through performOperation, which differs only in the prompt and header text it picks for each
 * operation. The client can supply its own prompt or skip the dialog through extensions; otherwise
 * ConfirmationActivity is started through the caller's activity proxy and its outcome becomes the
 * result. A user verification token is built from the AAID and final challenge only when that
 * result is success.
 */
package com.dorrotro.android.client.asm.presence;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.dorrotro.android.client.asm.authenticator.UVTHelper;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.asm.sdk.UVTMatcherInParams;
import com.dorrotro.android.client.asm.sdk.UVTMatcherOutParams;
import com.dorrotro.android.client.utils.ConfirmationActivity;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

import java.util.ArrayList;

public class PresenceMatcher implements IMatcher {
  private final Context context;

  public PresenceMatcher(final Context context, final ProtocolType protocolType) {
    this.context = context;
  }

  @Override
  public EnrollState isUserEnrolled() {
    // The matcher holds no enrollment state, so enrollment is reported as unavailable for every
    // user, and isUserIDValid below rejects every ID.
    return EnrollState.UNAVAILABLE;
  }

  @Override
  public boolean isUserIDValid(final byte[] userID) {
    return false;
  }

  @Override
  public MatcherDefinedParamsClassList getMatcherDefinedParamsClassList() {
    // Only the UVT in and out classes are declared; the settings slots are null, and settings
    // below returns null for every request.
    return new MatcherDefinedParamsClassList(UVTMatcherInParams.class, UVTMatcherOutParams.class,
        null, null);
  }

  /**
   * Selects which prompt and header texts performOperation uses; the rest of the flow is the same
   * for both values.
   */
  public enum Operation {
    REGISTER, AUTHENTICATE,
  }

  private MatcherOutParams performOperation(final Operation operation, final MatcherInParams params) {
    // A wrong parameter type yields an ERRORAUTH result with no UVT instead of an exception, and
    // no UI is shown.
    if (!(params instanceof UVTMatcherInParams)) {
      Logger.e("PresenceMatcher", "Invalid input params, expected UVTMatcherInParams");
      return new UVTMatcherOutParams(RESULT.ERRORAUTH, null, null, null);
    }
    // A missing activity throws, unlike the type check above, and this runs before any extension
    // is read, so even the skip-dialog extension needs an activity.
    if (!params.getCallerActivityProxy().hasActivity()) {
      throw new IllegalArgumentException("Caller Activity is required for openning Presence ASM UI");
    }

    Intent dialogActivity = params.getCallerActivityProxy().createIntent(ConfirmationActivity.class);
    String promptText = null;

    // check if the client passed a custom prompt or a flag to skip the transaction UI
    if (params.getExtensions() != null) {
      for (Extension extension : params.getExtensions()) {

        // get prompt for ASM Matcher
        if (extension.id.equals("dorrotro.prompt")) {
          // The prompt arrives as URL-safe Base64 without padding or line wraps and is turned into
          // a string with the platform default charset; a later prompt extension overwrites an
          // earlier one.
          promptText = new String(Base64.decode(extension.data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP));
        }

        // check if we need to show transaction or not
        if (extension.id.equals("dorrotro.showTransaction") && new String(extension.data).equals("false")) {
          // user does not want to see the transaction... return success with the uvt
          final UVTHelper uvtHelper = new UVTHelper(params.getAAID(), params.getFinalChallenge());
          // The data is compared as the bytes of the text false. On a match the loop returns at
          // once, so the dialog is never shown and any prompt extension is ignored, whether it
          // came earlier or later in the list.
          final byte[] uvt = uvtHelper.createUVT();
          return new UVTMatcherOutParams(RESULT.SUCCESS, null, new ArrayList<Extension>(), uvt);
        }

      }
    }

    // Example: an AUTHENTICATE call with no prompt extension and a null transaction text ends with
    // the UiConfig text for yes_no_view_auth_description, given the nnl_asm_presence_auth_prompt
    // resource.
    if (promptText == null) {
      switch (operation) {
        case REGISTER:
          promptText = UiConfig.getText(context, UIConfigTags.LEVELS_YES_NO_VIEW, "yes_no_view_reg_description",
              R.string.nnl_asm_presence_reg_prompt);
          break;

        case AUTHENTICATE:
          promptText = params.getTransText();
          if (promptText == null)
            promptText = UiConfig.getText(context, UIConfigTags.LEVELS_YES_NO_VIEW, "yes_no_view_auth_description",
                R.string.nnl_asm_presence_auth_prompt);
          break;
      }
    }

    dialogActivity.putExtra("KEY_PROMPT_TEXT", promptText);

    // the flag for showing the uaf passkey icon
    dialogActivity.putExtra("KEY_SHOW_PASSKEY_ICON", true);

    // Add the title as KEY_DIALOG_HEADER
    dialogActivity.putExtra("KEY_DIALOG_HEADER",
        operation.equals(PresenceMatcher.Operation.REGISTER) ? UiConfig.getText(context, UIConfigTags.LEVELS_YES_NO_VIEW, "yes_no_view_reg_title",
            R.string.nnl_dialog_reg_title) : UiConfig.getText(context, UIConfigTags.LEVELS_YES_NO_VIEW, "yes_no_view_auth_title", R.string.nnl_dialog_auth_title));

    // start dialog, and return result
    final Outcome activityOutcome =
        (Outcome) params.getCallerActivityProxy().startActivityForResult(dialogActivity, params);
    // The dialog's Outcome is cast and mapped to a RESULT; any result other than SUCCESS is
    // returned unchanged with a null UVT.
    final RESULT result = RESULT.fromOutcome(activityOutcome);

    byte[] uvt = null;
    if (result == RESULT.SUCCESS) {
      final UVTHelper uvtHelper = new UVTHelper(params.getAAID(), params.getFinalChallenge());
      uvt = uvtHelper.createUVT();
    }

    // On this path and the skip path, the extension list is empty but never null.
    return new UVTMatcherOutParams(result, null, new ArrayList<Extension>(), uvt);
  }

  @Override
  public MatcherOutParams register(final MatcherInParams params) {
    return performOperation(PresenceMatcher.Operation.REGISTER, params);
  }

  @Override
  public MatcherOutParams authenticate(final MatcherInParams params) {
    return performOperation(PresenceMatcher.Operation.AUTHENTICATE, params);
  }

  @Override
  public void cancel() {
    // nothing to cancel...
  }

  @Override
  public MatcherSettingsOutParams settings(MatcherSettingsInParams params) {
    return null;
  }

}
