/*
 * Builds the PIN screen. It inflates the layout into the activity, sets the title, shows PIN rules
 * when a new PIN is chosen, and registers itself on every keypad button. Each click is decoded by
 * NumericKeyboard into a digit, backspace or OK and applied to a PinTextInputLayout. That layout
 * calls back onPinStateChange, which either enables the OK button or, in auto-submit mode, hands
 * the PIN to the PinManageProcess. The typed PIN can be saved to and restored from a Bundle.
 */
package com.dorrotro.android.client.asm.authui.pin.pinpad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dorrotro.android.client.asm.authui.pin.R;
import com.dorrotro.android.client.asm.authui.pin.databinding.NnlAsmPinUiBinding;
import com.dorrotro.android.client.asm.pinmanagement.PinDatabase;
import com.dorrotro.android.client.asm.pinmanagement.PinInputLayoutBase;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;
import com.dorrotro.android.client.utils.ViewWrapper;

import java.text.MessageFormat;
import java.util.Locale;

import app.cells2.ViewClickDispatcher;

public class PinPad implements View.OnClickListener, PinInputLayoutBase.PinStateChangeListener {

    private final PinManageProcess manageProcess;
    private final PinInputLayoutBase pinInput;
    private final NnlAsmPinUiBinding binding;

    /**
     * Stays false only when a visible OK button is used; then the PIN is sent only when OK is
     * pressed.
     */
    private boolean autoSubmit = false;

    /**
     * Each screen type pairs a UiConfig key with a fallback string resource for the title;
     * INVALID_TYPE has neither.
     */
    public enum TYPE {
        CREATE_PIN("pin_create", R.string.nnl_asm_pin_create_pin)
        , CONFIRM_PIN("pin_reenter", R.string.nnl_asm_pin_retype_pin)
        , ENTER_PIN("pin_enter", R.string.nnl_asm_pin_enter)
        , OLD_PIN("pin_old_pin", R.string.nnl_asm_pin_old_pin)
        , NEW_PIN_1("pin_new_pin", R.string.nnl_asm_pin_new_pin)
        , NEW_PIN_2("pin_reenter_new_pin", R.string.nnl_asm_pin_retype_new_pin)
        , INVALID_TYPE(null, -1);

        private final String messageKey;
        private final int messageResId;

        TYPE(String key, int mid) {
            messageKey = key;
            messageResId = mid;
        }

        public String getMessage(Context context) {
            // A resource ID of -1 marks INVALID_TYPE, so no lookup is made with its null key and
            // the title gets null.
            if (messageResId == -1) return null;
            return UiConfig.getText(context, UIConfigTags.LEVELS_PIN_VIEW, messageKey, messageResId);
        }
    }

