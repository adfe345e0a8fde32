// Stand-in for Compose's ripple alpha values.
package androidx.compose.material.ripple

class RippleAlpha(val pressedAlpha: Float)
