// Stand-in for Compose's Offset: x and y floats packed in a Long.
package androidx.compose.ui.geometry

class Offset(val packedValue: Long) {
    companion object {
        fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

        fun x(packed: Long) = Float.fromBits((packed shr 32).toInt())

        fun y(packed: Long) = Float.fromBits(packed.toInt())

        fun minus_MK_Hz9U(packed: Long, other: Long) = pack(x(packed) - x(other), y(packed) - y(other))
    }
}
