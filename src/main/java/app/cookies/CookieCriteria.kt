/*
 * Holds the cookie matchers to apply and whether to clear the session.
 */
package app.cookies

class CookieCriteria(val criteria: List<CookieMatcher>, val clearSession: Boolean)
