/*
 * Builds sets that keep insertion order. minus copies the receiver but leaves out one element
 * equal to the given one, and setOf returns an empty set, a singleton or a LinkedHashSet depending
 * on how many arguments it gets.
 */
package kotlin.collections

import java.util.Collections

fun <T> Set<T>.minus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(this.size))
    var removed = false
    for (item in this) {
        // Only the first equal element is left out
        if (!removed and (item == element)) {
            removed = true
        } else {
            result.add(item)
        }
    }
    return result
}

fun setOf(vararg elements: Any?): Set<Any?> {
    val length = elements.size
    return if (length != 0) {
        if (length != 1) {
            // Repeats collapse and keep their first position, so setOf(a, b, a) yields [a, b].
            LinkedHashSet<Any?>(mapCapacity(elements.size))
                .apply {
                    for (element in elements) {
                        this.add(element)
                    }
                }
        } else {
            Collections.singleton(elements[0])
        }
    } else {
        EmptySet
    }
}
