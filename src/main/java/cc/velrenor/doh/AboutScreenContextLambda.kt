/*
 * Runs one action, chosen by id, against the held Context. Ids 0 and 1 open one of two fixed web
 * pages, and id 2 and any other id pass the start action to sendAction. Id 3 downloads every
 * remote blocklist again. It holds the Blocklist lock for the whole sequence of snapshot,
 * downloads, save and publish.
 */
package cc.velrenor.doh

import android.content.Context
import java.io.IOException

/** Shared no-argument lambda over a [Context]; [id] selects the body. */
class AboutScreenContextLambda(
    private val context: Context,
    private val id: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                openUrl(context, "https://blog.example/privacy")
                return Unit
            }
            1 -> {
                openUrl(context, "https://blog.example")
                return Unit
            }
            2 -> {
                sendAction(context, "cc.velrenor.doh.START")
                return Unit
            }
            3 -> {
                // Locking on the Blocklist object makes refreshes run one after another. Another
                // holder of the same lock cannot read or write the lists while they are
                // half-updated.
                synchronized(Blocklist) {
                    val store = BlocklistStore(context)
                    val lists = Blocklist._lists.value
                    // Sized from the snapshot. The output keeps the input's order and count, with
                    // one entry per list whether its download failed or not.
                    val updated = ArrayList<RemoteList>(lists.size)
                    // A failed download keeps the old list; the last error is rethrown after saving.
                    var error: IOException? = null
                    for (list in lists) {
                        var result = list
                        try {
                            result = store.download(list.url)
                        } catch (e: IOException) {
                            error = e
                        }
                        updated.add(result)
                    }
                    // Saving and publishing happen even when downloads failed. With three lists
                    // where the second throws, the result is new first, old second and new third,
                    // and that exception is rethrown afterwards.
                    store.saveLists(updated)
                    Blocklist._lists.value = updated
                    // Runs only after the new lists are saved and published.
                    Blocklist.reloadListHashes(store)
                    if (error != null) {
                        // Throwing inside synchronized still releases the Blocklist lock.
                        throw error
                    }
                }
                return Unit
            }
            else -> {
                sendAction(context, "cc.velrenor.doh.START")
                return Unit
            }
        }
    }
}
