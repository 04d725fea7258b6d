/*
 * Describes a device type whose id is fixed, so every instance equals every other and shares one
 * hash.
 */
package app.security.model

class DeviceType {
    val id = "MOBILE"

    override fun equals(other: Any?) = this === other || (
            other is DeviceType && id == other.id
            )

    override fun hashCode() =
        id.hashCode()

    override fun toString() = "" +
            "DeviceType(id=$id)"
}
