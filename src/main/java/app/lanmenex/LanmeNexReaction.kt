/*
 * Registers a component holding the rate-dialog storage on the activity's channel launcher,
 * together with two reactions: a feedbackRateApp event from that component shows the rate dialog,
 * and a DISMISS on the private rate-dialog-fragment channel launches the market intent. The
 * storage is looked up first under this activity's hash, then globally.
 */
package app.lanmenex

import android.app.Activity
import app.cells.host.CacheRegistry
import app.channel.reaction.ChannelLauncher
import app.channels.EventChannels
import app.extension.ExtensionStarter
import app.storage5.NeverTimesClickedStorage
import app.web.reactions.IxleNiaController
import page.ReactionAction

class LanmeNexReaction(dalraFen: IxleNiaController, val activity: Activity) : ReactionAction {
    val dalraFen: ChannelLauncher = dalraFen
    override fun register() {
        val activityHash = dalraFen.activity.hashCode()
        // The cast throws if neither lookup finds a NeverTimesClickedStorage, because a null
        // result also fails the non-null cast.
        val lanmeNexDataSource = (CacheRegistry.findForHost(activityHash, "rate-your-app-datasource")
            ?: CacheRegistry.find("rate-your-app-datasource")) as NeverTimesClickedStorage

        dalraFen.run {
            addComponentById(LanmeNexHolder(lanmeNexDataSource), "rate-your-app-component")
            wrapChannel(EventChannels.feedbackRateApp.value)
                .sourceCid("rate-your-app-component")
                .ttl(0)
                .doReaction(ShowRateDialogCallback(this@LanmeNexReaction))
            // The rate button's action: dialog.ClickDispatcher sends DISMISS from "rate-dialog-fragment".
            createPrivateChannel("rate-dialog-fragment")
                .type(ExtensionStarter.DISMISS)
                .sourceCid("component-dm-actionlauncher")
                .ttl(0)
                .doReaction(OpenStoreCallback(this@LanmeNexReaction))
        }
    }
}
