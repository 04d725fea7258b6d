package messaging

import webtarget.WebViewTarget

/** A plugin's way to post messages to the page on its own, outside an answer. */
class PostMessenger(val target: WebViewTarget)
