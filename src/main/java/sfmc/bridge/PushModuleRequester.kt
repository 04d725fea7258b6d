package sfmc.bridge

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface

/**
 * Obtains the SFMC push module once the SDK is available.
 */
object PushModuleRequester {

    /**
     * Requests the SFMC SDK and passes its push module to [block] when it is ready.
     */
    fun <T> requestPushModule(block: (PushModuleInterface) -> T) {
        // The block is widened to (Any?) -> Unit, but it still expects a PushModuleInterface when
        // called.
        SFMCSdk.requestSdk { sdk ->
            sdk.mp(PushReadyCallback(block as (Any?) -> Unit))
        }
    }
}
