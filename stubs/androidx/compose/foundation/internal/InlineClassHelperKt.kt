// Stand-in for Compose's null-check helper.
package androidx.compose.foundation.internal

object InlineClassHelperKt {
    fun throwIllegalStateExceptionForNullCheck(message: String): Nothing = throw IllegalStateException(message)
}
