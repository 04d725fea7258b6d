package com.salesforce.marketingcloud.sfmcsdk.modules.push

import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.messages.region.RegionMessageManager
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener

/**
 * Stand-in for the Marketing Cloud SDK's push module (see SFMCSdk.kt): its push, geofence and
 * inbox managers.
 */
class PushModuleInterface(context: Context, config: MarketingCloudConfig?) : ModuleInterface {
    val inboxMessageManager = InboxMessageManager()
    val pushMessageManager = PushMessageManager(context, config, inboxMessageManager)
    val regionMessageManager = RegionMessageManager()
}

/** Takes the push module once the SDK has it ready. */
interface PushModuleReadyListener : ModuleReadyListener {
    fun ready(pmi: PushModuleInterface)
}
