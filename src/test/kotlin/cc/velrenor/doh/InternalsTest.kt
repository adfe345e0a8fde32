/*
 * Drives the app's id-selected lambdas into Compose classes and checks the results. Covered are
 * lazy-list content for the licences, null checks on state values, and restart lambdas that
 * rebuild screens, move transitions, wrap context menus and provide composition locals. A
 * drag-start handler and a typeface span setter are checked last. Each test makes its own
 * ComposerImpl with the application as LocalContext.
 */
package cc.velrenor.doh

import android.graphics.Typeface
import android.text.SpannableString
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt.LocalTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.AndroidCompositionLocals.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.platform.`AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
import androidx.emoji2.text.EmojiProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The Compose code that R8 merged into the app's classes, on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class InternalsTest {
    /**
     * With inserting true, shouldExecute and changed always return true and rememberedValue always
     * gives Empty, so everything composes afresh.
     */
    private fun composer(inserting: Boolean = true) = ComposerImpl(inserting, mapOf(LocalContext to RuntimeEnvironment.getApplication()))

    /**
     * Wraps the value in a new state on each call, so no state is shared between calls.
     */
    private fun stateLambda(value: Any?, id: Int) = AboutScreenStateLambda(MutableState(value), id)()

    @Test
    fun lazyListOfLicences() {
        // State lambda id 1 gives the licences' interval content, expected to hold two items more
        // than the frameworks and data sources, matching the two headings on screen.
        val content = stateLambda(AboutScreenActions(RuntimeEnvironment.getApplication(), 0), 1) as LazyListIntervalContent
        assertEquals(2 + Frameworks.size + DataSources.size, content.intervals.size)
        // With three frameworks, index 6 counts heading 0, frameworks 1 to 3, heading 4 and data
        // sources 5 and 6, so it lands on DataSources[1].
        val (interval, index) = content.intervals[Frameworks.size + 3]
        assertEquals(DataSources[1].systemId to null, interval.key!!(index) to interval.type!!(index))
        // The type function is called with DataSources.size, one past the last data source, and
        // must throw IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException::class.java) { interval.type!!(DataSources.size) }

        val state = MutableState<Any?>({ LazyListItemProviderImpl(content) })
        // State lambda id 2 calls the factory held in the state, so each call gives a new
        // provider.
        val provider = AboutScreenStateLambda(state, 2)() as LazyListItemProviderImpl
        assertNotSame(provider, AboutScreenStateLambda(state, 2)())
        val item = composer()
        // Restart lambda id 1 composes item 0, the first framework card: its name, "author ·
        // licence" and the Licence button, joined into the root label.
        AboutScreenRestartLambda(provider, 1, "key", 0)(item, 0)
        assertEquals("${Frameworks[0].name} JetBrains \u00b7 Apache-2.0 Licence", item.root.label)

        val skipping = composer(inserting = false)
        // With inserting false and these changed flags, the item content is expected to skip and
        // emit no node.
        LicenseItemContent(DataSources, RuntimeEnvironment.getApplication(), 1)(LazyItemScopeImpl(), 0, skipping, 146)
        assertTrue(skipping.root.children.isEmpty())
    }

    @Test
    fun layoutCoordinatesAndRippleAlpha() {
        val coordinates = object : LayoutCoordinates {}
        // Ids 4 to 6 return the state's value unchanged and throw IllegalStateException with that
        // message when the value is null.
        for (id in 4..6) {
            assertSame(coordinates, stateLambda(coordinates, id))
            assertEquals("Required value was null.", assertThrows(IllegalStateException::class.java) { stateLambda(null, id) }.message)
        }
        val alpha = RippleAlpha(0.1f)
        // Id 7 returns the ripple alpha held in the state as it is.
        assertSame(alpha, stateLambda(alpha, 7))
    }

    @Test
    fun restartLambdas() {
        val about = composer().also { AboutContent(`Modifier$Companion`.`$$INSTANCE`, {}, it, 0) }
        // Once composing ends, restartScope holds the outermost restart lambda, and running it on
        // a new composer must rebuild the same about screen.
        val again = composer().also { (about.restartScope as AboutScreenComposeLambda)(it, 0) }
        assertEquals(about.root.label, again.root.label)
        assertTrue(again.root.label.startsWith("Version 1.0 Protocol"))
        val licences = composer().also { AboutScreenComposeLambda(`Modifier$Companion`.`$$INSTANCE`, {}, 0, 1)(it, 0) }
        assertTrue(licences.root.label.startsWith("Back Frameworks ${Frameworks[0].name}"))
        // Restart lambda id 0 recomposes an InfoRow from its label and value, which appear joined
        // as "Version 1.0".
        assertEquals("Version 1.0", composer().also { AboutScreenRestartLambda(0, 0, "Version", "1.0")(it, 0) }.root.label)

        val transition = Transition<Any?>(MonitorFilter.ALL)
        // Id 1 drives the transition to ERRORS, which is then read back as currentState.
        AboutScreenRestartLambda(0, 1, transition, MonitorFilter.ERRORS)(composer(), 0)
        assertEquals(MonitorFilter.ERRORS, transition.currentState)

        val menu = composer()
        val menuContent = ComposableLambdaImpl(1, true) { c: ComposerImpl, _: Int -> InfoRow("Menu", "Copy", c, 0) }
        // Id 3 passes the content to ContextMenuArea, which composes it here, so its InfoRow texts
        // reach the root.
        AboutScreenRestartLambda(0, 3, TextFieldSelectionManager(), menuContent)(menu, 0)
        assertEquals("Menu Copy", menu.root.label)

        val typography = Typography(20f, 10f)
        // Ids 4 and 5 take one ProvidedValue or an array of them. The content must see the
        // provided Typography, and afterwards the composer's locals are restored, so
        // LocalTypography falls back to its default.
        for ((id, values) in listOf(4 to ProvidedValue(LocalTypography, typography), 5 to arrayOf(ProvidedValue(LocalTypography, typography)))) {
            var seen: Any? = null
            val composer = composer()
            AboutScreenRestartLambda(0, id, values, { c: Composer, _: Int -> seen = (c as ComposerImpl).consume(LocalTypography) })(composer, 0)
            assertSame(typography, seen)
            assertNotSame(typography, composer.consume(LocalTypography))
        }

        var flags = 0
        val lambda = ComposableLambdaImpl(2, true) { p1: Any?, _: ComposerImpl, changed: Int -> flags = if (p1 == "arg") changed else -1 }
        // Param 0 "changed" (0b100) reads "same" (0b010) on restart, then bit 0 is set.
        AboutScreenRestartLambda(4, 7, lambda, "arg")(composer(), 0)
        // Worked: 0x24924924 includes bit 2, so 4 becomes 4 shr 1 = 2, and with bit 0 the lambda
        // receives 3.
        assertEquals(3, flags)
    }

    @Test
    fun dragStartSendsTheStartPointOnce() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val tracker = VelocityTracker()
        val down = PointerInputChange(Offset.pack(40f, 30f))
        val node = ScrollableNode({ true }, scope).apply { nodeOffset = 5L }
        // Down is at (40, 30) and the current position at (50, 30) with an (8, 0) offset; the
        // expected start point (42, 30) equals the current position less that offset.
        repeat(2) { AboutScreenThreeArgLambda(1, node, tracker)(down, PointerInputChange(Offset.pack(50f, 30f)), Offset(Offset.pack(8f, 0f))) }
        // Both calls reset nodeOffset to 0, yet only one child coroutine is launched while both
        // start events go into the channel.
        assertEquals(0L to 1, node.nodeOffset to scope.coroutineContext[Job]!!.children.count())
        repeat(2) { assertEquals(Offset.pack(42f, 30f), node.channel!!.tryReceive().getOrThrow().startPoint) }

        val refused = ScrollableNode({ false }, scope).apply { nodeOffset = 5L }
        AboutScreenThreeArgLambda(1, refused, tracker)(down, down, Offset(0L))
        // When canDrag refuses, nodeOffset is still reset and no channel is made, while the
        // tracker is expected to hold two positions.
        assertEquals(Triple(0L, null, 2), Triple(refused.nodeOffset, refused.channel, tracker.positions.size))
    }

    @Test
    fun typefaceSpanOverItsRange() {
        val text = SpannableString("hello world")
        val intrinsics = AndroidParagraphIntrinsics(FontFamilyResolverImpl())
        // The lambda takes a SpanStyle and a [start, end) range and sets a TypefaceSpan over that
        // range of the text.
        val span = AboutScreenThreeArgLambda(2, text, `AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`(intrinsics))
        span(SpanStyle(), 0, 5)
        // A default SpanStyle must leave resolvedTypefaces null.
        assertNull(intrinsics.resolvedTypefaces)
        span(SpanStyle("serif", FontWeight(700)), 6, 11)
        val (plain, bold) = text.getSpans(0, 11, TypefaceSpan::class.java).sortedBy(text::getSpanStart)
        assertEquals(listOf(0, 5, 6, 11), listOf(plain, bold).flatMap { listOf(text.getSpanStart(it), text.getSpanEnd(it)) })
        // The serif bold style stores the typeface it resolved, the same one its span carries.
        assertSame(bold.typeface, (intrinsics.resolvedTypefaces as EmojiProcessor).mGlyphChecker as Typeface)
    }
}
