// Stand-in for R8's outlined helper that R8 placed in this class: remembers the key hash and sets it on the node.
package okhttp3.internal.http2

import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.node.LayoutNode

object `ErrorCode$EnumUnboxingLocalUtility` {
    fun m(hash: Int, composer: ComposerImpl, value: Int, setter: (LayoutNode, Int) -> Unit) {
        composer.updateRememberedValue(hash)
        setter(composer.node, value)
    }
}
