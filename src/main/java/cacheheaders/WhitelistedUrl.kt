/*
 * Pairs a storage key with a regex that matches request URLs.
 */
package cacheheaders

class WhitelistedUrl(val key: String, val regex: Regex)
