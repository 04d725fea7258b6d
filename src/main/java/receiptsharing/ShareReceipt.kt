package receiptsharing

/** A receipt the page asks to share: its [receipt] image (Base64 PNG) and the [label] it is saved under. */
data class ShareReceipt(val label: String, val receipt: String)
