// Stand-in for Compose's layout types that this app names.
package androidx.compose.ui.layout

interface LayoutCoordinates

object `LayoutNodeSubcompositionsState$$ExternalSyntheticLambda0` {
    fun `m$2`(): Nothing = throw KotlinNothingValueException()
}
