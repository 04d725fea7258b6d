package bridge

import android.app.Activity
import app.callback.BaseReactivePage
import app.web.WebBridge

/**
 * Opens the web container's channels on a native page before its reactions subscribe, so that the
 * page gets the web's ready, loaded and unloaded messages in [activity].
 */
object CellsBridgeRegistrar {
    fun register(page: BaseReactivePage, activity: Activity) {
        page.pubSubBroker.createChannel(WebBridge.onWebReadyChannel)
        page.pubSubBroker.createChannel(WebBridge.onPageLoadedChannel)
        page.pubSubBroker.createChannel(WebBridge.onPageUnloadedChannel)
    }
}
