package app.deeplink3

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rensatec.glomohybrid.base.models.DeepLinkModel

/**
 * Reads the app's deep links, written as "key=action&arg&arg...": the first "&" piece names the
 * key and the action, the pieces after it are the arguments.
 */
object DeepLinkUtils {

    /**
     * "home=accounts&a=1" gives key "home", action "accounts" and args ["a=1"]; a first piece
     * without [separator] is both key and action.
     */
    @JvmStatic
    fun parseDeepLink(deepLink: String, separator: String): DeepLinkModel {
        val parts = deepLink.split("&")
        val first = parts[0]
        val key = first.substringBefore(separator, first)
        val action = first.substringAfter(separator, first)
        return DeepLinkModel(key, action, parts.subList(1, parts.size).filter { it.isNotEmpty() })
    }

    /** The "extra=..." piece of a deep link's arguments, if it has one. */
    @JvmStatic
    fun extractExtra(deepLink: String): String? =
        deepLink.split("&").drop(1).firstOrNull { it.startsWith("extra=") }

    /**
     * A Google Assistant link "scheme://host/path?a=1&b=2": the action is the path's last segment
     * and the query's parameters are the arguments, under the key "googleAssistant".
     */
    @JvmStatic
    fun parseAssistantLink(link: String): DeepLinkModel {
        val uri = Uri.parse(link)
        val args = uri.query?.split("&")?.filter { it.isNotEmpty() }.orEmpty()
        return DeepLinkModel("googleAssistant", uri.lastPathSegment.orEmpty(), args)
    }

    /**
     * A link that sends the web app to a page: its first argument is the page's address, as
     * "link=<url>".
     */
    @JvmStatic
    fun isWebAppRedirect(deepLink: DeepLinkModel): Boolean =
        deepLink.args.firstOrNull()?.startsWith("link=") == true

    /**
     * A link for the enterprise app (Gema): the push handler builds one under the key "gema", with
     * the notification's redirect JSON kept under "redirectTo_key".
     */
    @JvmStatic
    fun isGemaLink(deepLink: DeepLinkModel): Boolean = deepLink.key == GEMA_KEY

    /** The redirect that a Gema link carries, read from its JSON; none gives an empty map. */
    @JvmStatic
    fun parseRedirectArgs(deepLink: DeepLinkModel): Map<String, Any?> {
        val json = deepLink.localArgs?.get(REDIRECT_KEY) ?: return emptyMap()
        return runCatching {
            Gson().fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type)
        }.getOrNull().orEmpty()
    }

    private const val GEMA_KEY = "gema"
    private const val REDIRECT_KEY = "redirectTo_key"
}
