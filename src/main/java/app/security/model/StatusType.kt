/*
 * Describes a status whose id is fixed, so every instance equals every other and shares one hash.
 */
package app.security.model

class StatusType {
    val id = "ACTIVE"

    override fun equals(other: Any?) = this === other || (
            other is StatusType && id == other.id
            )

    override fun hashCode() =
        id.hashCode()

    override fun toString() = "" +
            "StatusType(id=$id)"
}
