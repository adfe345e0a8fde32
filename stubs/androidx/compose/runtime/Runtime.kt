// Stand-in for the Compose runtime: a composer that builds a tree of LayoutNodes, with no
// slot table and no partial recomposition. Only the members this app calls.
package androidx.compose.runtime

import androidx.compose.ui.node.LayoutNode

interface Composer

object `Composer$Companion` {
    val Empty = Any()
}

/** While [inserting], everything is new: all counts as changed and nothing is remembered. */
class ComposerImpl(
    val inserting: Boolean,
    private var locals: Map<CompositionLocal<*>, Any?>,
    val root: LayoutNode = LayoutNode(),
) : Composer {
    private val keys = ArrayList<Int>()
    private val nodes = arrayListOf(root)
    val node get() = nodes.last()

    /** The restart lambda of the last restart group ended, the outermost one once composing is done. */
    var restartScope: ((ComposerImpl, Int) -> Any?)? = null

    val compositeKeyHashCode get() = keys.fold(0L) { hash, key -> hash * 31 + key }

    fun shouldExecute(flags: Int, parametersChanged: Boolean) = inserting || parametersChanged || flags != 0

    // The skipped group's node (one a group in this app) stays as the last composition left it.
    fun skipToGroupEnd() {
        node.cursor++
    }

    fun startReplaceGroup(key: Int) {
        keys.add(key)
    }

    fun startRestartGroup(key: Int) = startReplaceGroup(key)

    fun endRestartGroup(scope: (ComposerImpl, Int) -> Any?) {
        end(false)
        restartScope = scope
    }

    fun end(isNode: Boolean) {
        if (isNode) nodes.removeAt(nodes.lastIndex)
        keys.removeAt(keys.lastIndex)
    }

    fun startReusableNode() = startReplaceGroup(125)

    fun createNode(factory: () -> LayoutNode) {
        val created = factory()
        node.children.add(created)
        nodes.add(created)
    }

    fun useNode() {
        val parent = node
        nodes.add(parent.children[parent.cursor++].also { it.cursor = 0; it.slot = 0 })
    }

    fun rememberedValue(): Any? =
        if (inserting) `Composer$Companion`.Empty else node.slots.getOrElse(node.slot++) { `Composer$Companion`.Empty }

    fun updateRememberedValue(value: Any?) {
        val current = node
        if (inserting || current.slot > current.slots.size) current.slots.add(value) else current.slots[current.slot - 1] = value
    }

    fun changed(value: Any?) = inserting

    fun changed(value: Int) = inserting

    fun changedInstance(value: Any?) = inserting

    fun consume(local: CompositionLocal<*>): Any? = if (local in locals) locals[local] else local.defaultValue()

    fun currentCompositionLocalScope() = locals

    internal fun provide(values: Array<out ProvidedValue<*>>, content: () -> Unit) {
        val outer = locals
        locals = outer + values.map { it.local to it.value }
        try {
            content()
        } finally {
            locals = outer
        }
    }
}

class CompositionLocal<T>(val defaultValue: () -> T)

class ProvidedValue<T>(val local: CompositionLocal<T>, val value: T)

/** Reads during a composition subscribe it; a write that changes the value composes it again. */
class MutableState<T>(value: T) {
    private val readers = LinkedHashSet<() -> Unit>()

    var value: T = value
        get() {
            reader?.let(readers::add)
            return field
        }
        set(value) {
            if (value == field) return
            field = value
            val recompose = readers.toList()
            readers.clear()
            recompose.forEach { it() }
        }

    companion object {
        internal var reader: (() -> Unit)? = null
    }
}

object AnchoredGroupPath {
    // A restart runs with the arguments of the last run, so each "different" pair (0b10) reads "same" (0b01).
    fun updateChangedFlags(flags: Int): Int {
        val different = flags and 0x24924924
        return (flags and different.inv()) or (different shr 1)
    }

    fun <T> set_impl(composer: ComposerImpl, value: T, setter: (LayoutNode, T) -> Unit) = setter(composer.node, value)

    fun CompositionLocalProvider(value: ProvidedValue<*>, content: (Composer, Int) -> Unit, composer: ComposerImpl, changed: Int) =
        CompositionLocalProvider(arrayOf(value), content, composer, changed)

    fun CompositionLocalProvider(values: Array<ProvidedValue<*>>, content: (Composer, Int) -> Unit, composer: ComposerImpl, changed: Int) =
        composer.provide(values) { content(composer, (changed shr 3) and 14) }
}

class `Latch$await$2$2`<T>(private val id: Int, private val key: (T) -> Any, private val items: List<T>) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
