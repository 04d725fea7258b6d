// Stand-in for the AppsFlyer SDK's invite links (com.appsflyer.share): the link is put together on
// the device from the one-link id, the brand or custom domain and the parameters; nothing is
// shortened by a server.
package com.appsflyer.share

import android.content.Context
import android.net.Uri
import com.appsflyer.AppsFlyerLib

class LinkGenerator {
    interface ResponseListener {
        fun onResponse(link: String?)
        fun onResponseError(error: String?)
    }

    private val parameters = LinkedHashMap<String, String>()
    private var brandDomain: String? = null

    fun setReferrerName(name: String) = apply { parameters["af_referrer_name"] = name }
    fun setChannel(channel: String) = apply { parameters["af_channel"] = channel }
    fun setCampaign(campaign: String) = apply { parameters["c"] = campaign }
    fun setReferrerCustomerId(id: String) = apply { parameters["af_referrer_customer_id"] = id }
    fun addParameter(key: String, value: String) = apply { parameters[key] = value }
    fun setBrandDomain(domain: String) = apply { brandDomain = domain }

    /** Answers the link, or an error when no one-link id was set for app invites. */
    fun generateLink(context: Context, listener: ResponseListener) {
        val id = AppsFlyerLib.getInstance().appInviteOneLinkId
        if (id.isNullOrEmpty()) {
            listener.onResponseError("No one-link id set for app invites")
            return
        }
        val domain = brandDomain ?: AppsFlyerLib.getInstance().oneLinkCustomDomains.firstOrNull() ?: "app.onelink.me"
        val uri = Uri.Builder().scheme("https").authority(domain).appendPath(id)
            .appendQueryParameter("pid", "af_app_invites")
        parameters.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
        listener.onResponse(uri.build().toString())
    }
}

object ShareInviteHelper {
    @JvmStatic
    fun generateInviteUrl(context: Context): LinkGenerator = LinkGenerator()
}
