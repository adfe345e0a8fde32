// Stand-in for Compose's TypefaceSpan: the platform span that sets a typeface.
package androidx.compose.ui.text.android.style

import android.graphics.Typeface

class TypefaceSpan(val id: Int, typeface: Typeface) : android.text.style.TypefaceSpan(typeface)
