/*
 * Stands in for EnumEntriesList when serialized: only the enum class is written, and reading
 * rebuilds the list from that class's constants.
 */
package enumentries

import java.io.Serializable

internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<out E>) : Serializable {
    private val enumClass = entries::class.java.componentType!! as Class<E>
    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    companion object {
        private const val serialVersionUID = 0L
    }
}
