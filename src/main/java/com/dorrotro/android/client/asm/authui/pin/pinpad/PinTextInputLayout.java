/*
 * Shows the PIN from PinInputLayoutBase in the pinText EditText. draw replaces the field's text
 * with the new PIN and beeps when the PIN did not change, so an ineffective key press still gives
 * feedback. setRange also caps the field's length and forwards its text changes to a
 * PinInputLayout.
 */
package com.dorrotro.android.client.asm.authui.pin.pinpad;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.widget.EditText;

import com.dorrotro.android.client.asm.authui.pin.R;
import com.dorrotro.android.client.asm.pinmanagement.PinInputLayoutBase;

final class PinTextInputLayout extends PinInputLayoutBase {
    private final EditText pinEditText;

    public PinTextInputLayout(Activity parent) {
        super();
        pinEditText = parent.findViewById(R.ViewIds.pinText);
    }

    /**
     * Gives package code the base class's mPin value.
     */
    public static String pinOf(PinTextInputLayout viewer) {
        return viewer.mPin;
    }

    @Override
    public final void draw(String oldPin, String newPin, String logPin, boolean wrongPin) {
        // A null PIN is treated as empty, so neither equals nor the StringBuilder fails on it.
        if (newPin == null) newPin = "";
        if (newPin.equals(oldPin)) {
            // 100 is ToneGenerator's top volume, and the beep lasts 150 ms.
            final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            // The tone plays asynchronously: the generator is released once it has played.
            new Handler(Looper.getMainLooper()).postDelayed(toneGenerator::release, 300);
        }

        StringBuilder builder = new StringBuilder(newPin);
        pinEditText.setText(builder);
    }

    @Override
    public final PinInputLayoutBase setRange(final int minPinLength, final int maxPinLength) {
        super.setRange(minPinLength, maxPinLength);
        // The field cannot hold more than maxPinLength characters; with a maximum of 8, longer
        // input is cut off.
        pinEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxPinLength)});

        pinEditText.addTextChangedListener(new PinInputLayout(this));

        return this;
    }
}
