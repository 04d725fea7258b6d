/*
 * Receives the PIN pad's events: a key press, an entered PIN, a cancel.
 */
package com.dorrotro.android.client.asm.authui.pin.pinpad;

public interface PinManageProcess {

    void onKeyDown();

    void onEnter(String pin);

    void onCancel();
}
