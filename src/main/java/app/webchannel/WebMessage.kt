package app.webchannel

/** A message for the web content: the channel that it is posted on and its payload. */
data class WebMessage(val channel: String, val payload: Any?)
