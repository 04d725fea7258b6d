/*
 * Receives a key and an optional value as hex-encoded string extras, decodes each back to a string
 * and, when a storage mode is available, passes that single pair to relayValues with the mode. The
 * service then stops itself whether or not anything was relayed.
 */
package com.rensatec.ethermobilesdk.renvevel.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.annotation.Keep
import codec.HexCase
import codec.Base64Encoder
import storage.StorageMode
import renvevel.internal.getStorageMode
import renvevel.internal.relayValues

@Keep
class RelayedService : Service() {
    private var mode: StorageMode? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The mode is read again on each start, so a null mode skips relaying but still reaches
        // stopSelf below.
        mode = getStorageMode()
        intent?.let {
            mode?.let { mode ->
                // Key and value extras arrive hex-encoded
                val pair = it.getStringExtra("$packageName.$KEY")
                    ?.let { hex -> Base64Encoder.bytesToString(Base64Encoder.decodeHex(hex, HexCase.UPPERCASE)) }
                    ?.let { key ->
                        key to it.getStringExtra("$packageName.$VALUE")
                            ?.let { hex -> Base64Encoder.bytesToString(Base64Encoder.decodeHex(hex, HexCase.UPPERCASE)) }
                    }

                pair?.let {
                    relayValues(mapOf(pair), mode)
                }
            }
        }

        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val KEY_IDS = "ids"
        const val KEY = "X19rX18"
        const val VALUE = "X192X18"
    }
}
