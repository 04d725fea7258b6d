package com.google.android.gms.tapandpay.issuer

/**
 * Stand-in for the requests and token records of Google Pay's issuer API (see TapAndPay.kt).
 */
class IsTokenizedRequest private constructor(val identifier: String?, val network: Int, val tokenServiceProvider: Int) {
    class Builder {
        private var identifier: String? = null
        private var network = 0
        private var tokenServiceProvider = 0

        fun setIdentifier(value: String) = apply { identifier = value }
        fun setNetwork(value: Int) = apply { network = value }
        fun setTokenServiceProvider(value: Int) = apply { tokenServiceProvider = value }
        fun build() = IsTokenizedRequest(identifier, network, tokenServiceProvider)
    }
}

class ViewTokenRequest private constructor(val issuerTokenId: String?, val tokenServiceProvider: Int) {
    class Builder {
        private var issuerTokenId: String? = null
        private var tokenServiceProvider = 0

        fun setIssuerTokenId(value: String) = apply { issuerTokenId = value }
        fun setTokenServiceProvider(value: Int) = apply { tokenServiceProvider = value }
        fun build() = ViewTokenRequest(issuerTokenId, tokenServiceProvider)
    }
}

class PushTokenizeRequest private constructor(
    val opaquePaymentCard: ByteArray?,
    val network: Int,
    val tokenServiceProvider: Int,
    val displayName: String?,
    val lastDigits: String?,
) {
    class Builder {
        private var opaquePaymentCard: ByteArray? = null
        private var network = 0
        private var tokenServiceProvider = 0
        private var displayName: String? = null
        private var lastDigits: String? = null

        fun setOpaquePaymentCard(value: ByteArray) = apply { opaquePaymentCard = value }
        fun setNetwork(value: Int) = apply { network = value }
        fun setTokenServiceProvider(value: Int) = apply { tokenServiceProvider = value }
        fun setDisplayName(value: String) = apply { displayName = value }
        fun setLastDigits(value: String) = apply { lastDigits = value }
        fun build() = PushTokenizeRequest(opaquePaymentCard, network, tokenServiceProvider, displayName, lastDigits)
    }
}

/** A card of the wallet. */
class TokenInfo(
    val issuerTokenId: String,
    val fpanLastFour: String,
    val tokenState: Int,
    val tokenServiceProvider: Int,
    val isDefaultToken: Boolean,
)
