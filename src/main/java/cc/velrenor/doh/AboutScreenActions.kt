/*
 * Handles three kinds of callback in one class, chosen by classId, and casts the argument without
 * checks, so an argument of the wrong type throws ClassCastException. For 0 it fills a lazy list
 * scope with two sections, frameworks and data sources, each a header item followed by one
 * interval of license cards. For 1 it turns the blocklist on or off. For any other value it sends
 * the START action, but only after an activity returns RESULT_OK.
 */
package cc.velrenor.doh

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.`Latch$await$2$2`
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.emoji2.text.EmojiProcessor

internal class AboutScreenActions(
    private val context: Context,
    private val classId: Int
) : (Any) -> Unit {

    override fun invoke(argument: Any) {
        when (classId) {
            0 -> {
                val scope = argument as LazyListIntervalContent
                // Each section: a header item, then one license card per entry
                LazyListIntervalContent.`item$default`(scope, null, LicenseTexts.frameworksHeader, 3)
                val open = Frameworks
                val openKey = { item: OpenSourceItem -> item.systemId }
                val openKeyAt = `Latch$await$2$2`(4, openKey, open)
                val openContentType = LicenseItemAt(0, open)
                val openItemContent = LicenseItemContent(open, context, 0)
                val openContent = ComposableLambdaImpl(802480018, true, openItemContent)
                val intervals = scope.intervals
                // The interval holds open.size items, so an empty list leaves its section with
                // only the header.
                intervals.addInterval(open.size, EmojiProcessor(openKeyAt, openContentType, openContent))
                LazyListIntervalContent.`item$default`(scope, null, LicenseTexts.dataSourcesHeader, 3)
                val data = DataSources
                val dataKey = { item: OpenSourceItem -> item.systemId }
                val dataKeyAt = `Latch$await$2$2`(5, dataKey, data)
                val dataContentType = LicenseItemAt(1, data)
                val dataItemContent = LicenseItemContent(data, context, 1)
                val dataContent = ComposableLambdaImpl(802480018, true, dataItemContent)
                // This goes into the same intervals after the second header, so the rows run:
                // frameworks header, frameworks, data header, data sources.
                intervals.addInterval(data.size, EmojiProcessor(dataKeyAt, dataContentType, dataContent))
            }
            1 -> {
                Blocklist.setEnabled(context, argument as Boolean)
            }
            else -> {
                // Any other result code, such as RESULT_CANCELED, sends nothing.
                if ((argument as ActivityResult).resultCode == Activity.RESULT_OK) {
                    sendAction(context, "cc.velrenor.doh.START")
                }
            }
        }
    }

}