    /**
     * enterPinSize matters only for ENTER_PIN and OLD_PIN; every other type takes its length range
     * from pinConfig.
     */
    public PinPad(Activity components
            , PinManageProcess process
            , TYPE type
            , int timeout
            , PinDatabase.PinConfig pinConfig
            , int enterPinSize
            , String subTitleText) {
        // The content view must be set first: the PinTextInputLayout constructor and
        // NumericKeyboard.setPinPad both find their views through the activity.
        binding = NnlAsmPinUiBinding.inflate(components.getLayoutInflater());
        components.setContentView(binding.getRoot());
        new ViewWrapper(binding.getRoot()).onShow();
        manageProcess = process;
        binding.title.setText(type.getMessage(components));
        // Rules are shown only while a new PIN is chosen, not on confirm or enter screens.
        if (type.equals(PinPad.TYPE.CREATE_PIN) || type.equals(PinPad.TYPE.NEW_PIN_1)) {
            binding.pinRequirementsText.setText(
                    UiConfig.getText(components.getApplicationContext(),
                            UIConfigTags.LEVELS_PIN_VIEW,
                            "pin_criteria_general",
                            R.string.nnl_asm_pin_requirements));

            // Equal bounds use the single-length text with one argument, for example 6. Otherwise
            // the range text gets two arguments, for example 4 and 8.
            if (pinConfig.minLength == pinConfig.maxLength) {
                binding.pinLengthText.setText(MessageFormat.format(
                        UiConfig.getText(components.getApplicationContext(),
                                UIConfigTags.LEVELS_PIN_VIEW,
                                "pin_criteria_length",
                                R.string.nnl_asm_pin_create_pin_size),
                        pinConfig.minLength));
            } else {
                binding.pinLengthText.setText(MessageFormat.format(
                        UiConfig.getText(components.getApplicationContext(),
                                UIConfigTags.LEVELS_PIN_VIEW,
                                "pin_criteria_length_range",
                                R.string.nnl_asm_pin_create_pin_range),
                        pinConfig.minLength, pinConfig.maxLength));
            }

            // The repeat rule is shown only when it can bite. With maxLength 6 and maxRepeatDigits
            // 6, no PIN breaks it, so the text stays hidden. A limit of 1 uses the "no repeating"
            // wording instead of a number.
            if (pinConfig.maxRepeatDigits < pinConfig.maxLength) {
                binding.repeatedText.setVisibility(View.VISIBLE);
                if (pinConfig.maxRepeatDigits == 1) {
                    binding.repeatedText.setText(
                            UiConfig.getText(components.getApplicationContext(),
                                    UIConfigTags.LEVELS_PIN_VIEW,
                                    "pin_criteria_no_repeating_digits",
                                    R.string.nnl_asm_pin_no_repeated_digits));
                } else {
                    binding.repeatedText.setText(MessageFormat.format(
                            UiConfig.getText(components.getApplicationContext(),
                                    UIConfigTags.LEVELS_PIN_VIEW,
                                    "pin_criteria_limit_repeating_digits",
                                    R.string.nnl_asm_pin_repeated_digits),
                            pinConfig.maxRepeatDigits));
                }
            }
            // Same rule as for repeated digits, applied to sequential digits.
            if (pinConfig.maxSequentialDigits < pinConfig.maxLength) {
                binding.sequentialText.setVisibility(View.VISIBLE);
                if (pinConfig.maxSequentialDigits == 1) {
                    binding.sequentialText.setText(
                            UiConfig.getText(components.getApplicationContext(),
                                    UIConfigTags.LEVELS_PIN_VIEW,
                                    "pin_criteria_no_sequential_digits",
                                    R.string.nnl_asm_pin_no_sequential_digits));
                } else {
                    binding.sequentialText.setText(MessageFormat.format(
                            UiConfig.getText(components.getApplicationContext(),
                                    UIConfigTags.LEVELS_PIN_VIEW,
                                    "pin_criteria_limit_sequential_digits",
                                    R.string.nnl_asm_pin_sequential_digits),
                            pinConfig.maxSequentialDigits));
                }
            }
        }

        // A confirmation button is possible only on screens where a new PIN is typed or retyped.
        // In all other cases, and when pinConfig.confirmationButton is false, the PIN is submitted
        // as soon as the input reports it acceptable.
        if (type.equals(PinPad.TYPE.CREATE_PIN) || type.equals(PinPad.TYPE.CONFIRM_PIN) ||
                type.equals(PinPad.TYPE.NEW_PIN_1) || type.equals(PinPad.TYPE.NEW_PIN_2)) {
            if (pinConfig.confirmationButton) {
                binding.numericKeyboardButtonOk.setVisibility(View.VISIBLE);
                // The button starts disabled; onPinStateChange turns it on and off as the input's
                // state changes.
                binding.numericKeyboardButtonOk.setEnabled(false);
            } else
                autoSubmit = true;
        } else
            autoSubmit = true;

        binding.subTitle.setText(subTitleText);

        pinInput = new PinTextInputLayout(components).setPinStateChangeListener(this);
        // These two types fix both bounds to enterPinSize, so only a PIN of exactly that length is
        // accepted.
        if (type.equals(PinPad.TYPE.ENTER_PIN) || type.equals(PinPad.TYPE.OLD_PIN))
            pinInput.setRange(enterPinSize, enterPinSize);
        else
            pinInput.setRange(pinConfig.minLength, pinConfig.maxLength);


        // The cancel button is looked up by name at run time. getIdentifier returns 0 when the
        // layout has no such ID, and then no listener is attached.
        int cbId = components.getResources().getIdentifier("nnl_asm_pin_cancelBtn", "id", components.getPackageName());
        if (cbId != 0)
            // 11 selects the cancelActivity handler in the dispatcher
            components.findViewById(cbId).setOnClickListener(new ViewClickDispatcher(components, 11));
        NumericKeyboard.setPinPad(components, this);
    }

   /**
    * The view argument is unused; the activity is simply finished.
    */
   static  private void finishActivity(Activity components, View v) {
        components.finish();
    }

    /**
     * Closes the screen without calling manageProcess.onCancel.
     */
    static public void cancelActivity(Activity components, View v) {
        PinPad.finishActivity(components, v);
    }

    @Override
    public void onClick(View view) {
        // Reported for every key, including backspace and OK, before the key takes effect.
        manageProcess.onKeyDown();
        // The value is the button's index in NumericKeyboard's table. For example, button_7 gives
        // 7, which the default case appends as "7"; Locale.ROOT keeps the digit in ASCII whatever
        // the device locale.
        int val = NumericKeyboard.value(view.getId());
        switch (val) {
            case NumericKeyboard.DELETE_VALUE:
                pinInput.removeLastDigit();
                break;

            case NumericKeyboard.OK_VALUE:
                manageProcess.onEnter(pinInput.getPin());
                break;

            default:
                pinInput.append(String.format(Locale.ROOT, "%d", val));
        }
    }

    @Override
    public void onPinStateChange(boolean ok) {
        // With a visible OK button the state only toggles its enabled flag. In auto-submit mode an
        // acceptable PIN is sent at once.
        if (!autoSubmit)
            binding.numericKeyboardButtonOk.setEnabled(ok);
        else if (ok)
            manageProcess.onEnter(pinInput.getPin());
    }

    public void onRestoreState(Bundle b) {
        if (b != null) {
            // The same "CUREDITTEXT" key is written by onSaveState. The restored text is appended,
            // so it lands after whatever the input already holds.
            String s = b.getString("CUREDITTEXT");
            if (s != null) pinInput.append(s);
        }
    }

    public void onSaveState(Bundle b) {
        // Unlike onRestoreState, this expects a non-null Bundle.
        b.putString("CUREDITTEXT", pinInput.getPin());
    }

    public void reset() {
        pinInput.reset(true);
    }

    public void setInfoText(Activity components, String text) {
        // Null or empty text shows nothing.
        if (text == null || "".equals(text)) return;

        final Toast toast = Toast.makeText(components.getApplicationContext(), text, Toast.LENGTH_SHORT);
        // Centres the toast vertically, with no offset.
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
    }
}
