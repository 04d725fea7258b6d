/*
 * Builds a Region from the default locale, the SIM country, the context's date pattern and the
 * locale's currency, then sends it as a JSONObject. Every value is read fresh on each dispatch
 * inside the CommandRunner task. gson serializes the Region to a string, and JSONObject then
 * reparses that string.
 */
package app.deviceinfo2

import android.content.Context
import android.telephony.TelephonyManager
import android.text.format.DateFormat
import app.plugin.ResultSender
import com.rensatec.ethermobilesdk.deviceinfo.data.Region
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Locale
import org.json.JSONObject
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class RegionInfoCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            val locale = Locale.getDefault()
            val context = it.locale.context
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Currency.getInstance throws IllegalArgumentException when the default locale has no
            // country, such as a language-only locale.
            val currency = Currency.getInstance(Locale.getDefault())
            // The cast assumes getDateFormat returns a SimpleDateFormat, so that its localized
            // pattern can be read.
            val dateFormat = DateFormat.getDateFormat(context) as SimpleDateFormat
            val regionInfo = Region(
                if (manager.simCountryIso.isNullOrEmpty()) locale.country else manager.simCountryIso,
                dateFormat.toLocalizedPattern(),
                currency.currencyCode,
                locale.displayCountry,
                currency.getSymbol(locale)
            )
            val regionInfoJson = gson.toJson(regionInfo)
            callback.sendResult(0, JSONObject(regionInfoJson))
        }
    }
}
