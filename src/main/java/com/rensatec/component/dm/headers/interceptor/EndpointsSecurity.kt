/*
 * Reads one security entry from a config map and uses regex lists to decide two things: whether a
 * request URI may carry the token, and whether a response URI may update it. A check applies only
 * when its list exists. Patterns must match the whole path or host.
 */
package com.rensatec.component.dm.headers.interceptor

import android.net.Uri
import androidx.annotation.Keep

@Keep
class EndpointsSecurity(map: Map<String, Any?>) {

    /**
     * withDefault makes getValue yield null, not throw, for missing keys.
     */
    @Suppress("UNCHECKED_CAST")
    private val defaultMap: Map<String, Any?> = map.withDefault { null }

    internal val id: String? get() = defaultMap.getValue("id") as String?

    internal val type: String? get() = defaultMap.getValue("type") as String?
    private val endpointsWhitelist: List<String>? get() = defaultMap.getValue("endpointsWhitelist") as List<String>?
    private val domainsWhitelist: List<String>? get() = defaultMap.getValue("domainsWhitelist") as List<String>?
    private val domainsBlacklist: List<String>? get() = defaultMap.getValue("domainsBlacklist") as List<String>?

    fun isAllowedSetupToken(destiny: Uri): Boolean {
        endpointsWhitelist?.run {
            // For example, a whitelist of "/api/.*" lets /api/users through but blocks /login,
            // since matches needs the full path.
            if (none { pattern -> Regex(pattern).matches(destiny.path.toString()) }) {
                return false
            }
        }

        domainsWhitelist?.run {
            if (none { pattern -> Regex(pattern).matches(destiny.host.toString()) }) {
                return false
            }
        }

        domainsBlacklist?.run {
            if (any { pattern -> Regex(pattern).matches(destiny.host.toString()) }) {
                return false
            }
        }

        return true
    }

    /**
     * Unlike isAllowedSetupToken, this check skips the endpoint list and tests only the host.
     */
    fun isAllowedUpdateToken(origin: Uri): Boolean {

        domainsWhitelist?.run {
            if (none { pattern -> Regex(pattern).matches(origin.host.toString()) }) {
                return false
            }
        }

        domainsBlacklist?.run {
            if (any { pattern -> Regex(pattern).matches(origin.host.toString()) }) {
                return false
            }
        }

        return true
    }
}
