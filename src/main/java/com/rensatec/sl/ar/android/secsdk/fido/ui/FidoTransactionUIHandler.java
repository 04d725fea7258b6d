/*
 * Adapts the transaction-confirmation UI to the app's listener: openUI posts confirmTransaction to
 * the main thread and blocks on a zero-permit semaphore until onTransactionComplete releases it,
 * then returns the recorded outcome.
 */
package com.rensatec.sl.ar.android.secsdk.fido.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.ITransactionUI;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.h_2;

import java.util.Map;
import java.util.concurrent.Semaphore;

public class FidoTransactionUIHandler implements ITransactionUI, FidoSdk.FidoUITransactionCallback {

    private FidoSdk.FidoUITransactionListener fidoUITransactionListener;
    private Semaphore lock;
    /**
     * Stays CANCELED unless onTransactionComplete reports success.
     */
    private Outcome outcomeResult = Outcome.CANCELED;

    public FidoTransactionUIHandler(FidoSdk.FidoUITransactionListener listener) {
        if (listener != null)
            fidoUITransactionListener = listener;
    }

    @Override
    public void onTransactionComplete(boolean isSuccess) {
        if (isSuccess) {
            outcomeResult = Outcome.SUCCESS;
        }
        // Null until the first openUI; the release unblocks the acquire there.
        if (lock != null)
            lock.release();
    }

    @Override
    public final Outcome openUI(ActivityProxy activityProxy, String title, String body, Map params) {
        return h_2.b(this, activityProxy, title, body, params);
    }

    @Override
    public Outcome openUI(Activity activity, String title,  String body, Map<String, String> params) {
        // Block until the transaction is confirmed or rejected
        lock = new Semaphore(0);
        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                // The handler itself is passed as the callback, so the listener answers through
                // onTransactionComplete.
                fidoUITransactionListener.confirmTransaction(FidoTransactionUIHandler.this);
            }
        });
        try
        {
            // Blocks with no time limit; calling this on the main thread would stop the posted
            // listener call from ever running.
            lock.acquire();
        }
        catch (InterruptedException e) {
            // An interrupted wait reports FAILURE regardless of the recorded outcome.
            return Outcome.FAILURE;
        }
        return outcomeResult;
    }
}
