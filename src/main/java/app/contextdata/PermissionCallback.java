/*
 * Gathers device, network and location details into one map and hands it to a Callback once both
 * the device scan and the location lookup have finished. start keeps the callback and context in
 * static fields and uses the running flag so that only one collector exists per run. It then
 * either passes the instance to ContextualDataActivity or calls collect directly. collect fills
 * the device fields on its own thread, while the location arrives from a cached fix, a single
 * update, a worker geocoding thread or the default fallback. Whichever side sets the second of
 * collected and locationResolved delivers onDataReady and dispatchResult, and dispatchResult
 * clears running so onFinished fires once per run.
 */
package app.contextdata;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talbetro.vdcontextualdata.activities.ContextualDataActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PermissionCallback implements ContextualDataActivity.PrimaryButton, LocationListener {
  /**
   * True from the first start until dispatchResult; while it is set, later start calls build no
   * new collector.
   */
  public static final AtomicBoolean running = new AtomicBoolean(false);
  
  /**
   * Set only when start runs with location enabled; useDefaultLocation checks it for null.
   */
  public static LocationManager locationManager = null;
  
  public static Context appContext = null;
  
  public static boolean useLocation = false;
  
  public static Callback listener;
  
  /**
   * Written both by collect and by the geocoding worker thread, so every write is made while
   * holding this instance's lock.
   */
  public HashMap<String, Object> data;
  
  /**
   * Completion flags: the path that finds both flags true delivers the result.
   */
  public boolean locationResolved;
  
  public boolean collected;
  
  public Handler handler;
  
  public TimeoutTask timeoutTask;
  
  public static void start(@NonNull Callback callback, @NonNull Context context, boolean useLocation) {
    if (callback == null)
      throw new NullPointerException("Delegate must not be null"); 
    // The listener is replaced even while a run is active, so a second start redirects the current
    // run's results to the new callback.
    listener = callback;
    if (context == null)
      throw new NullPointerException("Aplication context must not be null"); 
    PermissionCallback.useLocation = useLocation;
    if (!running.getAndSet(true)) {
      appContext = context.getApplicationContext();
      PermissionCallback permissionCallback = new PermissionCallback();
      permissionCallback.data = new HashMap<String, Object>();
      permissionCallback.locationResolved = false;
      permissionCallback.collected = false;
      // new Handler() binds to the calling thread's Looper, so start must be called on a thread
      // that has one, such as the main thread.
      permissionCallback.handler = new Handler();
      permissionCallback.timeoutTask = new TimeoutTask(permissionCallback);
      if (PermissionCallback.useLocation) {
        locationManager = (LocationManager)appContext.getSystemService(Context.LOCATION_SERVICE);
        // The activity asks for the location permissions and then starts the collection.
        ContextualDataActivity.callback = permissionCallback;
        Intent intent = new Intent(appContext, ContextualDataActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      } else {
        permissionCallback.collect();
      } 
    } 
  }
  
  /**
   * Broadcasts the finish action and ends the run; because running is then false, a later
   * collection skips onDataReady and its dispatchResult does nothing.
   */
  public static void finish(@NonNull Context context) {
    if (context == null)
      throw new NullPointerException("Context must not be null"); 
    if (running.get()) {
      Intent intent = new Intent();
      intent.setAction("com.talbetro.contextualDataFinish");
      context.sendBroadcast(intent);
      dispatchResult(false);
    } 
  }
  
  public final void collect() {
    if (useLocation) {
      // If no location arrives within 15 seconds, TimeoutTask calls geocodeLocation(null), which
      // falls back to the default location.
      this.handler.postDelayed(this.timeoutTask, 15000L);
      if (!hasPermission("android.permission.ACCESS_COARSE_LOCATION") && !hasPermission("gps")) {
        geocodeLocation(null);
        this.locationResolved = true;
      } else if (locationManager.isProviderEnabled("network")) {
        if (hasPermission("android.permission.ACCESS_COARSE_LOCATION")) {
          Location location = locationManager.getLastKnownLocation("network");
          if (location == null) {
            locationManager.requestSingleUpdate("network", this, null);
          } else {
            geocodeLocation(location);
          } 
        } 
      } else if (locationManager.isProviderEnabled("gps")) {
        // The GPS path needs both the coarse and the fine location permission.
        if (hasPermission("android.permission.ACCESS_COARSE_LOCATION") && hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
          Location location = locationManager.getLastKnownLocation("gps");
          if (location == null) {
            locationManager.requestSingleUpdate("gps", this, null);
          } else {
            geocodeLocation(location);
          } 
        } 
      } else {
        geocodeLocation(null);
        this.locationResolved = true;
      } 
    } else {
      geocodeLocation(null);
      this.locationResolved = true;
    } 
    // A raw cast lets the same map be filled through Object-keyed entries.
    HashMap<Object, Object> hashMap = (HashMap)this.data;
    String ipAddress = null;
    // On Wi-Fi the IP comes from WifiManager as an int formatted in dotted form. On mobile data it
    // is the first non-loopback interface address, which may be IPv6. With no connection the IP
    // stays null and the cleanup below removes it.
    String networkType = getNetworkType();
    if (networkType.equals("WIFI")) {
      WifiManager wifiManager = (WifiManager)appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      ipAddress = Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
    } else if (networkType.equals("DATA")) {
      try {
        Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
        // Takes the first non-loopback address of any interface.
        interfaces:
        while (enumeration.hasMoreElements()) {
          for (Enumeration<InetAddress> addresses = ((NetworkInterface)enumeration.nextElement()).getInetAddresses(); addresses.hasMoreElements(); ) {
            InetAddress inetAddress = addresses.nextElement();
            if (!inetAddress.isLoopbackAddress()) {
              ipAddress = inetAddress.getHostAddress();
              break interfaces;
            } 
          } 
        } 
      } catch (Exception exception) {
        exception.printStackTrace();
      } 
    } 
    // Holds the same lock as the geocoding thread and useDefaultLocation, so the map and the two
    // flags are read and written consistently.
    synchronized (this) {
    hashMap.put("IP", ipAddress);
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    String release = Build.VERSION.RELEASE;
    // Stored as manufacturer, model and OS release joined by single spaces.
    hashMap.put("deviceModel", manufacturer + " " + model + " " + release);
    hashMap.put("OSVersion", release);
    hashMap.put("language", Locale.getDefault().getLanguage());
    hashMap.put("networkConnectionType", getNetworkType());
    Object service = appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    hashMap.put("wifiState", String.valueOf(((WifiManager)service).isWifiEnabled()));
    hashMap.put("networkOperator", ((TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName());
    service = appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    // calculateSignalLevel with 5 levels maps the RSSI to a level from 0 to 4.
    hashMap.put("wifiSignalLevel", String.valueOf(WifiManager.calculateSignalLevel(((WifiManager)service).getConnectionInfo().getRssi(), 5)));
    service = appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    hashMap.put("wifiSSID", ((WifiManager)service).getConnectionInfo().getSSID());
    service = appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    hashMap.put("wifiBSSID", ((WifiManager)service).getConnectionInfo().getBSSID());
    service = appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    hashMap.put("wifiRssi", String.valueOf(((WifiManager)service).getConnectionInfo().getRssi()));
    String nfcSupport = "false";
    if (NfcAdapter.getDefaultAdapter(appContext) != null)
      nfcSupport = "true"; 
    hashMap.put("nfcSupports", nfcSupport);
    service = appContext.getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager activityManager = (ActivityManager)service;
    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    activityManager.getMemoryInfo(memoryInfo);
    DecimalFormat decimalFormat = new DecimalFormat("#.##");
    // Dividing by 1.073741824E9 (2^30) gives GiB with up to two decimals; for example, 4294967296
    // bytes becomes "4GB".
    hashMap.put("deviceRamSize", decimalFormat.format(memoryInfo.totalMem / 1.073741824E9D) + "GB");
    StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
    decimalFormat = new DecimalFormat("#.##");
    hashMap.put("internalStorageSize", decimalFormat.format(statFs.getTotalBytes() / 1.073741824E9D) + "GB");
    statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
    decimalFormat = new DecimalFormat("#.##");
    hashMap.put("externalStorageSize", decimalFormat.format(statFs.getTotalBytes() / 1.073741824E9D) + "GB");
    hashMap.put("user", Build.USER);
    hashMap.put("OSName", "Android");
    hashMap.put("validasVersion", "1.9.0");
    // Drops every entry whose value is null or empty.
    ArrayList<String> arrayList = new ArrayList<String>();
    // Keys are gathered first and removed after the loop, because removing during iteration would
    // throw ConcurrentModificationException.
    for (Map.Entry<Object, Object> entry : hashMap.entrySet()) {
      if (entry.getValue() == null) {
        String key = (String)entry.getKey();
        if (key != null)
          arrayList.add(key); 
        continue;
      } 
      if (entry.getValue().equals("")) {
        String key = (String)entry.getKey();
        if (key != null)
          arrayList.add(key); 
      } 
    } 
    for (int i = 0; i < arrayList.size(); i++)
      hashMap.remove(arrayList.get(i)); 
    this.collected = true;
    // If the location is still pending, the geocoding path delivers the result instead once it
    // sets locationResolved.
    if (this.locationResolved) {
      // The running check stops onDataReady after finish has ended the run.
      if (running.get())
        listener.onDataReady(hashMap); 
      dispatchResult(true);
    } 
    }
  }
  
  /**
   * Checks against appContext, so it works only after start has set that field.
   */
  public static boolean hasPermission(String permission) {
    return (ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED);
  }
  
  /**
   * Only the call that changes running from true to false posts onFinished, 50 ms later on the
   * main thread; every later call does nothing.
   */
  public static void dispatchResult(boolean success) {
    if (running.getAndSet(false))
      (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            @Override
            public final void run() {
              PermissionCallback.listener.onFinished();
            }
          }, 50L); 
  }
  
  /**
   * Any connected type other than Wi-Fi, Ethernet included, is reported as "DATA"; no active
   * network and a network that is not connecting give the same no-connection text.
   */
  public static String getNetworkType() {
    NetworkInfo networkInfo = ((ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    if (networkInfo != null) {
      if (!networkInfo.isConnectedOrConnecting())
        return "THERE ISN'T CONECTION"; 
      if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
        return "WIFI"; 
      return "DATA";
    } 
    return "THERE ISN'T CONECTION";
  }
  
  public final void geocodeLocation(final Location location) {
    // Cancels the pending timeout so that it does not replace a location already received.
    this.handler.removeCallbacks(this.timeoutTask);
    if (location != null) {
      // Coordinates are stored as decimal strings. This map is saved only if geocoding returns an
      // address; otherwise the default location is used.
      final HashMap<Object, Object> localization = new HashMap<Object, Object>();
      localization.put("kValiDas_Latitude", String.valueOf(location.getLatitude()));
      localization.put("kValiDas_Longitude", String.valueOf(location.getLongitude()));
      final Geocoder geocoder = new Geocoder(appContext, Locale.ENGLISH);
      (new Thread(new Runnable() {
            @Override
            public final void run() {
              List<Address> addresses;
              try {
                addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
              } catch (IOException ioException) {
                ioException.printStackTrace();
                addresses = null;
              } 
              if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                synchronized (PermissionCallback.this) {
                data.put("localization", localization);
                String countryCode = address.getCountryCode();
                String adminArea = address.getAdminArea();
                // A missing country code defaults to "ES".
                if (countryCode == null)
                  countryCode = "ES"; 
                // A code containing a digit is replaced by the network country ISO from the
                // telephony service.
                if (countryCode.matches(".*\\d.*"))
                  countryCode = ((TelephonyManager)PermissionCallback.appContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso(); 
                // The list check is case-sensitive, so only an uppercase code gets a region. For
                // example, "US" with admin area "New York" looks up a string resource named
                // "new_york". If that resource exists, the result is "US-" plus its text;
                // otherwise it is just "US".
                if (adminArea != null && Boolean.valueOf(ContextualDataConstants.COUNTRIES_WITH_ADMIN_AREAS.contains(countryCode)).booleanValue()) {
                  String upperCountryCode = countryCode.toUpperCase();
                  Context context = PermissionCallback.appContext;
                  String resourceName = adminArea.toLowerCase(Locale.ROOT).replace(" ", "_");
                  Resources resources = context.getResources();
                  // Region names are looked up as string resources named after the admin area.
                  int identifier = resources.getIdentifier(resourceName, "string", context.getPackageName());
                  data.put("countryCode", (identifier != 0) ? new StringBuilder(upperCountryCode).append("-").append(resources.getString(identifier)).toString() : upperCountryCode);
                } else {
                  data.put("countryCode", countryCode.toUpperCase());
                } 
                locationResolved = true;
                if (collected) {
                  if (PermissionCallback.running.get())
                    PermissionCallback.listener.onDataReady(data); 
                  PermissionCallback.dispatchResult(true);
                } 
                }
              } else {
                // An IOException or an empty result falls back to the default location.
                useDefaultLocation();
              } 
            }
          })).start();
    } else {
      useDefaultLocation();
    } 
  }
  
  public final void useDefaultLocation() {
    // Stops any pending single update so a late fix does not start another geocode.
    if (locationManager != null)
      locationManager.removeUpdates(this);
    HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
    hashMap.put("kValiDas_Latitude", "0");
    hashMap.put("kValiDas_Longitude", "0");
    // Replaces any earlier location fields with zero coordinates and the "ES" country code.
    hashMap.put("Country", "España");
    synchronized (this) {
    this.data.put("countryCode", "ES");
    this.data.put("localization", hashMap);
    this.locationResolved = true;
    if (this.collected) {
      if (running.get())
        listener.onDataReady(this.data); 
      dispatchResult(true);
    } 
    }
  }
  
  @Override
  public final void onLocationChanged(Location location) {
    // Receives the single update that collect requested and then geocodes it.
    if (location != null)
      geocodeLocation(location); 
  }
  
  @Override
  public final void onStatusChanged(String provider, int status, Bundle extras) {}
  
  @Override
  public final void onProviderEnabled(String provider) {}
  
  @Override
  public final void onProviderDisabled(String provider) {}
  
  /**
   * onDataReady may run on the geocoding worker thread; onFinished is posted to the main thread.
   */
  public interface Callback {
    void onDataReady(HashMap values);
    
    void onFinished();
  }
}
