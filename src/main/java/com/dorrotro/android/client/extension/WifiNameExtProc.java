/*
 * Decides during start whether the wifi SSID extension should be sent. The decision depends on the
 * configured mode for the operation type, whether the request asked for the extension, and the
 * wifi-state and fine-location permissions; when location permission is missing, a helper activity
 * is launched to ask for it. The decision is kept in the sendSsid flag and the wifiManager field,
 * which finish reads later. If the flag is set and wifi is connected, finish adds the SSID and
 * clears the flag, so start must run before finish on the same instance.
 */
package com.dorrotro.android.client.extension;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.HelperActivity;
import com.dorrotro.android.client.utils.Logger;

import java.util.HashMap;
import java.util.concurrent.Semaphore;

/**
 * WifiNameExtProc checks the wifi connectivity.
 * If the device is connected to wifi the wifi SSID is sent as dorrotro.wifi.ssid extension.
 */
public class WifiNameExtProc implements IExtensionProcessor {

    private static final String TAG = WifiNameExtProc.class.getSimpleName();

    /**
     * Static, so every instance shares it; its single permit is held around launching the helper
     * activity, letting only one thread at a time start a permission request.
     */
    private static final Semaphore permissionLock = new Semaphore(1);
    private final Context context;
    private WifiManager wifiManager;
    /**
     * Set by start and cleared by finish once the extension is added, so a second finish adds
     * nothing; each early return in start also clears it.
     */
    private boolean sendSsid;

    /**
     * WifiNameExtProc Constructor. Stores the application's context.
     *
     * @param context The application's context.
     */
    public WifiNameExtProc(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Used by the silently mode and again before reading the SSID; it is evaluated fresh on each
     * call, so it sees a grant made through the helper activity.
     */
    private boolean hasLocationPermission(){
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void finish(IExtensionList extensions, HashMap<ExtProcParamKey, String> params) {
        if (sendSsid) {
            // check if wifi is active
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Only the wifi network is queried; a null or disconnected result leaves sendSsid
                // set, so a later finish call can still add the SSID.
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null && networkInfo.isConnected()) {
                    // if so, add dorrotro.wifi.ssid extension
                    extensions.addExtension("dorrotro.wifi.ssid", wifiManager.getConnectionInfo().getSSID(), false);
                    // make sure if 'finish' is called more than once we don't send the ssid twice
                    sendSsid = false;
                }
            }
        }
    }

    @Override
    public final void start(IExtensionList extensions, HashMap params, Activity workerActivity) {
        // This overload always ends in UnsupportedOperationException; callers must use the
        // ActivityProxy overload.
        ExtensionProcessorStarter.startUnsupported(this, extensions, params, workerActivity);
    }

    @Override
    public void start(IExtensionList extensions, HashMap<ExtProcParamKey, String> params, ActivityProxy proxy) {
        // Reset first so a previous request's decision never carries over.
        sendSsid = false;

        // check if the request JSON contained dorrotro.wifi.ssid extension request
        boolean extRequested = extensions.getExtension("dorrotro.wifi.ssid") != null;

        String operationType = params.get(ExtProcParamKey.EXT_OP_TYPE);
        // The mode comes from the sendWifiSSID config key for this operation type. For example,
        // requested sends only when the request held the extension, silently only when both
        // permissions are already granted (so no prompt follows), and always asks to send in every
        // case; any other mode sends nothing.
        ExtensionMode mode = ExtensionConfigHelper.getConfigExtensionMode(context, AppSDKConfig.Key.sendWifiSSID.name(), operationType);
        switch (mode) {
            case requested:
                if(extRequested){
                    sendSsid = true;
                }
                break;
            case silently:
                // add dorrotro.wifi.ssid extension only if the device has wifi state and location permissions
                int permCheckWifi = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE);
                if (permCheckWifi == android.content.pm.PackageManager.PERMISSION_GRANTED &&
                        hasLocationPermission()) {

                    sendSsid = true;
                }
                break;
            case always:
                sendSsid = true;
                break;
            default:
                break;
        }

        if(!sendSsid){
            return;
        }

        // remove existing value
        if (extRequested) {
            extensions.removeExtension("dorrotro.wifi.ssid");
        }

        // Checked again because the requested and always modes have not checked it yet; without it
        // the call ends here and no prompt is shown.
        int permCheckWifi = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE);
        if (permCheckWifi != PackageManager.PERMISSION_GRANTED) {
            Logger.w(TAG, "Missing wifi state permission");
            sendSsid = false;
            return;
        }

        if(!hasLocationPermission()){

            try{
                // Only one instance at a time gets past this point to launch the helper activity;
                // the permit is given back in finally.
                permissionLock.acquire();
                if (proxy.hasActivity()) {
                    proxy.startActivityForResult(proxy.createIntent(HelperActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP),
                            null);
                } else {
                    // Without an activity the permission dialog cannot be shown, so the call fails
                    // rather than skipping the SSID.
                    throw new IllegalArgumentException("Caller Activity is required for showing request permission dialog");
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException("Problem during wait", e);
            } finally {
                permissionLock.release();
            }

            // no permission - cannot get the ssid
            if (!hasLocationPermission()) {
                Logger.w(TAG, "Missing location permission, User has disabled location visibility");
                sendSsid = false;
                return;
            }
        }

        // check gps enabled
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider must be enabled, and a missing location service counts as disabled.
        if (service == null || !service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
           Logger.w(TAG, "Location is disabled.");
            sendSsid = false;
            return;
        }

        // Reached only when every check passed, so sendSsid is still true and finish can read the
        // connection info from this manager.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

}
