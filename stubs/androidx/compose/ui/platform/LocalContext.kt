// Stand-in for Compose's LocalContext: the Context the content is shown in.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.CompositionLocal

object AndroidCompositionLocals {
    val LocalContext = CompositionLocal<Context> { error("CompositionLocal LocalContext not present") }
}
