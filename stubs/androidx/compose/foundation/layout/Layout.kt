// Stand-in for Compose's column layout: its measure policy is the spacing between children.
package androidx.compose.foundation.layout

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

class `Arrangement$SpacedAligned`(val space: Float, val alignment: Any?)

object ColumnKt {
    /**
     * Returns the arrangement itself, where Compose's columnMeasurePolicy returns a MeasurePolicy.
     */
    fun columnMeasurePolicy(arrangement: `Arrangement$SpacedAligned`, alignment: Int, composer: ComposerImpl, changed: Int) = arrangement
}

object SpacerKt {
    val Top = `Arrangement$SpacedAligned`(0f, null)

    fun padding_3ABfNKs(modifier: Modifier, all: Float) = padding_qDBjuR0(modifier, all, all, all, all)

    fun padding_qDBjuR0(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) =
        Modifier(modifier.start + start, modifier.top + top, modifier.end + end, modifier.bottom + bottom)
}
