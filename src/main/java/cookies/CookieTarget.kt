/*
 * Pairs a CookieManager with the URL that cookies are set for.
 */
package cookies

import android.webkit.CookieManager

class CookieTarget(
    val cookieManager: CookieManager,
    val url: String
)
