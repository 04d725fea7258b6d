/*
 * Gates collection of contextual data behind device location being enabled and location
 * permissions being granted. onCreate checks the providers and the location mode, and either shows
 * a settings dialog or calls checkPermissions. onActivityResult re-runs checkPermissions when the
 * user returns from settings. checkPermissions either requests both permissions or, when they are
 * held, calls collect on the static callback and finishes. While resumed, the static
 * finishReceiver is registered, two window flags are set and NFC reader mode is on; onPause undoes
 * the receiver and the flags.
 */
package com.talbetro.vdcontextualdata.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.contextdata.ContextualDataConstants;
import app.contextdata.PermissionCallback;

import com.talbetro.vdcontextualdata.R;

import java.util.List;

public class ContextualDataActivity extends Activity {
   public static final String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
   /**
    * Only initialized to null here. While it stays null, granted permissions lead to no collect
    * call, and the activity stays open.
    */
   public static ContextualDataActivity.PrimaryButton callback = null;
   public static BroadcastReceiver finishReceiver = null;

   public final void checkPermissions() {
      boolean hasPermissions = true;
      String[] requested = permissions;
      int count = requested.length;

      for(int index = 0; index < count; ++index) {
         String permission = requested[index];
         // Any permission whose status is not 0 (granted) triggers one request for the whole
         // array, with request code 1. The loop stops at the first such permission, and the
         // outcome arrives in onRequestPermissionsResult.
         if (ContextCompat.checkSelfPermission(this, permission) != 0) {
            hasPermissions = false;
            ActivityCompat.requestPermissions(this, permissions, 1);
            break;
         }
      }

      if (hasPermissions) {
         if (callback != null) {
            ((PermissionCallback) callback).collect();
            this.finish();
         }

      }
   }

   /**
    * The dialog is not cancelable, so its only button is the one way forward. That button opens
    * the system location settings with request code 0, which leads to onActivityResult.
    */
   public final void showLocationDialog(String title, String message) {
      (new AlertDialog.Builder(this)
              .setCancelable(false)
              .setTitle(title))
              .setMessage(message)
              .setPositiveButton(R.string.vd_contextual_accept, new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
           dialog.dismiss();
           Intent myIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
           ContextualDataActivity.this.startActivityForResult(myIntent, 0);
        }
      }).show();
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      this.checkPermissions();
   }

   @Override
   public final void onBackPressed() {
      // super is not called, so back never closes the activity; the user only sees a toast.
      Toast.makeText(this, R.string.vd_contextual_back, Toast.LENGTH_LONG).show();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      int SETTING_LOCATION_MODE_SENSORS_ONLY = 1;
      this.setContentView(R.layout.activity_contextual_data);
      // A new receiver replaces the static one on each create. It finishes this activity only for
      // the matching action.
      finishReceiver = new BroadcastReceiver() {
         @Override
         public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.talbetro.contextualDataFinish")) {
               ContextualDataActivity.this.finish();
            }

         }
      };
      LocationManager locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
      boolean gpsEnabled = locationManager.isProviderEnabled (LocationManager.GPS_PROVIDER);
      boolean networkEnabled = locationManager.isProviderEnabled (LocationManager.NETWORK_PROVIDER);
      if (!gpsEnabled && !networkEnabled) {
         this.showLocationDialog(this.getString(R.string.vd_contextual_location_permission_contextual), this.getString(R.string.vd_contextual_location_permission_and_mode_explication_contextual));
      } else {
         boolean disable = false;

         try {
            // A location mode equal to 1 shows the mode dialog instead of checking permissions. If
            // the setting is missing, disable stays false and permissions are checked.
            if (Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE) == SETTING_LOCATION_MODE_SENSORS_ONLY) {
               disable = true;
            }
         } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
         }

         if (disable) {
            this.showLocationDialog(this.getString(R.string.vd_contextual_location_permission_contextual), this.getString(R.string.vd_contextual_location_mode_explication_contextual));
         } else {
            this.checkPermissions();
         }
      }

   }

   @Override
   public final void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Pairs with the registration in onResume. Unregistering a receiver that is not registered
      // throws IllegalArgumentException, so the two calls must stay balanced.
      if (finishReceiver != null) {
         this.unregisterReceiver(finishReceiver);
      }

      List<String> constants = ContextualDataConstants.COUNTRIES_WITH_ADMIN_AREAS;
      // Clears the same two window flags that onResume adds, so they apply only while the activity
      // is in the foreground.
      this.getWindow().clearFlags(128);
      this.getWindow().clearFlags(4194304);
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Code 1 is the request made in checkPermissions. When a callback is set, collect runs and
      // the activity finishes.
      if (requestCode == 1) {
         if (callback != null) {
            ((PermissionCallback) callback).collect();
            this.finish();
         }

      }
   }

   @Override
   public final void onResume() {
      super.onResume();


      if (finishReceiver != null) {
         // Registered with flag 4 through ContextCompat on every resume and undone in onPause.
         ContextCompat.registerReceiver(this, finishReceiver, new IntentFilter("com.talbetro.contextualDataFinish"), 4);
      }

      List<String> constants = ContextualDataConstants.COUNTRIES_WITH_ADMIN_AREAS;
      this.getWindow().addFlags(128);
      this.getWindow().addFlags(4194304);
      NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
      // Devices without NFC return null and skip reader mode. Otherwise, tags seen while resumed
      // go to a callback that does nothing with them.
      if (mNfcAdapter != null) {
         mNfcAdapter.enableReaderMode(this, new ContextualDataActivity$NfcReaderCallback(), 256, null);
      }

   }

   public interface PrimaryButton {
   }
}
