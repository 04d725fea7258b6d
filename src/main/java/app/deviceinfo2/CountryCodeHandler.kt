/*
 * When invoked with a ServiceLocator, works out a country code and sends it to the stored
 * ResultSender with 0 as the first argument. It prefers the SIM country, then the network country,
 * and replaces anything not exactly two characters long with the locale's country.
 */
package app.deviceinfo2

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import app.plugin.ResultSender
import app.services.ServiceLocator

class CountryCodeHandler(val callback: ResultSender) :
    (ServiceLocator) -> Unit {
    override fun invoke(services: ServiceLocator) {
        var country = ""

        val context = services.locale.context
        (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.let {
            when {
                it.phoneType == TelephonyManager.PHONE_TYPE_CDMA -> {
                    // CDMA phones fall back to the locale
                    country = ""
                }
                // An empty but non-null SIM ISO still takes this branch and skips the network
                // country, so the length check below swaps it for the locale country.
                it.simCountryIso != null -> {
                    // return SIMCountryCode
                    country = it.simCountryIso
                }
                else -> {
                    // return NetworkCountryCode
                    country = it.networkCountryIso
                }
            }

            // For example, a CDMA phone leaves an empty string of length 0, so the locale country
            // such as US is used, while a SIM value of us passes unchanged.
            if (country.length != 2) {

                // return LocaleCountryCode
                country = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    context.resources?.configuration?.locales?.get(0)?.country.orEmpty()
                } else {
                    @Suppress("DEPRECATION")
                    context.resources?.configuration?.locale?.country.orEmpty()
                }
            }
        }

        this.callback.sendResult(0, country)
    }
}
