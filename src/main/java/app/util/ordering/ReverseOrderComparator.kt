/*
 * Swaps the arguments to invert natural order. reversed returns NaturalOrderComparator, so
 * reversing twice gives back the original singleton.
 */
package app.util.ordering

object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator
    }
}
