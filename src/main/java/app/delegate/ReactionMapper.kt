/*
 * Depending on kind, this class turns a page's bundle into a value and, as a filter, decides which
 * values pass. Kind 6 reads a transaction id, kind 7 copies every bundle entry into a string map,
 * and any other kind turns the "id" entry into one of the ReceiptAction variants. For filtering,
 * kinds 2 and 3 accept particular BiometricState values, kind 4 checks the OS level, and other
 * kinds accept content actions.
 */
package app.delegate

import android.os.Build
import android.os.Bundle
import app.biometric.BiometricState
import app.reaction.Reaction
import alravel.ReceiptAction
import channel.ChannelKey

class ReactionMapper(
    val kind: Int,
) : ChannelKey.Marker<Any?>,
    ChannelKey.BundleParser<Any?>,
    Reaction.Filter {
    override fun parse(bundle: Bundle): Any? =
        when (kind) {
            6 -> bundle.getString("transactionId")
            7 -> {
                // Every value of the bundle is expected to be a string
                val map = LinkedHashMap<String, String>()
                for (key in bundle.keySet()) {
                    // Any entry that is null or not a String makes this cast throw.
                    map[key] = bundle.get(key) as String
                }
                map.toMap()
            }
            else -> {
                // A missing id reads as "" and yields EmptyAction. Missing detail keys become "",
                // so "shareReceipt" without "receipt" gives empty content.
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

    override fun test(value: Any?): Boolean =
        when (kind) {
            2 -> {
                value is BiometricState.ExpiredPassword
            }
            3 -> {
                value is BiometricState.FriendlyFraud
            }
            4 -> {
                // This cast throws for a non-String value. Otherwise the result depends only on
                // the device: true on API level 25 and above.
                value as String?
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
            }
            else -> {
                // With the default parse, only an id of "shareReceipt" yields a ContentAction, so
                // only shared receipts pass here.
                value is ReceiptAction.ContentAction
            }
        }
}
