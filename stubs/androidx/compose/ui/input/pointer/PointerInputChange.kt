// Stand-in for Compose's PointerInputChange: a pointer's packed position.
package androidx.compose.ui.input.pointer

class PointerInputChange(val position: Long)
