/*
 * Shows a shared busy state through a reference count that callers pair with incCounter and
 * decCounter. The LiveData receives true when the count rises from 0 to 1 and false when it falls
 * back to 0. While the indicator is suspended these posts are held back. suspend and resume post
 * false or true only if work is still counted. postValue is used, so any thread may call these
 * methods.
 */
package com.dorrotro.android.client.utils;

import androidx.lifecycle.MutableLiveData;

public class ProgressIndicator {

    private static ProgressIndicator instance;
    private final MutableLiveData<Boolean> liveData = new MutableLiveData<Boolean>();
    private int counter = 0;
    private boolean suspended = false;

    public static synchronized ProgressIndicator getInstance() {
        if (instance == null) {
            instance = new ProgressIndicator();
        }
        return instance;
    }

    public void decCounter() {
        synchronized (this) {
            // An unpaired decrement throws instead of letting the count go negative.
            if (counter == 0)
                throw new IllegalStateException("Counter cannot be decremented");
            counter--;
            if (counter == 0 && !suspended)
                liveData.postValue(false);
        }
    }

    public MutableLiveData<Boolean> getLiveData() {
        return liveData;
    }

    public void incCounter() {
        synchronized (this) {
            counter++;
            if (counter == 1 && !suspended)
                liveData.postValue(true);
        }
    }

    public void resume() {
        synchronized (this) {
            if (suspended) {
                suspended = false;
                if (counter > 0)
                    liveData.postValue(true);
            }
        }
    }

    public void suspend() {
        synchronized (this) {
            if (!suspended) {
                suspended = true;
                if (counter > 0)
                    liveData.postValue(false);
            }
        }
    }
}
