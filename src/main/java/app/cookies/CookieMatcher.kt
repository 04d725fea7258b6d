/*
 * Decides whether one cookie, given as a name/value pair, matches.
 */
package app.cookies

interface CookieMatcher {
    fun matches(cookie: Pair<String, String>): Boolean
}
