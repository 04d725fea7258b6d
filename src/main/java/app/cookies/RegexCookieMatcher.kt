/*
 * Matches a cookie when the regex matches its whole name; the cookie value is ignored.
 */
package app.cookies

class RegexCookieMatcher(private val regex: Regex) :
    CookieMatcher {
    override fun matches(cookie: Pair<String, String>) =
        regex.matches(cookie.first)
}
