package app.webchannel

/** A message for the web content: the channel that it is posted on and its payload. */
data class WebMessage(val channel: String, val payload: Any?) {
    companion object {
        /** The user-type selector: the business profile picked. */
        val ChannelA = WebMessage("user-type-selected-business", null)

        /** The user-type selector: the personal profile picked. */
        val ChannelB = WebMessage("user-type-selected-personal", null)

        /** The user-type selector: a change of user asked. */
        val ChannelC = WebMessage("change-user", null)
    }
}
