// Stand-in for Compose's drag gesture node: a drag start event goes into the node's channel.
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.Continuation

class `DragEvent$DragStarted`(val startPoint: Long)

class ScrollableNode(val canDrag: (PointerInputChange) -> Boolean, private val coroutineScope: CoroutineScope) {
    var nodeOffset = 0L
    var isListeningForEvents = false
    var channel: Channel<`DragEvent$DragStarted`>? = null

    fun getCoroutineScope() = coroutineScope
}

/** The listening session: it lasts until the node's scope is cancelled. */
class `DragGestureNode$startListeningForEvents$1`(private val node: ScrollableNode, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            awaitCancellation()
        } finally {
            node.isListeningForEvents = false
        }
    }
}
