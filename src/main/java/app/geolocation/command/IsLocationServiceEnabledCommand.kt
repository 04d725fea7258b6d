/*
 * Reports, with result code 0 and key isLocationServiceEnabled, whether the GPS provider is
 * enabled.
 */
package app.geolocation.command

import android.content.Context
import android.location.LocationManager
import web.handler.BaseWebHandler
import app.plugin.ResultSender
import response.CommandParamsMapper

internal class IsLocationServiceEnabledCommand(
    type: Class<Void>,
    options: Int,
) : BaseWebHandler<Void>(type, options) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        val locationManager =
            (mApplication.applicationContext
                .getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
        // Only the GPS provider is checked, so a device with only network location on reports
        // false. A missing LocationManager also gives false.
        val isEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true
        val payload = CommandParamsMapper.singleEntry(isEnabled, "isLocationServiceEnabled")
        callback.sendResult(0, payload)
    }
}
