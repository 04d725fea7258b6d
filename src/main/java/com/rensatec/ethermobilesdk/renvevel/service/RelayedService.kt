package com.rensatec.ethermobilesdk.renvevel.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.annotation.Keep
import codec.HexCase
import codec.decodeHex
import codec.toUtf8String
import crypto.keys.StorageMode
import renvevel.internal.getStorageMode
import renvevel.internal.relayValues

/**
 * Handles one relay request per start. A missing intent, storage mode or key extra makes the start
 * a no-op.
 */
@Keep
class RelayedService : Service() {
    private var mode: StorageMode? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The storage mode is read again on every start. Without a mode, nothing is relayed.
        mode = getStorageMode(this)
        intent?.let {
            mode?.let { mode ->
                // Key and value extras arrive hex-encoded
                val pair = it.getStringExtra("$packageName.$KEY")
                    ?.let { hex -> hex.decodeHex(HexCase.UPPERCASE).toUtf8String() }
                    ?.let { key ->
                        key to it.getStringExtra("$packageName.$VALUE")
                            ?.let { hex -> hex.decodeHex(HexCase.UPPERCASE).toUtf8String() }
                    }

                // A missing key extra gives no pair. A missing value extra still relays the key,
                // with a null value.
                pair?.let {
                    relayValues(this, mapOf(pair), mode)
                }
            }
        }

        // Only this start id is stopped, so a later start still running is not cut off. Not
        // sticky, so a killed request is dropped.
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val KEY_IDS = "ids"
        const val KEY = "X19rX18"
        const val VALUE = "X192X18"
    }
}
