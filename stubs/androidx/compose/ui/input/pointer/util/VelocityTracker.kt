// Stand-in for Compose's VelocityTracker: keeps the positions it is given.
package androidx.compose.ui.input.pointer.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

class VelocityTracker {
    val positions = ArrayList<Long>()
}

fun VelocityTracker.addPointerInputChange(event: PointerInputChange, offset: Long) {
    positions.add(Offset.pack(Offset.x(event.position) + Offset.x(offset), Offset.y(event.position) + Offset.y(offset)))
}
