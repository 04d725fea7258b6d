package com.cyberfend.cyfsecurity

import android.app.Application

/**
 * Stand-in for the Akamai Bot Manager mobile SDK (the sensor SDK that the Akamai interceptor starts
 * for the API host and whose sensor data goes out with the protected requests). No device sensors
 * are read here: it keeps the host and application it was started with, and its sensor data stays
 * empty.
 */
object f_2 {
    /** The host the SDK was started for; null until [d] runs. */
    var host: String? = null
        private set
    var application: Application? = null
        private set

    /** Starts the SDK for [host] in [app]. */
    fun d(host: String, app: Application) {
        this.host = host
        this.application = app
    }

    /** The sensor data for a request: empty, as no sensor is read. */
    fun b(): String = ""
}
