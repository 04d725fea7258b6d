/*
 * Untyped holder pairing an items list with a countries list, printable through toString.
 */
package torrinor.flow

data class AvailableTypesPayload(
    val items: ArrayList<*>,
    val countries: List<*>
) {
    override fun toString(): String =
        "AvailableTypesResponsePayload(items=$items, countries=$countries)"
}
