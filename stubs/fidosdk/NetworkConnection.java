package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.dorrotro.android.client.appsdk.R;
import com.dorrotro.android.client.utils.UIConfigTags;
import com.dorrotro.android.client.utils.UiConfig;

/**
 * Stand-in for the FIDO SDK's network check: whether the device has a connected network, and the
 * connection-error message when it has none.
 */
public final class NetworkConnection {
    private NetworkConnection() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNetworkUnavailableMessage(Context context) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, UiConfig.getText(context, UIConfigTags.GLOBAL_LEVEL, "error_connection", R.string.nnl_result_connection), Toast.LENGTH_SHORT).show();
    }
}
