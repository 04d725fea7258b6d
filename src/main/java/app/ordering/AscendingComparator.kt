/*
 * Orders comparables by their natural order; reversing gives the descending singleton.
 */
package app.ordering

internal object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
