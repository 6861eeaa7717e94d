/*
 * Orders values by their own compareTo. reversed returns the ReverseOrderComparator singleton
 * instead of building a wrapper.
 */
package app.util.ordering

object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseOrderComparator
    }
}
