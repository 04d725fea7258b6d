// Stand-in for the AppsFlyer attribution SDK (com.appsflyer:af-android-sdk), an ad and analytics
// service that is not rebuilt here. It keeps on the device what the app hands it (the started flag,
// customer id, custom domains, additional data and the logged events, in order) and sends nothing.
package com.appsflyer

import android.content.Context
import java.util.UUID

/** The attribution callbacks that the app registers at init. */
interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(data: MutableMap<String, Any>?)
    fun onConversionDataFail(error: String?)
    fun onAppOpenAttribution(data: MutableMap<String, String>?)
    fun onAttributionFailure(error: String?)
}

class AppsFlyerLib private constructor() {
    /** One logged event: its name and values as the app gave them. */
    data class Event(val name: String, val values: Map<String, Any?>?)

    var devKey: String? = null
        private set
    var conversionListener: AppsFlyerConversionListener? = null
        private set
    var collectImei = true
        private set
    var started = false
        private set
    var customerUserId: String? = null
        private set
    var oneLinkCustomDomains: List<String> = emptyList()
        private set
    var appInviteOneLinkId: String? = null
        private set
    val additionalData = HashMap<String, Any?>()
    val events = ArrayList<Event>()
    private var uid: String? = null

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        conversionListener = listener
        return this
    }

    fun setCollectIMEI(collect: Boolean): AppsFlyerLib {
        collectImei = collect
        return this
    }

    fun start(context: Context) {
        started = true
    }

    fun setOneLinkCustomDomain(vararg domains: String) {
        oneLinkCustomDomains = domains.toList()
    }

    fun setAppInviteOneLink(oneLinkId: String) {
        appInviteOneLinkId = oneLinkId
    }

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    fun setAdditionalData(data: Map<String, Any?>?) {
        additionalData.clear()
        data?.let { additionalData.putAll(it) }
    }

    /** The id of this install, made on first use. */
    fun getAppsFlyerUID(context: Context): String =
        uid ?: "${System.currentTimeMillis()}-${UUID.randomUUID().mostSignificantBits.toULong()}".also { uid = it }

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any?>?) {
        events.add(Event(eventName, eventValues?.toMap()))
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
