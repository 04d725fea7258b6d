package app.cdp

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.cdp.CdpModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.cdp.CdpModuleReadyListener

object CdpModuleUtils {

    /**
     * Notifica al listener que el módulo CDP está listo.
     */
    fun notifyReady(listener: CdpModuleReadyListener, module: ModuleInterface) {
        // This cast throws ClassCastException if the module does not implement CdpModuleInterface.
        listener.ready(module as CdpModuleInterface)
    }
}
