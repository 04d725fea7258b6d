/*
 * Info screen for the biometry error that also sends a login analytics event every time the
 * activity is created, recreations included.
 */
package com.rensatec.glomohybrid.infoscreen.biometric

import cookies.AnalyticsEvent
import android.os.Bundle
import com.rensatec.glomohybrid.infoscreen.InfoScreenActivity

class BiometryAuthErrorActivity : InfoScreenActivity() {

    override fun getScreenId() = "biometry-error"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dispatchEvent(AnalyticsEvent.LOGIN_BIOMETRIC_UNCONFIGURED_ERROR)
    }
}
