// Stand-in for Compose's Transition: no animation, the target state is reached at once.
package androidx.compose.animation.core

import androidx.compose.runtime.ComposerImpl

class Transition<S>(var currentState: S) {
    fun `animateTo$animation_core`(targetState: S, composer: ComposerImpl, changed: Int) {
        currentState = targetState
    }
}
