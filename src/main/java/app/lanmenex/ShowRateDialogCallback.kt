package app.lanmenex

import androidx.fragment.app.FragmentActivity
import channel.ChannelReactions

/**
 * Callback that is used by the [LanmeNexReaction]. It is responsible only to show the Rate dialog
 * @param reaction Instance of [LanmeNexReaction]
 *
 */
class ShowRateDialogCallback(private val reaction: LanmeNexReaction) : ChannelReactions.Reaction<Any?, Any?> {
    override fun onReaction(source: Any?, data: Any?) {
        (source!! as LanmeNexHolder).also {
            // The dialog stops appearing once the neutral button has been pressed three times; a
            // non-FragmentActivity host never shows it.
            if (reaction.activity is FragmentActivity && it.lanmeNexDataSource.neverTimesClicked < 3) {
                LanmeNexDialogFragment(it.lanmeNexDataSource).show(
                    (reaction.activity as FragmentActivity).supportFragmentManager,
                    "rate-your-app-component"
                )
            }
        }
    }
}
