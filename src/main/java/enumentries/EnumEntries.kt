/*
 * A read-only list of an enum type's constants, implemented by EnumEntriesList.
 */
package enumentries

internal interface EnumEntries<E : Enum<E>> : List<E>
