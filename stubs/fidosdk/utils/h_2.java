package com.dorrotro.android.client.utils;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the FIDO UAF client SDK's helper (see AppSDK2.java) that opens a transaction
 * screen given through an activity proxy: the screen is opened on the proxy's activity.
 */
public final class h_2 {

    private h_2() {
    }

    @SuppressWarnings("unchecked")
    public static Outcome b(final ITransactionUI ui, ActivityProxy activityProxy, final String title, final String body, final Map params) {
        final Outcome[] outcome = {Outcome.CANCELED};
        activityProxy.executeInActivity(new ActivityProxy.IActivityCommand() {
            @Override
            public void executeInActivity(Activity activity) {
                outcome[0] = ui.openUI(activity, title, body, (Map<String, String>) params);
            }
        });
        return outcome[0];
    }
}
