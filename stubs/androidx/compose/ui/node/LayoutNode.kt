// Stand-in for Compose's UI nodes: a tree shown as Android views (a column as a vertical
// LinearLayout, text as a TextView, a clickable as a Button labelled with its text). No measuring.
package androidx.compose.ui.node

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

/**
 * toView builds fresh platform views recursively, picking a Button when onClick is set, else a
 * TextView for text, else a vertical LinearLayout; later changes to a node reach no view already
 * built, unlike Compose's LayoutNode, which remeasures and redraws on change.
 */
class LayoutNode {
    val children = ArrayList<LayoutNode>()
    val slots = ArrayList<Any?>()
    var cursor = 0
    var slot = 0
    var measurePolicy: `Arrangement$SpacedAligned`? = null
    var locals: Map<*, *>? = null
    var compositeKeyHash = 0
    var modifier: Modifier? = null
    var text: String? = null
    var textSize = 14f
    var color = 0L
    var background = 0
    var onClick: (() -> Any?)? = null
    var enabled = true
    var scrolls = false

    val label: String get() = text ?: children.joinToString(" ") { it.label }

    fun toView(context: Context): View {
        val metrics = context.resources.displayMetrics
        fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics).toInt()
        val view = when {
            onClick != null -> Button(context).apply {
                text = label
                isEnabled = enabled
                setOnClickListener { onClick!!() }
            }
            text != null -> TextView(context).apply {
                text = this@LayoutNode.text
                textSize = this@LayoutNode.textSize
                if (color != 0L) setTextColor(color.toInt())
            }
            else -> LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                if (this@LayoutNode.background != 0) setBackgroundColor(this@LayoutNode.background)
                children.forEachIndexed { index, child ->
                    val params = LinearLayout.LayoutParams(-1, -2)
                    if (index > 0) params.topMargin = dp(measurePolicy?.space ?: 0f)
                    addView(child.toView(context), params)
                }
            }
        }
        modifier?.let { view.setPadding(dp(it.start), dp(it.top), dp(it.end), dp(it.bottom)) }
        return if (scrolls) ScrollView(context).apply { addView(view) } else view
    }
}

/** Emits a node into [composer]: created while inserting, else the next existing one, then [setup] and its content. */
fun ComposerImpl.emit(modifier: Modifier?, setup: LayoutNode.() -> Unit, content: () -> Unit = {}) {
    startReusableNode()
    if (inserting) createNode(`ComposeUiNode$Companion`.Constructor) else useNode()
    if (modifier != null) node.modifier = modifier
    node.setup()
    content()
    end(true)
}

object `ComposeUiNode$Companion` {
    val Constructor = ::LayoutNode
    val SetMeasurePolicy = { node: LayoutNode, policy: `Arrangement$SpacedAligned` -> node.measurePolicy = policy }
    val SetResolvedCompositionLocals = { node: LayoutNode, locals: Map<*, *> -> node.locals = locals }
    val SetCompositeKeyHash = { node: LayoutNode, hash: Int -> node.compositeKeyHash = hash }
    val SetModifier = { node: LayoutNode, modifier: Modifier -> node.modifier = modifier }
}
