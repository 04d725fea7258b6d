/*
 * Turns keypad clicks into key values by their position in buttonIds: digits 0 to 9 sit at their
 * own index, backspace at 10 and OK at 11. setPinPad gives every button the same listener, and
 * value maps a clicked view's ID back to that position.
 */
package com.dorrotro.android.client.asm.authui.pin.pinpad;

import android.app.Activity;

import com.dorrotro.android.client.asm.authui.pin.R;

public class NumericKeyboard {

    private static final Integer[] buttonIds = {
            R.ViewIds.numeric_keyboard_button_0,
            R.ViewIds.numeric_keyboard_button_1,
            R.ViewIds.numeric_keyboard_button_2,
            R.ViewIds.numeric_keyboard_button_3,
            R.ViewIds.numeric_keyboard_button_4,
            R.ViewIds.numeric_keyboard_button_5,
            R.ViewIds.numeric_keyboard_button_6,
            R.ViewIds.numeric_keyboard_button_7,
            R.ViewIds.numeric_keyboard_button_8,
            R.ViewIds.numeric_keyboard_button_9,
            R.ViewIds.numeric_keyboard_button_backspace,
            R.ViewIds.numeric_keyboard_button_ok
    };

    /**
     * These two constants must equal the positions of the backspace and OK IDs in buttonIds.
     */
    public static final int DELETE_VALUE = 10;
    public static final int OK_VALUE = 11;

    public static void setPinPad(Activity activity, PinPad pinPad) {
        for (Integer buttonId : buttonIds)
            activity.findViewById(buttonId).setOnClickListener(pinPad);
    }

    /**
     * Linear search over the table; an ID that is not listed gives -1.
     */
    public static int value(int buttonIndex) {
        for (int i = 0; i < buttonIds.length; ++i)
            if (buttonIds[i] == buttonIndex)
                return i;
        return -1;
    }
}
