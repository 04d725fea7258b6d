package com.rensatec.ethermobilesdk.rennemex.magisk.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.rensatec.ethermobilesdk.rennemex.native_.RenneMexNative
import magisk.MagiskDetectionCheck
import java.io.File

/**
 * Service for detecting the presence of the Magisk framework on a device.
 *
 * This service includes multiple checks, including file path verification and native method calls,
 * to detect if Magisk is present.
 *
 */
internal class MagiskService : Service() {

    companion object {
        /**
         * List of known file paths associated with Magisk installations.
         */
        private val magiskPaths: List<String> = listOf(
            "/sbin/.magisk/",
            "/sbin/.core/mirror",
            "/sbin/.core/img",
            "/sbin/.core/db-0/magisk.db",
            "/sbin/magisk",
            "/sbin/magisk32",
            "/sbin/magisk64",
            "/sbin/magiskhide",
            "/sbin/magiskinit",
        )

        /**
         * Checks for the presence of Magisk by verifying well-known file paths.
         *
         * @return The result indicating the presence of Magisk based on file paths.
         */
        fun checkMagiskPathsPresent() = runCatching {
            // Stops at the first path that exists. A path that cannot be checked counts as absent,
            // and a SecurityException is captured by runCatching instead of being thrown.
            magiskPaths.any { path ->
                File(path).exists()
            }
        }

        /**
         * Checks for the presence of Magisk using a native code method.
         *
         * @return The result containing an integer code from the native check.
         */
        fun checkMagiskPresentNative() = runCatching {
            // Each call builds a new RenneMexNative, whose init loads the native library. A
            // load failure becomes a failed result here rather than an exception. The integer code
            // is passed through without interpretation.
            RenneMexNative().isMagiskPresentNative()
        }
    }

    /**
     * Binders are built per bind call, and the detection logic lives in MagiskDetectionCheck.
     */
    override fun onBind(intent: Intent): IBinder = MagiskDetectionCheck(this)
}
