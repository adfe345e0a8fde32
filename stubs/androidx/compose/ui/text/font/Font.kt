// Stand-in for Compose's font resolution, on the platform's Typeface.
package androidx.compose.ui.text.font

import android.graphics.Typeface

class FontWeight(val weight: Int) {
    companion object {
        val Normal = FontWeight(400)
    }
}

class FontStyle(val value: Int)

class FontSynthesis(val value: Int)

interface TypefaceResult {
    val value: Any
}

/** The platform's default family never changes. */
class `TypefaceResult$Immutable`(override val value: Any) : TypefaceResult

/** A named family may still be replaced once its font is loaded. */
class `TypefaceResult$Loaded`(override val value: Any) : TypefaceResult

class FontFamilyResolverImpl {
    fun resolve_DPcqOEQ(fontFamily: String?, fontWeight: FontWeight, fontStyle: Int, fontSynthesis: Int): TypefaceResult {
        val typeface = Typeface.create(Typeface.create(fontFamily, Typeface.NORMAL), fontWeight.weight, fontStyle == 1)
        return if (fontFamily == null) `TypefaceResult$Immutable`(typeface) else `TypefaceResult$Loaded`(typeface)
    }
}
