// Stand-in for Compose text styles and savers that this app names.
package androidx.compose.ui.text

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight

class SpanStyle(
    val fontFamily: String? = null,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontSynthesis: FontSynthesis? = null,
)

/** An alignment value, told apart by [id]. */
class `SaversKt$$ExternalSyntheticLambda0`(val id: Int)
