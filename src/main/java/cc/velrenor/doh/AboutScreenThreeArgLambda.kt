/*
 * Runs one of four bodies, chosen by id, casting the captured receiver and argument and the three
 * invoke arguments. Id 0 and the fallback emit Compose column layouts for the about screen. They
 * take the composer and changed flags from the second and third arguments. Id 0 shows three info
 * rows, and the fallback shows an open-source entry with its name, an author and licence line, and
 * a licence button. Id 1 starts a drag on a scrollable node, and id 2 resolves a span style's font
 * and applies a typeface span.
 */
package cc.velrenor.doh

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import androidx.compose.foundation.gestures.`DragEvent$DragStarted`
import androidx.compose.foundation.gestures.`DragGestureNode$startListeningForEvents$1`
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.text.`SaversKt$$ExternalSyntheticLambda0`
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.android.style.TypefaceSpan
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.`TypefaceResult$Immutable`
import androidx.compose.ui.text.platform.`AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
import androidx.emoji2.text.EmojiProcessor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import okhttp3.internal.http2.`ErrorCode$EnumUnboxingLocalUtility`

/** Shared three-argument lambda; [id] selects the body. */
@Suppress("UNCHECKED_CAST")
class AboutScreenThreeArgLambda(
    private val id: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // Read once for both layout branches. Ids 1 and 2 do not use it.
        val companion = `Modifier$Companion`.`$$INSTANCE`
        when (id) {
            0 -> {
                val version = receiver as String
                val http3Status = argument as String
                val composer = second as ComposerImpl
                // The first argument is not read in this branch.
                val changed = third as Int
                // The second test is true unless bit 4 is set and bit 0 is clear. Changed 16 gives
                // 16 and fails it, while 17 gives 17 and 0 gives 0, and both pass. When
                // shouldExecute returns false, the branch skips.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = SpacerKt.padding_3ABfNKs(companion, 16.0f)
                    val alignment = `SaversKt$$ExternalSyntheticLambda0`(2)
                    // Children are spaced 10 apart vertically and aligned to the start edge.
                    val policy = ColumnKt.columnMeasurePolicy(
                        `Arrangement$SpacedAligned`(10.0f, alignment),
                        `Alignment$Companion`.Start,
                        composer,
                        6
                    )
                    // The hash, locals and materialized modifier are read before
                    // startReusableNode. They are written into the node once it has been created
                    // or reused.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    // On insert, a new node is created. Otherwise the node already at this
                    // position is reused, and the setters below update it.
                    if (composer.inserting) {
                        composer.createNode(`ComposeUiNode$Companion`.Constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    // The composite key hash is written only on insert, or when the remembered
                    // value differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        `ErrorCode$EnumUnboxingLocalUtility`.m(hashCode, composer, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                    // Three rows follow: the version label with the captured version, the protocol
                    // label with fixed text, and HTTP/3 with the captured status.
                    InfoRow(StringResources.stringResource(R.string.about_version, composer), version, composer, 48)
                    InfoRow(
                        StringResources.stringResource(R.string.about_protocol, composer),
                        "DNS-over-HTTPS (RFC 8484)",
                        composer,
                        48
                    )
                    InfoRow("HTTP/3", http3Status, composer, 6)
                    // Closes the node opened by startReusableNode. The two calls must stay paired.
                    composer.end(true)
                } else {
                    // Skipping moves to the group's end without emitting children, so the composer
                    // stays in step.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val node = receiver as ScrollableNode
                val tracker = argument as VelocityTracker
                val down = first as PointerInputChange
                val change = second as PointerInputChange
                val overSlop = third as Offset
                // Reset before the canDrag check, so the offset is zero even when the drag is
                // refused.
                node.nodeOffset = 0L
                if (node.canDrag.invoke(down) as Boolean) {
                    // The listener coroutine is launched only when the node is not already
                    // listening. The channel is created once and reused after that.
                    if (!node.isListeningForEvents) {
                        if (node.channel == null) {
                            // An unlimited channel, so trySend never fails because of a full buffer.
                            node.channel = Channel(Channel.UNLIMITED)
                        }
                        node.isListeningForEvents = true
                        node.getCoroutineScope().launch(
                            block = `DragGestureNode$startListeningForEvents$1`(node, null)
                        )
                    }
                    // The down event is fed to the velocity tracker with offset 0L before the
                    // start event is sent.
                    tracker.addPointerInputChange(down, 0L)
                    // The start position is the current position minus the slop offset. Position
                    // (30, 10) with slop (8, 0) gives (22, 10).
                    val startPosition = Offset.minus_MK_Hz9U(change.position, overSlop.packedValue)
                    node.channel?.trySend(`DragEvent$DragStarted`(startPosition))
                }
                return Unit
            }
            2 -> {
                val spannable = receiver as Spannable
                val resolver = argument as `AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`
                val style = first as SpanStyle
                val start = second as Int
                val end = third as Int
                val fontFamily = style.fontFamily
                // Missing weight, style and synthesis fall back to Normal, 0 and 65535 before the
                // font is resolved.
                val weight = style.fontWeight ?: FontWeight.Normal
                val fontStyle = style.fontStyle?.value ?: 0
                val fontSynthesis = style.fontSynthesis?.value ?: 65535
                val intrinsics = resolver.`f$0`
                val result = (intrinsics.fontFamilyResolver as FontFamilyResolverImpl)
                    .resolve_DPcqOEQ(fontFamily, weight, fontStyle, fontSynthesis)
                val typeface: Typeface
                // A result that is not immutable is wrapped together with the previous
                // resolvedTypefaces in an EmojiProcessor. That processor is stored back on the
                // intrinsics, and the typeface is read from its mGlyphChecker.
                if (result !is `TypefaceResult$Immutable`) {
                    val previous = intrinsics.resolvedTypefaces
                    val processor = EmojiProcessor(result, previous)
                    intrinsics.resolvedTypefaces = processor
                    typeface = processor.mGlyphChecker as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                // The span covers start up to end. With the exclusive flags, text inserted at
                // either edge does not take the typeface.
                spannable.setSpan(TypefaceSpan(0, typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                return Unit
            }
            else -> {
                val item = receiver as OpenSourceItem
                val context = argument as Context
                val composer = second as ComposerImpl
                val changed = third as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = SpacerKt.padding_qDBjuR0(companion, 16.0f, 12.0f, 8.0f, 4.0f)
                    // Children stack from the top and align to the start edge inside the four
                    // padding values.
                    val policy = ColumnKt.columnMeasurePolicy(SpacerKt.Top, `Alignment$Companion`.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(`ComposeUiNode$Companion`.Constructor)
                    } else {
                        composer.useNode()
                    }
                    AnchoredGroupPath.set_impl(composer, policy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    AnchoredGroupPath.set_impl(composer, locals, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        `ErrorCode$EnumUnboxingLocalUtility`.m(hashCode, composer, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    }
                    AnchoredGroupPath.set_impl(composer, materialized, `ComposeUiNode$Companion`.SetModifier)
                    // The name uses bodyLarge. The details line uses bodySmall in the
                    // onSurfaceVariant colour.
                    val local = TypographyKt.LocalTypography
                    TextKt.Text__4IGK_g(
                        item.name, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composer.consume(local) as Typography).bodyLarge, composer, 0, 0, 65534
                    )
                    // An author "A" and a licence "MIT" give "A · MIT".
                    val details = "${item.author} \u00b7 ${item.license}"
                    val bodySmall = (composer.consume(local) as Typography).bodySmall
                    TextKt.Text__4IGK_g(
                        details, null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurfaceVariant, 0L, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 65530
                    )
                    // Uses `or`, not `||`, so both changed checks run on every pass. The click
                    // lambda is rebuilt only when the context instance or the item changes, or
                    // when nothing is remembered yet.
                    val inputsChanged = composer.changedInstance(context) or composer.changed(item)
                    var onClick = composer.rememberedValue()
                    if (inputsChanged || onClick == `Composer$Companion`.Empty) {
                        // Id 1 makes the click open the item's licence page.
                        onClick = OpenSourceLinkLambda(context, item, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button is labelled with LicenseTexts.licenseButton and uses the
                    // remembered click lambda.
                    CardKt.TextButton(
                        onClick as Function0<Unit>, null, false, null, null, null, LicenseTexts.licenseButton,
                        composer, 805306368, 510
                    )
                    // Closes the node opened by startReusableNode in this branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
