/*
 * Wraps the given enum constants array in an EnumEntriesList, holding the array directly.
 */
package enumentries

internal fun <E : Enum<E>> enumEntries(entries: Array<out E>): EnumEntries<E> = EnumEntriesList(entries)
