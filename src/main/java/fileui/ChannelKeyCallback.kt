package fileui

import channel.ChannelReactions

/**
 * The file feature's callbacks: a reaction that gets the component it acts on and the message,
 * as a page's reaction handler.
 */
interface ChannelKeyCallback : ChannelReactions.Handler<Any?, Any?> {
    fun accept(reactionLauncher: Any?, value: Any?)

    override fun handle(c: Any?, p: Any?) = accept(c, p)
}
