/*
 * Runs once the Adobe core has started: an AppId config makes it configure the core with that id,
 * and any other config does nothing.
 */
package adobe.mobile

import adobe.mobile.config.SdkConfig
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.MobileCore

class StartCallback(val owner: AdobeSdkClient) : AdobeCallback<Any> {
    override fun call(o: Any?) {
        val config = owner.config
        if (config is SdkConfig.AppId) {
            MobileCore.configureWithAppID(config.appId)
        }
    }
}
