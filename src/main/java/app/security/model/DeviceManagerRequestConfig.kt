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
            other is DeviceManagerRequestConfig && urlHost == other.urlHost && urlPath == other.urlPath &&
                    headers == other.headers && method == other.method
            )

    override fun hashCode(): Int =
        java.util.Objects.hash(urlHost, urlPath, headers, method)

    override fun toString() = "" +
            "DeviceManagerRequestConfig(urlHost=$urlHost, urlPath=$urlPath, " +
            "headers=$headers, method=$method)"
}
