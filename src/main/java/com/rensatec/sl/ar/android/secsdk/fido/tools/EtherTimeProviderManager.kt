/*
 * Supplies the current time, preferring the shared TrueTimeClient over the device clock. Creating
 * an instance launches an IO-dispatcher coroutine that tries AMAZON_NTP and then GOOGLE_NTP. The
 * second host is contacted only if the client is still uninitialised after the first attempt.
 * now() checks that state on every call, so it returns device time until initialisation succeeds.
 */
package com.rensatec.sl.ar.android.secsdk.fido.tools

import ntp.TrueTimeClient
import java.io.IOException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EtherTimeProviderManager {
    private companion object {
        private val TAG: String = EtherTimeProviderManager::class.java.simpleName
        const val AMAZON_NTP = "0.amazon.pool.ntp.org"
        const val GOOGLE_NTP = "time.google.com"
    }

    init {
        // The constructor returns without waiting for this coroutine, so calls to now() made right
        // after construction use the device clock.
        CoroutineScope(Dispatchers.IO).launch {
            initializeWith(AMAZON_NTP)
            initializeWith(GOOGLE_NTP)
        }
    }

    @Synchronized
    private fun initializeWith(ntpHost: String) {
        val begin = Calendar.getInstance().getTimeInMillis()

        // Every Throwable is caught here, so a failure on the first host does not stop the attempt
        // with the second.
        try {
            if ( !isInitialized() ) {
                initializeWithNtp(ntpHost)
                val end = Calendar.getInstance().getTimeInMillis()
            }
        } catch (e: Throwable) {
            val end = Calendar.getInstance().getTimeInMillis()

            e.toString()
        }
    }

    @Throws(IOException::class)
    private fun initializeWithNtp(ntpHost: String) {
        TrueTimeClient.instance.withConnectionTimeout(5000).withNtpHost(ntpHost).initialize()
    }

    private fun isInitialized(): Boolean {
        return TrueTimeClient.isInitialized()
    }

    private fun nowFromDevice(): Long {
        return Calendar.getInstance().getTimeInMillis()
    }

    fun now(): Long {
        return if ( isInitialized() ) {
            TrueTimeClient.now().getTime()
        } else {
            nowFromDevice()
        }
    }
}
