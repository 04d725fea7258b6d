package app.channel

import app.landing2.UserChannel
import user.UserProfileConfiguration

/** The landing analytics' channel of a user: one the app remembers is known, anyone else public. */
object UserChannelResolver {
    fun resolveChannel(user: UserProfileConfiguration): UserChannel =
        if (user.rememberedUser != null) UserChannel.PRIVATE else UserChannel.PUBLIC
}
