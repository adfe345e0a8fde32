// Stand-in for Material 3 on the LayoutNode tree. The last Int of a call is the default mask: bit n
// set means parameter n of the full Material signature takes its default.
package androidx.compose.material3

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.emit

class ColorScheme(val onSurfaceVariant: Long, val surfaceVariant: Int)

object ColorSchemeKt {
    val LocalColorScheme = CompositionLocal { ColorScheme(0xFF49454FL, 0xFFE7E0EC.toInt()) }
}

/** Text sizes in sp. */
class Typography(val bodyLarge: Float = 16f, val bodySmall: Float = 12f)

object TypographyKt {
    val LocalTypography = CompositionLocal { Typography() }
}

object TextKt {
    fun Text__4IGK_g(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: Float, composer: ComposerImpl, changed: Int, changed1: Int, default: Int,
    ) = composer.emit(if (default and 2 != 0) null else modifier, {
        this.text = text
        this.color = if (default and 4 != 0) 0L else color
        // The fontSize argument is ignored and the size always comes from style, whereas
        // Material's Text uses fontSize when it is specified.
        textSize = style
    })
}

object CardKt {
    fun TextButton(
        onClick: () -> Any?, modifier: Modifier?, enabled: Boolean, shape: Any?, colors: Any?, elevation: Any?,
        content: ComposableLambdaImpl, composer: ComposerImpl, changed: Int, default: Int,
    ) = composer.emit(if (default and 2 != 0) null else modifier, {
        this.onClick = onClick
        this.enabled = default and 4 != 0 || enabled
    }) { content(null, composer, 6) }

    fun Card(modifier: Modifier?, content: ComposableLambdaImpl, composer: ComposerImpl, changed: Int) =
        composer.emit(modifier, { background = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).surfaceVariant }) {
            content(null, composer, 6)
        }
}
