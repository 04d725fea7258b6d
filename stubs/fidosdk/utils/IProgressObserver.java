package com.dorrotro.android.client.utils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * Stand-in for the FIDO SDK's progress observer type (ProgressObserver implements it): it follows
 * ProgressIndicator's LiveData while a screen is shown.
 */
public interface IProgressObserver extends Observer<Boolean> {
    void enable(LifecycleOwner lifecycleOwner);

    void disable();
}
