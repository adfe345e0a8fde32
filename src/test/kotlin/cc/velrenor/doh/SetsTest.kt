/*
 * Calls setOf and minus of kotlin.collections.SetsKtKt by reflection and checks the set types and
 * element order they return.
 */
package cc.velrenor.doh

import org.junit.Assert.*
import org.junit.Test

/** kotlin/collections/SetsKt.kt, called through its own class. */
class SetsTest {
    private val sets = Class.forName("kotlin.collections.SetsKtKt")

    private fun setOf(vararg elements: Any?) = sets.getMethod("setOf", Array<Any?>::class.java).invoke(null, elements) as Set<*>

    @Test
    fun setOfAndMinus() {
        assertEquals(emptySet<Any>(), setOf())
        assertEquals("SingletonSet", setOf("a").javaClass.simpleName)
        // Duplicates are dropped and first-insertion order is kept: 3, 1, 3, 2 gives 3, 1, 2.
        assertEquals(listOf(3, 1, 2), setOf(3, 1, 3, 2).toList())
        val minus = sets.getMethod("minus", Set::class.java, Any::class.java)
        assertEquals(listOf(3, 2), (minus.invoke(null, setOf(3, 1, 2), 1) as Set<*>).toList())
    }
}
