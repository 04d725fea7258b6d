/*
 * Factory function returning a new BlockedUserScreenReaction on every invocation.
 */
package app.di5

import infoscreen.BlockedUserScreenReaction

object BlockedUserScreenReactionFactory : () -> BlockedUserScreenReaction {
    override fun invoke(): BlockedUserScreenReaction = BlockedUserScreenReaction()
}
