// Stand-in for Compose's text selection manager.
package androidx.compose.foundation.text.selection

class TextFieldSelectionManager
