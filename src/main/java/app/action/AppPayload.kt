/*
 * Carries a package name and a market-fallback flag, optionally read from a map.
 */
package app.action

data class AppPayload(val packageName: String, val marketFallback: Boolean) {
    /**
     * Throws if either key is missing or holds the wrong type, because both casts are unchecked.
     */
    constructor(map: Map<String, Any?>) : this(
        packageName = map["packageName"] as String,
        marketFallback = map["marketFallback"] as Boolean,
    )
}
