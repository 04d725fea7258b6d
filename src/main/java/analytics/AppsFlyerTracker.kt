/*
 * Puts the Tracker contract on top of the AppsFlyer SDK singleton. Creating the object initializes
 * the SDK with a ConversionListener and turns off IMEI collection. Every other method forwards to
 * AppsFlyerLib.getInstance(), so singleton settings such as the OneLink custom domain carry over
 * between calls. generateInviteUrl builds a link generator from an options map, then suspends
 * until the SDK callback resumes it with the URL or an AppsFlyerResponseException.
 */
package analytics

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.ShareInviteHelper
import com.rensatec.appsflyer.AppsFlyerResponseException
import conversion.ConversionListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AppsFlyerTracker(
    private val applicationContext: Application,
) : Tracker {

    /**
     * Runs at construction, so the SDK is initialized before any other method of this object
     * reaches the singleton.
     */
    init {
        AppsFlyerLib.getInstance()
            .init("YOUR_APPSFLYER_DEV_KEY", ConversionListener(0), applicationContext)
            .setCollectIMEI(false)
    }

    override fun setOneLinkCustomDomain(brandDomain: String) {
        AppsFlyerLib.getInstance().setOneLinkCustomDomain(brandDomain)
    }

    override suspend fun generateInviteUrl(options: Map<String, Any?>): String? {
        val instance = AppsFlyerLib.getInstance()
        // When the helper gives no generator, the function returns null before any option is
        // applied.
        val linkGenerator = ShareInviteHelper.generateInviteUrl(applicationContext) ?: return null

        // customBrandDomain and idConsoleCampaign change the SDK singleton and so last beyond this
        // call, while the remaining keys only configure this generator.
        options["customBrandDomain"]?.let {
            instance.setOneLinkCustomDomain(it.toString())
        }

        options["idConsoleCampaign"]?.let {
            instance.setAppInviteOneLink(it.toString())
        }

        options["referrerName"]?.let {
            linkGenerator.setReferrerName(it.toString())
        }

        options["channel"]?.let {
            linkGenerator.setChannel(it.toString())
        }

        options["campaign"]?.let {
            linkGenerator.setCampaign(it.toString())
        }

        val referrerCustomerId = options["referrerCustomerId"]
        // Null when the referrerCustomerId key is absent or maps to null, which triggers the UID
        // fallback below.
        val referrerCustomerIdSet = referrerCustomerId?.let {
            linkGenerator.setReferrerCustomerId(it.toString())
        }

        // Without an explicit referrer customer id the AppsFlyer UID is used
        if (referrerCustomerIdSet == null) {
            linkGenerator.setReferrerCustomerId(
                AppsFlyerLib.getInstance().getAppsFlyerUID(applicationContext),
            )
        }

        options["parameters"]?.let {
            // A non-map value throws ClassCastException here; keys and values are stringified, so
            // a null value is sent as "null".
            val parameters = it as Map<*, *>
            parameters.forEach { (key, value) ->
                linkGenerator.addParameter(key.toString(), value.toString())
            }
        }

        options["brandDomain"]?.let {
            linkGenerator.setBrandDomain(it.toString())
        }

        // The coroutine stays suspended until InviteLinkListener gets one of the SDK's two
        // callbacks.
        return suspendCoroutine { continuation ->
            linkGenerator.generateLink(applicationContext, InviteLinkListener(continuation))
        }
    }

    /**
     * Turns the SDK callback into a coroutine result: a response resumes with the link string,
     * which may be null, and an error resumes by throwing AppsFlyerResponseException with the
     * error text.
     */
    class InviteLinkListener(private val continuation: Continuation<String?>) : LinkGenerator.ResponseListener {
        override fun onResponse(s: String?) {
            continuation.resume(s)
        }

        override fun onResponseError(s: String?) {
            continuation.resumeWithException(AppsFlyerResponseException(s))
        }
    }

    override fun logEvent(eventName: String, metadata: Map<String, Any?>?) {
        AppsFlyerLib.getInstance().logEvent(
            applicationContext,
            eventName,
            metadata,
        )
    }

    override fun setAdditionalData(props: Map<String, Any?>) {
        AppsFlyerLib.getInstance().setAdditionalData(HashMap(props))
    }

    override fun setCustomerUserId(userId: String) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId)
    }

    override fun start() {
        AppsFlyerLib.getInstance().start(applicationContext)
    }
}
