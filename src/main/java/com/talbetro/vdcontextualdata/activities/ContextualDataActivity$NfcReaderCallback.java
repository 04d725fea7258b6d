package com.talbetro.vdcontextualdata.activities;

import android.nfc.NfcAdapter;
import android.nfc.Tag;

/**
 * Reader-mode callback handed to NfcAdapter while the activity is resumed. Its tag handler has an
 * empty body.
 */
public final class ContextualDataActivity$NfcReaderCallback implements NfcAdapter.ReaderCallback {
   // Discovered tags are ignored.
   @Override
   public final void onTagDiscovered(Tag tag) {
   }
}
