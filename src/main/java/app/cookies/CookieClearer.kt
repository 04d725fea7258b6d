/*
 * Reads the cookies stored for the target's URL as name/value pairs, keeps those no criteria
 * matcher matches, and hands them, with a completion lambda, to removeAllCookies through a
 * CookieCallback.
 */
package app.cookies

import app.util.functional.Transformer
import app.webchannel.WebChannel
import cookies.CookieCallback
import cookies.CookieTarget

class CookieClearer(private val target: CookieTarget, private val listener: WebChannel?) :
    Transformer<CookieCriteria, Unit> {
        override fun transform(value: CookieCriteria) = clearCookies(value)

    fun clearCookies(criteria: CookieCriteria) {
        val cookieManager = target.cookieManager
        val domain = target.url
        val cookies = cookieManager.getCookie(domain)?.let {
            // Each "name=value" pair is split at its first "="; a pair with no "=" gets an empty
            // value, and values keep their leading space.
            if (it.isEmpty()) null else it.split(";").map { pair -> pair.split("=", limit = 2).let { split ->
                Pair(split[0].trim(), split.getOrElse(1) { "" })
            }}
        } ?: listOf()
        cookies
            .filter {
                // A pair survives only if no matcher matches it, so an empty criteria list keeps
                // every pair; for "a=1; sid=2" and a matcher for "sid", only ("a", "1") remains.
                criteria.criteria.none { matcher -> matcher.matches(it) }
            }.run {
                cookieManager.removeAllCookies(
                    CookieCallback(this, {
                        // Nothing is posted unless clearSession is set and listener is non-null.
                        if (criteria.clearSession) {
                            listener?.post("", "global_native_inactivity_timeout")
                        }
                    }, cookieManager, target)
                )
            }
    }
}
