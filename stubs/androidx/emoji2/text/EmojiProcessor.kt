// Stand-in for the class that R8 merged two Compose holders into: a lazy-list interval (key at an
// index, content type at an index, item content), and a resolved typeface with the one before it.
package androidx.emoji2.text

import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.text.font.TypefaceResult

class EmojiProcessor {
    var key: ((Int) -> Any?)? = null
    var type: ((Int) -> Any?)? = null
    var item: ComposableLambdaImpl? = null
    var mGlyphChecker: Any? = null
    var previous: Any? = null

    constructor(key: ((Int) -> Any?)?, type: (Int) -> Any?, item: ComposableLambdaImpl) {
        this.key = key
        this.type = type
        this.item = item
    }

    constructor(result: TypefaceResult, previous: Any?) {
        mGlyphChecker = result.value
        this.previous = previous
    }
}
