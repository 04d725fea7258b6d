package analytics2

import app.action2.KoinServiceHolder
import cookies.AnalyticsEvent
import user.AccountType

/** The user-type selector's analytics: each event with its action, section, app and user info, through the app's tracker. */
class UserTypeAnalytics(private val provider: KoinServiceHolder) {

    /** The user info payload of a profile, when a transformer is bound. */
    val userInfoPayloadTransformerLazy: Lazy<UserInfoPayloadTransformer?> = lazy { provider.getKoin().getOrNull() }

    fun track(event: AnalyticsEvent, action: String, section: String, appName: String, userInfo: String) {
        event.addParameter("action", action)
        event.addParameter("section", section)
        event.addParameter("appName", appName)
        event.addParameter("userInfo", userInfo)
        (provider.resolve<Any?>("component-dm-analytics") as AnalyticsTracker?)?.track(event)
    }
}

fun interface UserInfoPayloadTransformer {
    fun transform(accountType: AccountType): String
}
