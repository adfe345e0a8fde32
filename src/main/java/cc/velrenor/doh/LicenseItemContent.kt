/*
 * Draws one license card per lazy list row. It records whether the item scope and the index
 * changed, then either emits LicenseCard for items[index] inside a replace group or skips to the
 * group's end. classId only selects the group key.
 */
package cc.velrenor.doh

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.ComposerImpl

internal class LicenseItemContent(
    private val items: List<OpenSourceItem>,
    private val context: Context,
    private val classId: Int
) : (LazyItemScopeImpl, Int, ComposerImpl, Int) -> Unit {

    override fun invoke(
        lazyItemScope: LazyItemScopeImpl,
        index: Int,
        composer: ComposerImpl,
        changed: Int
    ) {
        val groupKey: Int
        when (classId) {
            0 -> groupKey = -217158992
            else -> groupKey = 1551240743
        }
        // Mark which of scope and index changed, unless the caller already did
        var dirty = if ((changed and 6) == 0) {
            changed or (if (composer.changed(lazyItemScope)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skips only when the lowest bit is clear and dirty masked by 0x93 equals 146. With
        // changed 0 and nothing new, dirty is 18 and the masked value is 18, so the card is still
        // drawn.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // An out-of-range index throws.
            val item = items[index]
            composer.startReplaceGroup(groupKey)
            LicenseCard(context, item, composer, 0)
            composer.end(false)
        } else {
            composer.skipToGroupEnd()
        }
    }

}
