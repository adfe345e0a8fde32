/*
 * Compose calls this restart lambda with (composer, changed) to run one composable call again. The
 * id picks the call, and receiver, argument and number are its captured inputs. For most ids,
 * number holds the caller's changed flags: it is ORed with 1 and passed through
 * updateChangedFlags. For id 2, number is the item index instead. The changed value given to
 * invoke is never read.
 */
package cc.velrenor.doh

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambdaImpl

/** Shared composable restart lambda taking (composer, changed); [id] selects the body. */
@Suppress("UNCHECKED_CAST")
class AboutScreenRestartLambda(
    private val number: Int,
    private val id: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Lazy-list item case. The index goes into number and id is fixed to 2. The provider becomes
     * receiver and the key becomes argument, and the trailing Int is dropped.
     */
    constructor(provider: LazyListItemProviderImpl, index: Int, key: Any?, unused: Int) :
        this(index, 2, provider, key)

    /**
     * Each branch builds its flags from the captured number, not from the changed parameter.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (id) {
            0 -> {
                // Bit 0 is set before the flags are updated. A captured 0x30 becomes 0x31, and a
                // captured 6 becomes 7.
                InfoRow(
                    receiver as String,
                    argument as String,
                    composer as ComposerImpl,
                    AnchoredGroupPath.updateChangedFlags(number or 1)
                )
                return Unit
            }
            1 -> {
                (receiver as Transition<Any?>).`animateTo$animation_core`(
                    argument as Enum<*>,
                    composer as ComposerImpl,
                    AnchoredGroupPath.updateChangedFlags(number or 1)
                )
                return Unit
            }
            // Here number is the item index, so the flags are just updateChangedFlags(1).
            2 -> {
                (receiver as LazyListItemProviderImpl).Item(
                    number,
                    argument,
                    composer as ComposerImpl,
                    AnchoredGroupPath.updateChangedFlags(1)
                )
                return Unit
            }
            3 -> {
                BasicTextKt.ContextMenuArea(
                    receiver as TextFieldSelectionManager,
                    argument as ComposableLambdaImpl,
                    composer as ComposerImpl,
                    AnchoredGroupPath.updateChangedFlags(number or 1)
                )
                return Unit
            }
            4 -> {
                // Id 4 supplies a single provided value, and id 5 supplies an array of them. Both
                // use the same content lambda and the same flags.
                AnchoredGroupPath.CompositionLocalProvider(
                    receiver as ProvidedValue<*>,
                    argument as (Composer, Int) -> Unit,
                    composer as ComposerImpl,
                    AnchoredGroupPath.updateChangedFlags(number or 1)
                )
                return Unit
            }
            5 -> {
                AnchoredGroupPath.CompositionLocalProvider(
                    receiver as Array<ProvidedValue<*>>,
                    argument as (Composer, Int) -> Unit,
                    composer as ComposerImpl,
                    AnchoredGroupPath.updateChangedFlags(number or 1)
                )
                return Unit
            }
            else -> {
                (receiver as ComposableLambdaImpl).invoke(
                    argument,
                    composer as ComposerImpl,
                    AnchoredGroupPath.updateChangedFlags(number) or 1
                )
                // In the fallback call above, 1 is ORed after updateChangedFlags rather than
                // before. A number of 0 gives updateChangedFlags(0) or 1.
                return Unit
            }
        }
    }
}
