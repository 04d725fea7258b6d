/*
 * Both ready overloads and onSuccess lead toward callback. The push-module overload calls it
 * directly, while the ModuleInterface overload goes through PushModules.notifyReady with this
 * listener.
 */
package sfmc.bridge

import com.google.android.gms.tasks.OnSuccessListener
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import push.PushModules

/**
 * Hands the ready push module, or any successful task result, to [callback].
 */
class PushReadyCallback(
    val callback: (Any?) -> Unit,
) : PushModuleReadyListener, OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        callback(result)
    }

    override fun ready(mi: ModuleInterface) {
        PushModules.notifyReady(this, mi)
    }

    override fun ready(pmi: PushModuleInterface) {
        callback(pmi)
    }
}
