// Stand-in for Compose UI modifiers and alignments: a modifier is the padding (dp) it adds.
package androidx.compose.ui

import android.view.Gravity
import androidx.compose.runtime.ComposerImpl

class Modifier(val start: Float, val top: Float, val end: Float, val bottom: Float)

object `Modifier$Companion` {
    val `$$INSTANCE` = Modifier(0f, 0f, 0f, 0f)
}

object `Alignment$Companion` {
    val Start = Gravity.START
}

object AbsoluteAlignment {
    // Nothing here composes modifiers, so the modifier is already materialized.
    fun materializeModifier(composer: ComposerImpl, modifier: Modifier) = modifier
}
