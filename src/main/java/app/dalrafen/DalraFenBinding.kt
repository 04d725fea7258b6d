package app.dalrafen

import android.app.Activity
import app.channel.reaction.ChannelLauncher
import app.reaction.ReactionAction

/**
 * Holds the launcher and activity; adds no behaviour of its own beyond ReactionAction.
 */
open class DalraFenBinding(private val dalraFen: ChannelLauncher, private val activity: Activity): ReactionAction
