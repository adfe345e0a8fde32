/*
 * Builds the About and Licences screens by calling the Compose runtime directly. Each screen
 * function opens a restart group and works out changed flags for its two arguments. It then either
 * emits its column of cards and text buttons or skips to the group end. Finally it registers a
 * restart lambda that recomposes it with the same arguments. The About card gets the installed
 * version name and an HTTP/3 status string chosen by SDK level, and the buttons open web pages
 * through openUrl or call the caller's action.
 */
package cc.velrenor.doh

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.node.emit
import androidx.compose.ui.platform.AndroidCompositionLocals

internal object StringResources {
    /**
     * This reads LocalContext from the composition, so it only works while composing with this
     * composer.
     */
    fun stringResource(id: Int, composer: ComposerImpl): String =
        (composer.consume(AndroidCompositionLocals.LocalContext) as Context).getString(id)
}

/** A column node whose children stand [spacing] apart. */
private fun column(composer: ComposerImpl, modifier: Modifier, spacing: Float, content: () -> Unit) =
    composer.emit(AbsoluteAlignment.materializeModifier(composer, modifier), {
        // Children are aligned to the start and separated by spacing, so passing 0 stacks them
        // flush.
        measurePolicy = ColumnKt.columnMeasurePolicy(`Arrangement$SpacedAligned`(spacing, null), `Alignment$Companion`.Start, composer, 0)
    }, content)

private fun text(value: String, large: Boolean, composer: ComposerImpl) {
    // Typography comes from the composition locals, so a theme provider above this call decides
    // the styles; large picks bodyLarge, otherwise bodySmall.
    val typography = composer.consume(TypographyKt.LocalTypography) as Typography
    TextKt.Text__4IGK_g(
        value, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
        if (large) typography.bodyLarge else typography.bodySmall, composer, 0, 0, 65534
    )
}

/** Composable content showing the string [id]. */
internal fun textContent(id: Int) =
    ComposableLambdaImpl(id, true) { _: Any?, composer: ComposerImpl, _: Int ->
        text(StringResources.stringResource(id, composer), true, composer)
    }

/**
 * label is a string resource id, turned into button content through textContent.
 */
private fun button(onClick: () -> Any?, label: Int, composer: ComposerImpl) =
    CardKt.TextButton(onClick, null, false, null, null, null, textContent(label), composer, 0, 510)

/** The changed flags of two arguments, each the same or changed unless the caller says. */
private fun dirty(first: Any?, second: Any?, composer: ComposerImpl, changed: Int): Int {
    var dirty = changed
    // Bits 1 and 2 describe the first argument (2 means same, 4 means changed) and bits 4 and 5
    // describe the second (16 same, 32 changed). Each pair is filled in only when the caller left
    // it zero. For example, with changed 0, a changed first argument and an unchanged second, the
    // result is 4 or 16, which is 20.
    if ((changed and 6) == 0) {
        dirty = dirty or (if (composer.changed(first)) 4 else 2)
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changedInstance(second)) 32 else 16)
    }
    return dirty
}

fun InfoRow(label: String, value: String, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(-1226393415)
    val dirty = dirty(label, value, composer, changed)
    // The mask 0x13 keeps bits 0, 1 and 4, so the second test is false only when both arguments
    // are reported unchanged (18) and bit 0 is clear. A dirty value of 20 gives 16 and executes.
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        column(composer, `Modifier$Companion`.`$$INSTANCE`, 0f) {
            text(label, false, composer)
            text(value, true, composer)
        }
    } else {
        composer.skipToGroupEnd()
    }
    // Restart lambda id 0 calls InfoRow again with the same label, value and flags, with bit 0
    // set.
    composer.endRestartGroup(AboutScreenRestartLambda(changed, 0, label, value))
}

fun AboutContent(modifier: Modifier, action: () -> Unit, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(1398730284)
    val dirty = dirty(modifier, action, composer, changed)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val context = composer.consume(AndroidCompositionLocals.LocalContext) as Context
        // A null versionName shows as an empty string.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        // HTTP/3 comes with the platform's HttpEngine, there from Android 14 on.
        val http3 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) R.string.about_http3_supported else R.string.about_http3_unsupported
        val card = AboutScreenThreeArgLambda(0, version, StringResources.stringResource(http3, composer))
        // The padding of 16 is added to the caller's modifier, and the children stand 8 apart.
        column(composer, SpacerKt.padding_3ABfNKs(modifier, 16.0f), 8.0f) {
            CardKt.Card(null, ComposableLambdaImpl(-1561947376, true, card), composer, 0)
            // Context lambda ids 0 and 1 open the privacy page and the blog.
            button(AboutScreenContextLambda(context, 0), R.string.about_privacy, composer)
            button(AboutScreenContextLambda(context, 1), R.string.about_blog, composer)
            button(action, R.string.about_licenses, composer)
        }
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup(AboutScreenComposeLambda(modifier, action, changed, 0))
}

fun LicensesScreen(modifier: Modifier, action: () -> Unit, composer: ComposerImpl, changed: Int) {
    composer.startRestartGroup(-712705327)
    val dirty = dirty(modifier, action, composer, changed)
    if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        val context = composer.consume(AndroidCompositionLocals.LocalContext) as Context
        // The modifier is used as given, and the back button sits directly above the lazy list.
        column(composer, modifier, 0f) {
            button(action, R.string.licenses_back, composer)
            LazyDslKt.LazyColumn(null, AboutScreenActions(context, 0), composer, 0)
        }
    } else {
        composer.skipToGroupEnd()
    }
    composer.endRestartGroup(AboutScreenComposeLambda(modifier, action, changed, 1))
}

/**
 * There is no restart group and changed is not read, so the card is emitted on every call. Its
 * content is three-arg lambda id 3: the name, the author and licence line, and a licence button.
 */
fun LicenseCard(context: Context, item: OpenSourceItem, composer: ComposerImpl, changed: Int) {
    val content = AboutScreenThreeArgLambda(3, item, context)
    CardKt.Card(SpacerKt.padding_qDBjuR0(`Modifier$Companion`.`$$INSTANCE`, 16.0f, 4.0f, 16.0f, 4.0f), ComposableLambdaImpl(-1930215733, true, content), composer, 0)
}

fun openUrl(context: Context, url: String) {
    // FLAG_ACTIVITY_NEW_TASK lets the view intent start from a context that is not an Activity.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Starts the app's service with [action]. */
fun sendAction(context: Context, action: String) {
    // setPackage makes the intent explicit to this app, which Android requires for starting
    // services.
    context.startService(Intent(action).setPackage(context.packageName))
}
