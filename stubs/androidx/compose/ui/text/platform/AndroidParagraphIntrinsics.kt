// Stand-in for Compose's paragraph intrinsics and the span lambda that holds them.
package androidx.compose.ui.text.platform

import androidx.compose.ui.text.font.FontFamilyResolverImpl

class AndroidParagraphIntrinsics(val fontFamilyResolver: FontFamilyResolverImpl, var resolvedTypefaces: Any? = null)

class `AndroidParagraphIntrinsics$$ExternalSyntheticLambda0`(val `f$0`: AndroidParagraphIntrinsics)
