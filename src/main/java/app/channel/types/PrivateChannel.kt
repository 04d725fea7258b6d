package app.channel.types

import channel.ChannelKey

/**
 * A channel that only its page reaches (a page's own actions and answers): it takes messages
 * before the page has started, and is removed with the page.
 */
class PrivateChannel<T>(name: String, i: Int) : ChannelKey<T>(name, i) {
    var isPrivate = false
    var isShared = true
}
