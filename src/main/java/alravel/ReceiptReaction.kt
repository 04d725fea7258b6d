package alravel

import android.os.Bundle
import channel.ChannelKey
import receiptsharing.ShareReceipt

/** Decodes a page's receipt operation: the "receipt" it sends, shared under [receiptName]. */
class ReceiptReaction(private val receiptName: String) : ChannelKey.BundleParser<Any?> {
    override fun parse(bundle: Bundle): Any? = ShareReceipt(receiptName, bundle.getString("receipt", ""))
}
