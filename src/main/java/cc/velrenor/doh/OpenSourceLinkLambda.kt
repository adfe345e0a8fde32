package cc.velrenor.doh

import android.content.Context

/** Opens the project page (id 0) or the licence page (otherwise) of an open-source item. */
class OpenSourceLinkLambda(
    private val context: Context,
    private val item: OpenSourceItem,
    private val id: Int,
) : Function0<Any?> {

    /**
     * Only id 0 opens the project URL. Any other id opens the licence URL.
     */
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                openUrl(context, item.projectUrl)
                return Unit
            }
            else -> {
                openUrl(context, item.licenseUrl)
                return Unit
            }
        }
    }
}
