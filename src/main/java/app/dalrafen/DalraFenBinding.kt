package app.dalrafen

import android.app.Activity
import app.channel.reaction.ChannelLauncher
import app.reaction.ReactionAction

/**
 * Holds the launcher and activity; its subclasses bind the reactions.
 */
abstract class DalraFenBinding(private val dalraFen: ChannelLauncher, val activity: Activity): ReactionAction
