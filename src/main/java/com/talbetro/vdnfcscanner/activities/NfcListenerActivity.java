/*
 * Hosts an NFC scan screen. onCreate reads the alert texts and style from ConfigHolder properties
 * and attaches a scan fragment. It then either shows an activation alert, when NFC is missing or
 * off, or starts the poll task on the activity's handler. While the activity is resumed, NFC
 * foreground dispatch and a capture-finish receiver are active, and onPause undoes both. When a
 * tag intent arrives while the fragment's dialog is open, onNewIntent swaps the fragment's
 * progress dialog for a read-progress dialog and queues the tag read.
 */
package com.talbetro.vdnfcscanner.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talbetro.vdnfcscanner.NfcReadProgressFragment;
import com.talbetro.vdnfcscanner.NfcScanFragment;
import com.talbetro.vdnfcscanner.R;

import app.nfc.DialogClickListener;
import app.nfc.DialogShowListener;
import app.nfc.NfcTask;

import nfc.NfcPatterns;
import nfc.NfcScanner;

import passport.NfcReaderHelper;
import passport.nfc.ConfigHolder;

import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

public class NfcListenerActivity
  extends AppCompatActivity
{
  /**
   * Copied into the fragment's documentType during onCreate, so it must be assigned before the
   * activity is created; later changes don't reach the current fragment.
   */
  public static int themeStyle;
  /**
   * Shared scanner session: back navigation tells it the scan has finished, and onDestroy clears
   * it for every instance.
   */
  public static NfcScanner session;
  public static boolean active;
  public static List pendingTags;
  public static NfcReaderHelper readerHelper;
  public final Handler handler = new Handler();
  public AlertDialog dialog;
  public String alertMessage;
  public String alertTitle;
  public String positiveButtonTitle;
  public boolean alertThemed;
  /**
   * Created in onCreate and nulled in onDestroy; the null checks in onPause and onResume skip the
   * receiver once it has been cleared.
   */
  public NfcFinishReceiver captureReceiver = null;
  public NfcTask pollRunnable;
  public NfcScanFragment scanFragment;
  
  /**
   * Builds and shows the alert only while dialog is null, so repeated calls show at most one alert
   * per activity; dialog is reset only in onDestroy.
   */
  public final void showAlertDialog()
  {
    AlertDialog.Builder alertDialogBuilder = null;
    if (dialog == null) {
      if (alertThemed) {
        alertDialogBuilder = new AlertDialog.Builder(this, R.style.zenratroDialog);
      } else {
        alertDialogBuilder = new AlertDialog.Builder(this);
      }
      // The alert can't be cancelled by back or an outside touch, so its single positive button,
      // handled by DialogClickListener, is how the user closes it.
      alertDialogBuilder
        .setTitle(alertTitle)
        .setMessage(alertMessage)
        .setCancelable(false)
        .setPositiveButton(positiveButtonTitle, new DialogClickListener(this));
      
      dialog = alertDialogBuilder.create();
      
      if (alertThemed) {
        dialog.setOnShowListener(new DialogShowListener(this));
      }
      
      dialog.show();
    }
  }
  
  @Override
  public final void onBackPressed()
  {
    super.onBackPressed();
    finish();
    session.finishScan(false);
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Properties properties = ConfigHolder.properties;
    // For example, alertstyle "White" or "WHITE" gives alertThemed false, so the plain builder is
    // used and no show listener is set; any other value selects the zenratroDialog style.
    alertThemed = (!properties.getProperty("alertstyle").equalsIgnoreCase("white"));
    alertMessage = properties.getProperty("activate");
    alertTitle = properties.getProperty("activatetitle");
    positiveButtonTitle = properties.getProperty("positivebuttontitle");
    setContentView(R.layout.vd_nfc_activity_nfc_listener);
    setRequestedOrientation(1);
    
    captureReceiver = new NfcFinishReceiver(this);
    
    scanFragment = new NfcScanFragment();
    pollRunnable = new NfcTask(this, 0);
    
    // Set before the transaction commits, so the fragment already has its activity and document
    // type when it attaches.
    scanFragment.listenerActivity = this;
    scanFragment.documentType = themeStyle;
    
    // touching the pattern makes sure the NFC helper class is loaded
    Pattern pattern = NfcPatterns.pattern;
    NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    // With no adapter or with NFC switched off, the fragment's progress display is suppressed and
    // the activation alert appears instead; polling starts only when NFC is ready.
    if (nfcAdapter == null || !nfcAdapter.isEnabled()) {
      scanFragment.showProgress = false;
      showAlertDialog();
    } else {
      handler.post(pollRunnable);
    }
    FragmentTransaction ft = getFragmentManager().beginTransaction();
    ft.replace(R.id.vd_nfc_fragment, scanFragment);
    ft.commit();
  }
  
  @Override
  public final void onDestroy()
  {
    session = null;
    // Removing the queued callbacks keeps the poll task from running after the activity is
    // destroyed.
    handler.removeCallbacks(pollRunnable);
    pollRunnable = null;
    captureReceiver = null;
    dialog = null;
    super.onDestroy();
  }
  
  @Override
  public final void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // Tag intents are acted on only while the scan fragment reports its dialog open; otherwise
    // they are dropped.
    if (NfcScanFragment.dialogOpen)
    {
      String action = intent.getAction();
      if (action != null) {
        if ((action.equals("android.nfc.action.TECH_DISCOVERED")) || (action.equals("android.nfc.action.TAG_DISCOVERED"))) {
          NfcScanFragment fragment = scanFragment;
          fragment.readNfcText.setVisibility(View.GONE);
          Dialog deviceDialog = fragment.progressDialog;
          if (deviceDialog != null && deviceDialog.isShowing()) {
            fragment.progressDialog.dismiss();
          }
          fragment.dismissProgress();
          NfcReadProgressFragment progressFragment = new NfcReadProgressFragment();
          fragment.readProgressFragment = progressFragment;
          progressFragment.textProperties = ConfigHolder.properties;
          progressFragment.setCancelable(false);
          if (fragment.darkTheme) {
            fragment.readProgressFragment.setStyle(0, R.style.zenratroProgressDialog);
          }
          fragment.readProgressFragment.show(fragment.getFragmentManager(), "readProgressDialog");
          // The intent is handed to the reader before the read is posted, so the queued task finds
          // the tag.
          fragment.nfcReader.intent = intent;
          // reads the discovered tag on the fragment's handler
          fragment.nfcHandler.post(new com.cyberfend.cyfsecurity.g_2(fragment, 1));
        }
      }
    }
  }
  
  @Override
  public final void onPause()
  {
    // Mirrors onResume step for step: the receiver, the three window flags and foreground dispatch
    // are all released here.
    if (captureReceiver != null) {
      unregisterReceiver(captureReceiver);
    }
    Pattern pattern = NfcPatterns.pattern;
    getWindow().clearFlags(128);
    getWindow().clearFlags(524288);
    getWindow().clearFlags(4194304);
    NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    if (nfcAdapter != null) {
      nfcAdapter.disableForegroundDispatch(this);
    }
    
    super.onPause();
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
    if (captureReceiver != null) {
      // Registering here and unregistering in onPause means finish broadcasts are received only
      // while the activity is in the foreground.
      ContextCompat.registerReceiver(this, captureReceiver, new IntentFilter("com.talbetro.vdnfcscanner.NfcListenerActivity.nfcCaptureFinish"), 4);
    }
    Pattern pattern = NfcPatterns.pattern;
    getWindow().addFlags(128);
    getWindow().addFlags(524288);
    getWindow().addFlags(4194304);
    
    NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this);
    if (nfcAdapter != null) {
      Intent intent = new Intent(this, getClass()).addFlags(536870912);
      PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 33554432);
      // Null filters and tech lists make the adapter deliver every discovered tag to this activity
      // while it is in the foreground; those intents reach onNewIntent.
      nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
    }
  }
}
