/*
 * Gathers the device's location for an outgoing message and reports it with a numeric status under
 * its extension name. start decides from the configured mode whether to send, then checks lock
 * state, service availability and permission, possibly showing a permission dialog. It then asks
 * the Google or Huawei location service for the last known location asynchronously. The service
 * calls back through onSuccess or onFailure, each of which releases one permit. finish waits up to
 * two seconds for that permit before building the result, or falls back to a status explaining why
 * no location is present. start must run before finish for each message.
 */
package com.dorrotro.android.client.extension;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.AppSDKConfig;
import com.dorrotro.android.client.utils.HelperActivity;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.MobileServicesAvailabilityChecker;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Collects device location in start and reports it with a status code under dorrotro.uaf.location in
 * finish.
 */
public class LocationTracker implements IExtensionProcessor, ILocationServiceListener
{
    /**
     * Only the numeric code is serialized into the output; the descriptions are not used in this
     * class.
     */
    public enum StatusCode
    {
        OK(0, "Location fetched successfully."),
        UNKNOWN(1, "Unknown error has occurred."),
        LOCATION_SENSOR_UNAVAILABLE(2, "Location sensor is not available."),
        LOCATION_SERVICES_NOT_INSTALLED(3, "Location services not installed."),
        LOCATION_SIGNAL_UNAVAILABLE(4, "Location signal is not available."),
        NO_APP_PERMISSION(5, "Permission denied for location signal.");

        private final int code;
        private final String description;

        StatusCode(int code, String description)
        {
            this.code = code;
            this.description = description;
        }

        public int getCode()
        {
            return this.code;
        }

        public String getDescription()
        {
            return this.description;
        }
    }

    /**
     * Static with a single permit, so permission checks and dialogs from concurrent starts, even
     * on different instances, run one at a time.
     */
    private static final Semaphore permissionLock = new Semaphore(1);

    private final Context context;
    /**
     * Starts with no permits. Each location callback releases one, and finish takes it as the
     * signal that lastLocation has been settled.
     */
    private final Semaphore locationReady = new Semaphore(0);
    private Location lastLocation = null;
    /**
     * Set to OK once sending is enabled, then lowered by any failed check. finish reports whatever
     * value it ends with.
     */
    private StatusCode status;
    private boolean sendEnabled;

    public LocationTracker(Context context)
    {
        // The application context is kept so that an Activity passed in is not retained.
        this.context = context.getApplicationContext();
    }

