package app.dispatch

import app.channel.Channel2
import app.permission.Permission
import app.reaction.Reaction

/** A reaction and its message that wait for a permission answer; [blockers] are those denied. */
class PendingReaction(
    @JvmField val reaction: Reaction,
    @JvmField val message: Channel2<*>,
    @JvmField val blockers: List<Permission>,
)
