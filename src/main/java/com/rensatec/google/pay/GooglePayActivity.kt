package com.rensatec.google.pay

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.rensatec.google.pay.utils.lastFourDigits

/**
 * Runs one Google Pay request that needs its screen (creating a wallet or adding a card, as the
 * request code extra says) and finishes with Google Pay's result code.
 */
class GooglePayActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val client = TapAndPay.getClient(this)
        try {
            if (intent.getStringExtra(GoogleTapAndPay.KEY_REQUEST_CODE) == "REQUEST_CREATE_WALLET") {
                client.createWallet(this, GoogleTapAndPay.REQUEST_CREATE_WALLET)
            } else {
                val pan = intent.getStringExtra(GoogleTapAndPay.KEY_PAN).orEmpty()
                val request = PushTokenizeRequest.Builder()
                    .setOpaquePaymentCard(intent.getStringExtra(GoogleTapAndPay.KEY_OPC).orEmpty().toByteArray())
                    .setNetwork(intent.getIntExtra(GoogleTapAndPay.KEY_CARD_NETWORK, 0))
                    .setTokenServiceProvider(intent.getIntExtra(GoogleTapAndPay.KEY_TSP, 0))
                    .setDisplayName(intent.getStringExtra(GoogleTapAndPay.KEY_ALIAS).orEmpty())
                    .setLastDigits(pan.lastFourDigits())
                    .build()
                client.pushTokenize(this, request, GoogleTapAndPay.REQUEST_CODE_PUSH_TOKENIZE)
            }
        } catch (e: ActivityNotFoundException) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    @Deprecated("Google Pay answers through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode, data)
        finish()
    }
}
