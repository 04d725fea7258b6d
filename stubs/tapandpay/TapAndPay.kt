package com.google.android.gms.tapandpay

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.google.android.gms.tapandpay.issuer.ViewTokenRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for Google Pay's issuer API (play-services-tapandpay), which the registry does not
 * serve. It answers unpaid: this device has no Google Pay wallet, so every wallet call fails with
 * the no-active-wallet status, no card is tokenized, and creating a wallet or pushing a card asks
 * for Google Pay's own screen, which is not installed here.
 */
object TapAndPay {
    const val CARD_NETWORK_AMEX = 1
    const val CARD_NETWORK_MASTERCARD = 3
    const val CARD_NETWORK_VISA = 4
    const val TOKEN_PROVIDER_AMEX = 2
    const val TOKEN_PROVIDER_MASTERCARD = 3
    const val TOKEN_PROVIDER_VISA = 4

    @JvmStatic
    fun getClient(context: Context) = TapAndPayClient(context.applicationContext)
}

class TapAndPayClient internal constructor(private val context: Context) {
    private fun <T> noWallet(): Task<T> = Tasks.forException(ApiException(Status(NO_ACTIVE_WALLET, "No active wallet")))

    val activeWalletId: Task<String> get() = noWallet()

    val stableHardwareId: Task<String>
        get() = Tasks.forResult(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")

    fun listTokens(): Task<List<TokenInfo>> = noWallet()

    fun isTokenized(request: IsTokenizedRequest): Task<Boolean> = noWallet()

    fun viewToken(request: ViewTokenRequest): Task<PendingIntent> = noWallet()

    /** Asks Google Pay's screen to create a wallet; its answer comes to [activity]'s onActivityResult. */
    fun createWallet(activity: Activity, requestCode: Int) =
        activity.startActivityForResult(Intent(ACTION_CREATE_WALLET), requestCode)

    /** Asks Google Pay's screen to add the card; its answer comes to [activity]'s onActivityResult. */
    fun pushTokenize(activity: Activity, request: PushTokenizeRequest, requestCode: Int) =
        activity.startActivityForResult(Intent(ACTION_PUSH_TOKENIZE).putExtra("lastDigits", request.lastDigits), requestCode)

    companion object {
        const val NO_ACTIVE_WALLET = 15002
        private const val ACTION_CREATE_WALLET = "com.google.android.gms.tapandpay.CREATE_WALLET"
        private const val ACTION_PUSH_TOKENIZE = "com.google.android.gms.tapandpay.PUSH_TOKENIZE"
    }
}
