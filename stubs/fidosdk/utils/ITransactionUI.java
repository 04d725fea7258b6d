package com.dorrotro.android.client.utils;

import android.app.Activity;

import java.util.Map;

/** Stand-in for the FIDO UAF client SDK's transaction confirmation screen (see AppSDK2.java): shows a transaction and answers the user's outcome. */
public interface ITransactionUI {
    Outcome openUI(ActivityProxy activityProxy, String title, String body, Map params);

    Outcome openUI(Activity activity, String title, String body, Map<String, String> params);
}
