// Stand-in for Compose's ComposableLambdaImpl: runs its block in a group of its key.
package androidx.compose.runtime.internal

import androidx.compose.runtime.ComposerImpl

/**
 * Wraps block in a replace group; Compose uses a restart group and honors tracked.
 */
@Suppress("UNCHECKED_CAST")
class ComposableLambdaImpl(private val key: Int, tracked: Boolean, private val block: Any) {
    private fun group(composer: ComposerImpl, run: () -> Any?) {
        composer.startReplaceGroup(key)
        run()
        composer.end(false)
    }

    operator fun invoke(composer: ComposerImpl, changed: Int) =
        group(composer) { (block as (ComposerImpl, Int) -> Any?)(composer, changed) }

    operator fun invoke(p1: Any?, composer: ComposerImpl, changed: Int) =
        group(composer) { (block as (Any?, ComposerImpl, Int) -> Any?)(p1, composer, changed) }

    operator fun invoke(p1: Any?, p2: Any?, composer: ComposerImpl, changed: Int) =
        group(composer) { (block as (Any?, Any?, ComposerImpl, Int) -> Any?)(p1, p2, composer, changed) }
}
