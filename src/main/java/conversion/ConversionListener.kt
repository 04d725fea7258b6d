package conversion

import android.util.Log
import com.appsflyer.AppsFlyerConversionListener

/**
 * The attribution callbacks that the AppsFlyer tracker registers at init: they only log, the
 * conversion data and errors are not kept. The variant is not read.
 */
class ConversionListener(variant: Int) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        Log.d("AppsFlyer", "onConversionDataSuccess")
    }

    override fun onConversionDataFail(error: String?) {
        Log.d("AppsFlyer", "onConversionDataFail")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        Log.d("AppsFlyer", "onAppOpenAttribution")
    }

    override fun onAttributionFailure(error: String?) {
        Log.d("AppsFlyer", "onAttributionFailure")
    }
}
