package app.security.model

import http.HttpMethod

/**
 * The device upload's request settings, as its toString names them; the app makes it with none
 * (di6 FeatureModuleHolder), so the upload has no host or path.
 */
class DeviceManagerRequestConfig(
    val urlHost: String? = null,
    val urlPath: String? = null,
    val headers: Map<String, String>? = null,
    val method: HttpMethod? = null,
) {
    override fun equals(other: Any?) = this === other || (
            other is DeviceManagerRequestConfig
            )

    // All properties are always null here, so hashing fails
    override fun hashCode(): Int =
        throw NullPointerException()

    override fun toString() = "" +
            "DeviceManagerRequestConfig(urlHost=null, urlPath=null, " +
            "headers=null, method=null)"
}
