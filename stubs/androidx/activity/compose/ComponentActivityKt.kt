// Stand-in for androidx.activity.compose's setContent: composes the content into a LayoutNode tree
// and shows it as the activity's views; a change of a state it read composes it again from its root.
package androidx.activity.compose

import android.app.Activity
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.AndroidCompositionLocals

object ComponentActivityKt {
    fun setContent(activity: Activity, content: ComposableLambdaImpl) {
        fun compose() {
            val composer = ComposerImpl(true, mapOf(AndroidCompositionLocals.LocalContext to activity))
            val outer = MutableState.reader
            MutableState.reader = ::compose
            try {
                content(composer, 0)
            } finally {
                MutableState.reader = outer
            }
            activity.setContentView(composer.root.toView(activity))
        }
        compose()
    }
}
