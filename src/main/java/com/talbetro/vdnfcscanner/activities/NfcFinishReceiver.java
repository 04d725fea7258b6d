/*
 * Ends an NFC listener activity when a broadcast with the capture-finish action arrives. It
 * destroys the activity's scan fragment first, then finishes the activity, and ignores any other
 * action.
 */
package com.talbetro.vdnfcscanner.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NfcFinishReceiver
  extends BroadcastReceiver
{
  public final NfcListenerActivity activity;
  
  public NfcFinishReceiver(NfcListenerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onReceive(Context context, Intent intent)
  {
    String action = intent.getAction();
    if ("com.talbetro.vdnfcscanner.NfcListenerActivity.nfcCaptureFinish".equals(action))
    {
      activity.scanFragment.onDestroy();
      
      activity.finish();
    }
  }
}
