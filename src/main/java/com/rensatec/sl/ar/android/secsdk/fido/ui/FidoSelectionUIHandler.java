/*
 * Bridges an authenticator-selection request to the app's listener and blocks the calling thread
 * until the user picks, cancels or a timeout expires. processSelectionList turns the grouped
 * authenticator list into the enum types shown to the listener, plus a map from each type back to
 * its group's index. openUI posts the listener call to the main thread, then waits on a shared
 * monitor that the callbacks notify after setting the answered and didCancel flags. The caller
 * must not be the main thread, because the posted call could not run while that thread waits.
 */
package com.rensatec.sl.ar.android.secsdk.fido.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rensatec.sl.ar.android.secsdk.fido.FidoSdk;
import com.rensatec.sl.ar.android.secsdk.fido.model.FidoAuthenticatorType;
import com.rensatec.sl.ar.android.secsdk.fido.tools.FidoConfig;
import com.dorrotro.android.client.appsdk.AsmSelectionUI;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FidoSelectionUIHandler extends AsmSelectionUI {

    /**
     * Returned when no choice is made: missing listener, empty input, cancel or timeout.
     */
    private static final int CANCELLED_INDEX = -1;

    private FidoSdk.FidoUISelectionListener listener;

    private FidoAuthenticatorType selectedAuthenticator;
    private Map<FidoAuthenticatorType, Integer> selectionMap = new HashMap<>();
    private List<FidoAuthenticatorType> selectionList = new ArrayList<>();
    private boolean didCancel;
    private boolean answered;
    private final Object lock = new Object();

    public FidoSelectionUIHandler(FidoSdk.FidoUISelectionListener listener) {
        this.listener = listener;
    }

    private Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Only the first entry of each non-empty group is matched; a type matching groups 0 and 2 is
     * listed twice and maps to 2, the later put.
     */
    private void processSelectionList(List<List<AuthenticatorInfo>> authenticatorList) {
        selectionMap.clear();
        selectionList.clear();

        for (int i = 0; i < authenticatorList.size(); i++) {
            if (!authenticatorList.get(i).isEmpty()) {
                AuthenticatorInfo authenticatorInfo = authenticatorList.get(i).get(0);
                FidoAuthenticatorType[] authenticatorTypes = FidoAuthenticatorType.class.getEnumConstants();

                for (FidoAuthenticatorType type : authenticatorTypes) {
                    if (type.matchesAaid(authenticatorInfo.aaid)) {
                        selectionMap.put(type, i);
                        selectionList.add(type);
                    }
                }
            }
        }
    }

    @Override
    public int openUI(Context context, List<List<AuthenticatorInfo>> authenticatorList, OperationType operationType, boolean isRegistered) {
        if (listener == null || authenticatorList == null || authenticatorList.isEmpty()) return CANCELLED_INDEX;
        // A single authenticator needs no user choice
        if (authenticatorList.size() == 1 && authenticatorList.get(0) != null && authenticatorList.get(0).size() == 1) return 0;

        // Starts as cancelled so that a timeout or interrupt with no callback falls through to the
        // cancel path.
        didCancel = true;
        answered = false;
        processSelectionList(authenticatorList);

        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.selectAuthenticator(selectionList, new FidoSdk.FidoUISelectionCallback() {
                    @Override
                    public void didCancel() {
                        synchronized (lock) {
                            didCancel = true;
                            answered = true;
                            lock.notify();
                        }
                    }

                    @Override
                    public void didSelect(FidoAuthenticatorType authenticatorType) {
                        synchronized (lock) {
                            selectedAuthenticator = authenticatorType;
                            didCancel = false;
                            answered = true;
                            lock.notify();
                        }
                    }
                });
            }
        });

        // Wait for the user's choice, at most the configured timeout in seconds
        synchronized (lock) {
            try {
                // The property is in seconds and may be fractional: 1.5 becomes 1500 ms.
                long timeoutMs = (long)(((double)FidoConfig.getProperty(FidoConfig.Property.SELECTION_TIMEOUT)) * 1000);
                long deadline = System.nanoTime() / 1000000 + timeoutMs;
                // Looping on answered guards against spurious wakeups; the remaining time is
                // recomputed on each pass.
                while (!answered) {
                    // A zero timeout passes 0 to wait, which waits until notified with no limit.
                    long remaining = timeoutMs == 0 ? 0 : deadline - System.nanoTime() / 1000000;
                    if (timeoutMs != 0 && remaining <= 0) break;
                    lock.wait(remaining);
                }
            } catch (InterruptedException ignored) {
            }
            if (!didCancel) {
                // Maps the chosen type back to its group index in authenticatorList.
                return selectionMap.get(selectedAuthenticator);
            } else {
                // Reached for an explicit cancel as well as for a timeout or interrupt.
                listener.selectionTimeout();
            }
        }

        return CANCELLED_INDEX;
    }
}
