// Stand-in for Compose's lazy list: the intervals of items, and a column that composes them all.
package androidx.compose.foundation.lazy

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.emit
import androidx.emoji2.text.EmojiProcessor

interface LazyListScope

class LazyItemScopeImpl

class MutableIntervalList {
    val intervals = ArrayList<Pair<Int, EmojiProcessor>>()
    var size = 0
        private set

    fun addInterval(size: Int, value: EmojiProcessor) {
        intervals.add(this.size to value)
        this.size += size
    }

    /** The interval that holds [index], and the index within it. */
    operator fun get(index: Int): Pair<EmojiProcessor, Int> {
        if (index !in 0 until size) throw IndexOutOfBoundsException("Index $index, size $size")
        val (start, interval) = intervals.last { it.first <= index }
        return interval to index - start
    }
}

class LazyListIntervalContent(content: (LazyListScope) -> Unit) : LazyListScope {
    val intervals = MutableIntervalList()

    init {
        content(this)
    }

    companion object {
        /** Bit 0 of [mask]: the key takes its default, null. */
        fun `item$default`(scope: LazyListIntervalContent, key: Any?, content: ComposableLambdaImpl, mask: Int) {
            val itemKey = if (mask and 1 != 0) null else key
            val item = { itemScope: Any?, _: Any?, composer: ComposerImpl, changed: Int -> content(itemScope, composer, changed) }
            scope.intervals.addInterval(
                1,
                EmojiProcessor(itemKey?.let { { _: Int -> it } }, { null }, ComposableLambdaImpl(-1010194746, true, item))
            )
        }
    }
}

class LazyListItemProviderImpl(private val content: LazyListIntervalContent) {
    val itemCount get() = content.intervals.size

    /** An item's own key, else its index. */
    fun getKey(index: Int): Any {
        val (interval, local) = content.intervals[index]
        // An item without a key gets its bare index here, where Compose uses its default
        // lazy-layout key for that index.
        return interval.key?.invoke(local) ?: index
    }

    fun Item(index: Int, key: Any?, composer: ComposerImpl, changed: Int) {
        val (interval, local) = content.intervals[index]
        composer.startReplaceGroup(key.hashCode())
        interval.item!!(LazyItemScopeImpl(), local, composer, changed)
        composer.end(false)
    }
}

object LazyDslKt {
    fun LazyColumn(modifier: Modifier?, content: (LazyListScope) -> Unit, composer: ComposerImpl, changed: Int) {
        val provider = LazyListItemProviderImpl(LazyListIntervalContent(content))
        composer.emit(modifier, { scrolls = true }) {
            for (index in 0 until provider.itemCount) provider.Item(index, provider.getKey(index), composer, 0)
        }
    }
}
