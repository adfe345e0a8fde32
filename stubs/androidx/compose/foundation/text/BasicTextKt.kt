// Stand-in for Compose's text context menu area: no menu, the content is composed as it is.
package androidx.compose.foundation.text

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl

object BasicTextKt {
    fun ContextMenuArea(manager: TextFieldSelectionManager, content: ComposableLambdaImpl, composer: ComposerImpl, changed: Int) =
        content(composer, (changed shr 3) and 14)
}
