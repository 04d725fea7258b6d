/*
 * Describes a service by a type tag and a version; the base constructor accepts only VersionTwo,
 * while the abstract version property is typed as any ServiceVersion.
 */
package app.request

sealed class ServiceType(version: ServiceVersion.VersionTwo ) {

    /**
     * Narrows version to VersionTwo, a singleton, and fixes the type tag, so any two
     * AsoServiceType instances compare equal and hash alike.
     */
    class AsoServiceType(override val version: ServiceVersion.VersionTwo) : ServiceType(version) {
        val type = "aso"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is AsoServiceType) return false

            if (type != other.type) return false
            if (version != other.version) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type.hashCode()
            result = 31 * result + version.hashCode()
            return result
        }

        override fun toString(): String {
            return "AsoServiceType(type=$type, version=$version)"
        }
    }

    abstract val version: ServiceVersion
}
