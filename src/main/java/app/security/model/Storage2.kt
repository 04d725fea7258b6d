/*
 * Describes a storage capacity as a number. The unit is the same in every instance, so only
 * capacityNumber can make two values differ in equality or in hash.
 */
package app.security.model

class Storage(
    val capacityNumber: Double
) {
    val capacityUnit = ""

    override fun equals(other: Any?) = this === other || (
            other is Storage && capacityNumber.compareTo(other.capacityNumber) == 0 &&
                    capacityUnit == other.capacityUnit
            )

    override fun hashCode() =
        capacityNumber.hashCode() * 31 +
                capacityUnit.hashCode()

    override fun toString() = "" +
            "Storage(capacityNumber=$capacityNumber, " +
            "capacityUnit=$capacityUnit)"
}
