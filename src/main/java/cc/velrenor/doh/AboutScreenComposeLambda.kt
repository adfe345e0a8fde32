/*
 * Restart lambda that recomposes AboutContent when classId is 0 and LicensesScreen for any other
 * value. It reuses the stored modifier and action and sets the lowest changed bit before passing
 * the flags to updateChangedFlags.
 */
package cc.velrenor.doh

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

internal class AboutScreenComposeLambda(
    private val modifier: Modifier,
    private val action: () -> Unit,
    private val changed: Int,
    private val classId: Int
) : (ComposerImpl, Int) -> Unit {

    override fun invoke(composer: ComposerImpl, code: Int) {
        when (classId) {
            0 -> AboutContent(modifier, action, composer, AnchoredGroupPath.updateChangedFlags(changed or 1))
            else -> LicensesScreen(modifier, action, composer, AnchoredGroupPath.updateChangedFlags(changed or 1))
        }
    }

}
