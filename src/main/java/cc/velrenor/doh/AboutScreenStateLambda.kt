/*
 * Runs one of twelve small bodies, chosen by id, against a single MutableState. Some bodies write
 * a fixed value: false, true, or one of three monitor filters. Others read the stored value and
 * cast it to the type the caller expects. Ids 4 to 6 also require that value to be non-null.
 */
package cc.velrenor.doh

import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.`LayoutNodeSubcompositionsState$$ExternalSyntheticLambda0`

/** Shared no-argument lambda over a single [MutableState]; [id] selects the body. */
@Suppress("UNCHECKED_CAST")
class AboutScreenStateLambda(
    private val state: MutableState<Any?>,
    private val id: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // Ids 0 and 8 are the pair that clear and set a boolean. Ids 9, 10 and any other
                // id write a monitor filter instead.
                state.value = false
                return Unit
            }
            1 -> {
                // Builds a new LazyListIntervalContent around the stored content block on every
                // call. Nothing is cached.
                return LazyListIntervalContent(state.value as (LazyListScope) -> Unit)
            }
            2 -> {
                // The stored value is a factory. Each invoke calls it again and casts the result.
                return (state.value as () -> Any?).invoke() as LazyListItemProviderImpl
            }
            3 -> {
                return state.value as Boolean
            }
            4 -> {
                val value = state.value as LayoutCoordinates?
                if (value == null) {
                    InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.")
                    `LayoutNodeSubcompositionsState$$ExternalSyntheticLambda0`.`m$2`()
                }
                return value
            }
            5 -> {
                val value = state.value as LayoutCoordinates?
                if (value == null) {
                    InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.")
                    `LayoutNodeSubcompositionsState$$ExternalSyntheticLambda0`.`m$2`()
                }
                return value
            }
            6 -> {
                val value = state.value as LayoutCoordinates?
                if (value == null) {
                    InlineClassHelperKt.throwIllegalStateExceptionForNullCheck("Required value was null.")
                    `LayoutNodeSubcompositionsState$$ExternalSyntheticLambda0`.`m$2`()
                }
                return value
            }
            7 -> {
                return state.value as RippleAlpha
            }
            8 -> {
                state.value = true
                return Unit
            }
            9 -> {
                state.value = MonitorFilter.BLOCKED
                return Unit
            }
            10 -> {
                state.value = MonitorFilter.ERRORS
                return Unit
            }
            else -> {
                // Any id outside 0 to 10, including negative ids, lands here and selects ALL.
                state.value = MonitorFilter.ALL
                return Unit
            }
        }
    }
}
