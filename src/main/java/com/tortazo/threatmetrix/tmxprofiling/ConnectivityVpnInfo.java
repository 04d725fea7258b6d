/*
 * Reports whether a VPN is active by asking the connectivity service for every network and
 * checking each one's capabilities for the VPN transport. fetchVPNInfo must run first; it sets the
 * inherited vpnConnected flag, which isConnected then returns.
 */
package com.tortazo.threatmetrix.tmxprofiling;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import javax.annotation.Nonnull;

/***
 * ConnectivityVpnInfo to review the vpn status for the API level given by Clock.Version.Level#CONNECTIVITY_LEVEL
 */
public class ConnectivityVpnInfo extends BaseVpnInfo {

    private static final String TAG = LogHelper.tag(ConnectivityVpnInfo.class);

    // method for fetching vpn status using network capabilities
    @TargetApi(30)
    @Override
    public void fetchVPNInfo(@Nonnull Context context) {
        try {
            ConnectivityManager connMgr = getConnectivityManager(context);
            // Without a connectivity manager the flag keeps whatever value it held before this
            // call.
            if (connMgr == null) {
                return;
            }

            // Resetting before the scan makes a VPN that has since disappeared read as false.
            vpnConnected = false;
            for (Network network : connMgr.getAllNetworks()) {
                NetworkCapabilities networkCapabilities = connMgr.getNetworkCapabilities(network);
                if (networkCapabilities != null &&
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                ) {
                    vpnConnected = true;
                    // The first VPN network found ends the scan.
                    return;
                }
            }
        } catch (SecurityException se) {
            LogHelper.Logger.e(TAG, se.toString());
            ErrorReporter.report(se);
        } catch (Exception e) {
            LogHelper.w(TAG,e.toString());
        }
    }

    @Override
    public boolean isConnected() {
        return vpnConnected;
    }
}
