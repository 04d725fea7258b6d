package app.reaction

import android.app.Activity
import channel.ChannelKey

/**
 * A page's reaction to the messages of one channel: it hands a message's payload to the component
 * [componentId] (and, where [requiresActivity], to the page's activity), if its [filter] lets the
 * payload through. With [permissions] the page asks for them first; with [delay] (milliseconds)
 * the message arrives that much later; with [closesChannel] the channel is closed once it ran.
 */
class Reaction(@JvmField val channel: ChannelKey<*>) {

    /** Runs with the page's activity, the component and the payload. */
    fun interface Handler {
        fun onReaction(activity: Activity?, component: Any?, data: Any?)
    }

    /** Runs with the component and the payload. */
    fun interface Action {
        fun execute(component: Any?, data: Any?)
    }

    /** Lets a payload through to the reaction. */
    fun interface Filter {
        fun test(data: Any?): Boolean
    }

    @JvmField
    var componentId: String = ""

    @JvmField
    var filter: Filter? = null

    @JvmField
    var requiresActivity = false

    lateinit var activityAction: Handler

    lateinit var action: Action

    @JvmField
    var closesChannel = false

    @JvmField
    var delay = 0L

    @JvmField
    var permissions: Array<String>? = null

    override fun toString() = "Reaction(channel=${channel.name}, componentId=$componentId)"
}
