package app.delegate

import android.os.Bundle
import alravel.ReceiptAction
import channel.ChannelKey

class ReactionMapper(
    val kind: Int,
) : ChannelKey.Marker<Any?>,
    ChannelKey.BundleParser<Any?> {
    override fun parse(bundle: Bundle): Any? =
        when (kind) {
            6 -> bundle.getString("transactionId")
            7 -> {
                // Every value of the bundle is expected to be a string
                val map = LinkedHashMap<String, String>()
                for (key in bundle.keySet()) {
                    map[key] = bundle.get(key) as String
                }
                map.toMap()
            }
            else -> {
                // A missing "id" reads as "" and gives EmptyAction, and any absent field inside an
                // action defaults to "".
                when (bundle.getString("id", "")) {
                    "monthlyStatement" ->
                        ReceiptAction.PathAction(
                            id = bundle.getString("id", ""),
                            path = bundle.getString("path", ""),
                        )
                    "shareReceipt" ->
                        ReceiptAction.ContentAction(
                            id = bundle.getString("id", ""),
                            content = bundle.getString("receipt", ""),
                        )
                    "pdfDownloadAndShow" ->
                        ReceiptAction.DownloadAction(
                            id = bundle.getString("id", ""),
                            path = bundle.getString("path", ""),
                        )
                    "termsAndConditions" ->
                        ReceiptAction.NamedAction(
                            id = bundle.getString("id", ""),
                            name = bundle.getString("name", ""),
                        )
                    else ->
                        ReceiptAction.EmptyAction()
                }
            }
        }

}
