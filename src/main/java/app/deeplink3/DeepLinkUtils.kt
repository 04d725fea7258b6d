package app.deeplink3

import android.net.Uri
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
}
