package channels

import channel.ChannelKey

/** The channels of the login screen itself: [mainChannel] carries the screen's intents to its view model. */
object CoreChannels {
    val mainChannel = ChannelKey<Any?>("login-main-channel")
}