    /**
     * Either fine or coarse location permission is enough.
     */
    private boolean hasLocationPermission()
    {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void finish(IExtensionList extensions, HashMap<ExtProcParamKey, String> params)
    {
        if (!this.sendEnabled)
        {
            return;
        }

        LocationParams out = new LocationParams();

        // Only an OK status leads to waiting for a fix; any other status is reported directly
        // without location fields.
        if (status == StatusCode.OK)
        {
            // Wait for 2 seconds for location signal to arrive
            boolean acquired;
            try
            {
                // After a timeout no location is used.
                acquired = locationReady.tryAcquire(2000, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException e)
            {
                throw new IllegalStateException(e);
            }
            
            // onFailure releases the permit without setting lastLocation, so a failed request and
            // a timeout both end up in the sensor check below.
            Location location = acquired ? this.lastLocation : null;
            // If location value is not ready even after waiting, check if Location services available
            if (location == null)
            {
                LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
                if (locationManager != null)
                {
                    boolean isSensorEnabled = false;
                    // check if GPS or network sensors are enabled                    
                    List<String> sensors = Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
                    // GPS is checked first, then network. An exception on one provider is logged,
                    // and the loop moves on to the next.
                    for (String sensor : sensors)
                    {                        
                        try
                        {    
                            isSensorEnabled = locationManager.isProviderEnabled(sensor);
                            if (isSensorEnabled)
                            {    
                                break;
                            }
                            Logger.w("LocationTracker", "Sensor " + sensor + " is disabled");
                            
                        }
                        catch (RuntimeException t)
                        {
                            // if this didn't work.. try the next sensor
                            Logger.w("LocationTracker", "Failed checking " + sensor + ". exception: " + t);
                        }
                    }
                    
                    // sensors are disabled.
                    if (!isSensorEnabled)
                    {
                        status = StatusCode.LOCATION_SENSOR_UNAVAILABLE;
                    }
                    else
                    {
                        status = StatusCode.LOCATION_SIGNAL_UNAVAILABLE;
                    }
                }
                else
                {
                    status = StatusCode.LOCATION_SERVICES_NOT_INSTALLED;
                    Logger.w("LocationTracker", "Failed to get LocationManager");
                }
            }
            else
            {
                // Add the location values
                out.longitude = location.getLongitude();
                out.latitude = location.getLatitude();
                out.accuracy = location.getAccuracy();

                // Get country code from location
                Geocoder gc = new Geocoder(context, Locale.getDefault());
                // A geocoder failure only leaves countryCode null; the coordinates are still sent
                // with status OK.
                try
                {
                    // Asks for at most one address for the coordinates; a null or empty list also
                    // leaves countryCode unset.
                    List<Address> addresses = gc.getFromLocation(out.latitude, out.longitude, 1);
                    if (addresses != null && addresses.size() > 0)
                    {
                        Address address = addresses.get(0);
                        out.countryCode = address.getCountryCode();
                    }
                }
                catch (IOException e)
                {
                    Logger.w("LocationTracker", "Failed to get country code from location");
                }
                status = StatusCode.OK;
            }
        }

        // attach the fetched params to the extension
        out.status = status.getCode();
        extensions.addExtension("dorrotro.uaf.location", new Gson().toJson(out), false);
        // Cleared so that finish adds the extension at most once per start.
        this.sendEnabled = false;
    }

    @Override
    public void onFailure(@NonNull Exception e)
    {
        Logger.w("LocationTracker", "Connection failed. "+"Error Code: " +
                                                e.getMessage());
        // Releasing on failure lets finish continue at once instead of waiting the full two
        // seconds.
        locationReady.release();
    }

    @Override
    public void onSuccess(Location location)
    {
        lastLocation = location;
        locationReady.release();
    }

    @Override
    public final void start(IExtensionList extensions, HashMap params, Activity context)
    {
        ExtensionProcessorStarter.startUnsupported(this, extensions, params, context);
    }

    @Override
    public void start(IExtensionList extensions, HashMap<ExtProcParamKey, String> params, ActivityProxy collector)
    {
        // Resets per-message state. Draining removes a permit left by a late callback from an
        // earlier run, so this finish cannot mistake it for a new result.
        this.sendEnabled = false;
        this.lastLocation = null;
        locationReady.drainPermits();

        boolean isRequested = (extensions.getExtension("dorrotro.uaf.location") != null);

        String operationType = params.get(IExtensionProcessor.ExtProcParamKey.EXT_OP_TYPE);
        IExtensionProcessor.ExtensionMode extensionMode = ExtensionConfigHelper.getConfigExtensionMode(context,
                                                                                                       AppSDKConfig.Key.sendLocation.name(),
                                                                                                       operationType);
        // In always mode, sending goes ahead even without permission and may lead to a permission
        // dialog. In silently mode, it goes ahead only if permission is already held, so no dialog
        // is shown. In requested mode, it goes ahead only if the server asked for the extension.
        switch (extensionMode)
        {
            case never:
                break;

            case always:
                sendEnabled = true;
                break;

            case silently:

                if (hasLocationPermission())
                {
                    sendEnabled = true;
                }
                break;

            case requested:

                if (isRequested)
                {
                    sendEnabled = true;
                }
                break;
        }

        if (!this.sendEnabled)
        {
            // No need for further checks.
            return;
        }
        // From here on, every early return leaves sendEnabled true, so finish still sends the
        // failure status.
        this.status = StatusCode.OK;
        if (isRequested)
        {
            // Remove the old extension data request from the UAF message
            extensions.removeExtension("dorrotro.uaf.location");
        }

        // check if phone is locked or not
        KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A locked device is reported as code 5 without requesting a location.
        if (myKM != null && myKM.inKeyguardRestrictedInputMode())
        {
            status = StatusCode.NO_APP_PERMISSION;
            Logger.w("LocationTracker", "status: " + status.name() + ", reason: The device is locked");
            return;
        }

        // A location source needs either the Google services together with their location library,
        // or the Huawei services together with theirs.
        if (!(MobileServicesAvailabilityChecker.isGMSAvailable(context) && MobileServicesAvailabilityChecker.isGMSLocationLibraryAvailable(context)) &&
                !(MobileServicesAvailabilityChecker.isHMSAvailable(context) && MobileServicesAvailabilityChecker.isHMSLocationLibraryAvailable(context)))
        {
            status = StatusCode.LOCATION_SERVICES_NOT_INSTALLED;
            Logger.w("LocationTracker", "status: " + status.name() +
                            ", reason: Neither GooglePlayServices nor HMS CORE is available");
            return;
        }
        try
        {
            // The lock is acquired before the permission check, so two starts cannot both see no
            // permission and open two dialogs.
            permissionLock.acquire();
            try
            {
                // Check if the user has granted permission to access the location
                if (!hasLocationPermission())
                {
                    // The IllegalArgumentException leaves start after the finally block releases
                    // the lock; status is still OK and sendEnabled true at that point.
                    if (!collector.hasActivity())
                    {
                        throw new IllegalArgumentException("Caller Activity is required for showing request permission dialog");
                    }
                    // Show the dialog asking for permission to access location
                    Intent intent = collector.createIntent(HelperActivity.class);
                    // The re-check that follows sees the user's answer only if this call returns
                    // after the dialog has closed.
                    collector.startActivityForResult(intent, null);
                    // Check for permission again after the response from above dialog
                    if (!hasLocationPermission())
                    {
                        // The user has denied permission to access location
                        this.status = StatusCode.NO_APP_PERMISSION;
                        Logger.w("LocationTracker", "status: " + this.status.name() +
                                        ", reason: User has disabled location visibility");
                        return;
                    }
                }
            }
            finally
            {
                permissionLock.release();
            }
        }
        catch (InterruptedException e)
        {
            throw new IllegalStateException("Problem during wait", e);
        }

        // Google services are preferred whenever they are available. Otherwise the Huawei service
        // class is looked up by name and invoked through reflection.
        if (MobileServicesAvailabilityChecker.isGMSAvailable(context))
        {
            new GMSLocationService().instantiate(this, context);
        }
        else
        {
            try
            {

                Class clazz = Class.forName("com.dorrotro.android.client.extension.HMSLocationService");

                Method m = clazz.getDeclaredMethod("instantiate", ILocationServiceListener.class, Context.class);

                Object obj = clazz.getConstructor().newInstance();

                m.invoke(obj, this, context);
            }
            catch (NoSuchMethodException | ClassNotFoundException | IllegalAccessException | InstantiationException | InvocationTargetException e)
            {
                // Any reflection failure sets code 3, so finish skips the wait and reports it.
                status = StatusCode.LOCATION_SERVICES_NOT_INSTALLED;
            }
        }
    }

    /**
     * The location fields are boxed types, so fields that are never set stay null and are left out
     * of the JSON.
     */
    public static class LocationParams
    {
        @Expose
        public Double latitude;

        @Expose
        public Double longitude;

        @Expose
        public Float accuracy;

        @Expose
        public String countryCode;

        @Expose
        public int status;
    }
}
