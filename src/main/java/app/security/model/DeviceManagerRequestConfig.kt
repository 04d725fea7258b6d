package app.security.model

class DeviceManagerRequestConfig {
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
