package com.meltatec.client.android.sdk

import android.app.Activity
import android.app.Application
import com.meltatec.client.android.sdk.contract.ExtendedOptions

/**
 * Stand-in for the MeltaTec fraud-detection SDK's client, which collects how the user handles the
 * app and reports it to MeltaTec's servers under the customer's session. Here it keeps on the
 * device what the app hands it (the collection URL, customer id, customer session id, options and
 * the current context) and sends nothing. As the SDK, it must be started before a session or a
 * context can change.
 */
object MeltaTecClient {
    var wupUrl: String? = null
        private set
    var customerId: String? = null
        private set
    var customerSessionId: String? = null
        private set
    var options: ExtendedOptions? = null
        private set
    var contextName: String? = null
        private set

    fun start(
        wupUrl: String,
        customerId: String,
        application: Application,
        customerSessionId: String,
        options: ExtendedOptions,
        activity: Activity?,
    ) {
        this.wupUrl = wupUrl
        this.customerId = customerId
        this.customerSessionId = customerSessionId
        this.options = options
        contextName = null
    }

    fun updateCustomerSessionID(customerSessionId: String) {
        checkStarted()
        this.customerSessionId = customerSessionId
    }

    fun startNewSession(customerSessionId: String) {
        checkStarted()
        this.customerSessionId = customerSessionId
        contextName = null
    }

    fun changeContext(contextName: String) {
        checkStarted()
        this.contextName = contextName
    }

    private fun checkStarted() = check(wupUrl != null) { "MeltaTecClient is not started" }
}
