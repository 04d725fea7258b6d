/*
 * Turns an incoming Intent into one DeeplinkResult by checking the referring app, then the extras
 * bundle, then the data URI, and taking the first condition that matches. Order matters: an
 * earlier branch hides every later one. A matched branch whose data cannot be extracted returns
 * null instead of falling through. An intent that matches no branch is passed on whole as
 * DynamicLink.
 */
package app.deeplink4

import android.content.Intent
import android.os.Build
import app.util4.bundleToHashMap
import com.rensatec.glomohybrid.base.deeplink.model.QRPayload
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import app.deeplink3.DeepLinkUtils
import process.LoggerDefinition

/**
 * Classifies the link that opened the app. Returns null when a recognised link carries no usable data.
 */
internal fun Intent.resolve(
    config: DeeplinkConfig,
    referringApp: String?,
): DeeplinkResult? {
    return when {

        // Checked before any extras, so an intent from this referrer becomes GoogleWallet even
        // when it also carries notification keys.
        referringApp != null && referringApp == "com.google.android.gms" -> {
            DeeplinkResult.GoogleWallet(DeepLinkModel("paymentsThirdPartyWalletVerification","paymentsThirdPartyWalletVerification"))
        }

        // If the key is present but getParcelableExtra returns null, let is skipped and the whole
        // function returns null.
        extras?.containsKey("salesforce_deeplink_key") == true -> {
            getParcelableExtra<DeepLinkModel>("salesforce_deeplink_key")
                ?.let(DeeplinkResult::SalesforceNotification)
        }

        extras?.containsKey("universal_key") == true -> {
            getParcelableExtra<DeepLinkModel>("universal_key")
                ?.let(DeeplinkResult::UniversalNotification)
        }

        // Either the configured notification key or a true needNavigate flag sends the whole
        // extras bundle on as a map.
        extras?.containsKey(config.notificationDeepLink) == true || extras?.getBoolean("needNavigate") == true ->{
            val payloadMap = bundleToHashMap(extras)
            DeeplinkResult.NoCommercialDeepLink(payloadMap)
        }

        extras?.containsKey("operational_key") == true -> {
            getParcelableExtra<DeepLinkModel>("operational_key")
                ?.let(DeeplinkResult::OperationalNotification)
        }

        // Host and query are joined with '&', braces and quotes are stripped, and the result is
        // split on '&'. Element 0 is the host and is dropped. Example: host pay with query a=1&b=2
        // gives [pay, a=1, b=2], so the arguments are [a=1, b=2]. With no query the argument list
        // is empty.
        data?.host != null &&
            data?.authority == config.modoHost -> {
            data
                ?.host
                ?.let { host -> data?.query?.let { query -> "$host&$query" } ?: host }
                ?.replace("[{}\"]".toRegex(), "")
                ?.split("&")
                ?.let { params ->
                    params[0].split("=")
                    DeeplinkResult.Deeplink(
                        DeepLinkModel("opperativeType", "qr_payment", params.subList(1, params.size)),
                    )
                }
        }

        data?.host.equals("other_banks", ignoreCase = true) -> {
            // Builds a name-to-value map from the query. Names whose getQueryParameter returns
            // null are skipped, and a repeated name keeps its first value.
            data?.let { uri ->
                val arguments = uri.queryParameterNames.mapNotNull { name ->
                    uri.getQueryParameter(name)?.let { value -> name to value }
                }.toMap()
                DeeplinkResult.OtherBanks(arguments = arguments)
            }
        }

        scheme == config.scheme &&
            data?.host != null -> {
            data
                ?.host
                ?.let { host -> data?.query?.let { query -> "$host&$query" } ?: host }
                ?.let { deeplink ->
                    val parsed = DeepLinkUtils.parseDeepLink(deeplink, "=")

                    // Reads the extra payload attached to the intent. If the value is not a map,
                    // the cast yields null and the parsed link is used unchanged.
                    val intentPayload: Map<String, String>? =
                        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            LoggerDefinition.getSerializableExtraCompat(this)
                        } else {
                            @Suppress("DEPRECATION")
                            getSerializableExtra("push_deeplink_data_key")
                        }) as? Map<String, String>

                    // Map plus lets a payload entry replace a parsed localArgs entry with the same
                    // key.
                    val enriched = intentPayload?.let { payload ->
                        parsed.copy(localArgs = (parsed.localArgs ?: emptyMap()) + payload)
                    } ?: parsed

                    DeeplinkResult.Deeplink(deeplink = enriched)
                }
        }

        data
            ?.path
            ?.takeIf { path -> path.contains(config.qrConfig.path) } != null &&
            (data?.fragment?.isNotBlank() == true || data?.query?.isNotBlank() == true) -> {
            val fragment = data?.fragment
            val query = data?.query
            val qrUrl = config.qrConfig.url

            when {
                // Query wins over fragment when both are non-blank. With qrUrl U and query id=5,
                // the payload is U#id=5.
                query?.isNotBlank() == true -> {
                    DeeplinkResult.QRLink(
                        payload = QRPayload("$qrUrl#$query"),
                    )
                }

                fragment?.isNotBlank() == true -> {
                    DeeplinkResult.QRLink(
                        payload = QRPayload("$qrUrl#$fragment"),
                    )
                }

                else -> null
            }
        }

        scheme == config.googleAssistantConfig.scheme &&
            data != null &&
            data?.path?.isNotBlank() == true -> {
            val path = data?.path
            val query = data?.query
            // Shadows the Intent's own scheme inside this branch; the branch condition makes the
            // two equal.
            val scheme = config.googleAssistantConfig.scheme
            val deepLinkAssist = config.googleAssistantConfig.url

            when {
                // Rebuilds the assistant URL from the configured scheme and url plus the path.
                // Without a query, the URL ends in a bare question mark.
                path?.isNotBlank() == true && query?.isNotBlank() == true -> {
                    DeeplinkResult.GoogleAssistantLink(
                        deeplink = DeepLinkUtils.parseAssistantLink("$scheme://$deepLinkAssist$path?$query"),
                    )
                }

                path?.isNotBlank() == true -> {
                    DeeplinkResult.GoogleAssistantLink(
                        deeplink = DeepLinkUtils.parseAssistantLink("$scheme://$deepLinkAssist$path?"),
                    )
                }

                else -> null
            }
        }

        else -> DeeplinkResult.DynamicLink(this)
    }
}
