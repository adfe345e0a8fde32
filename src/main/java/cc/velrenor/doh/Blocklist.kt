package cc.velrenor.doh

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.MutableStateFlow

/** A downloaded blocklist: its [url] and how many [domains] its last download held. */
data class RemoteList(val url: String, val domains: Int = 0)

object Blocklist {
    val _lists = MutableStateFlow<List<RemoteList>>(emptyList())

    /** The hashes of the blocked domains of all stored lists. */
    @Volatile
    var hashes: Set<Int> = emptySet()
        private set

    fun setEnabled(context: Context, enabled: Boolean) {
        context.getSharedPreferences("blocklist", Context.MODE_PRIVATE).edit().putBoolean("enabled", enabled).apply()
    }

    fun reloadListHashes(store: BlocklistStore) {
        hashes = store.loadLists().flatMapTo(HashSet()) { list -> store.domains(list.url).map { it.hashCode() } }
    }
}

/** Keeps each list's text and the list of lists in the app's files. */
class BlocklistStore(context: Context) {
    private val dir = File(context.filesDir, "blocklists")
    private val index = File(dir, "lists.tsv")

    /** Fetches [url] and keeps its text; an error status or an I/O failure throws IOException. */
    fun download(url: String): RemoteList {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            val status = connection.responseCode
            if (status !in 200..299) throw IOException("HTTP $status from $url")
            val text = connection.inputStream.bufferedReader().use { it.readText() }
            dir.mkdirs()
            file(url).writeText(text)
            return RemoteList(url, parse(text).size)
        } finally {
            connection.disconnect()
        }
    }

    fun saveLists(lists: List<RemoteList>) {
        dir.mkdirs()
        index.writeText(lists.joinToString("") { "${it.url}\t${it.domains}\n" })
    }

    /** The saved lists or, on a fresh install, the default ones. */
    fun loadLists(): List<RemoteList> {
        if (!index.exists()) return DataSourceLists.map { RemoteList(it) }
        return index.readLines().filter { it.isNotEmpty() }.map { RemoteList(it.substringBefore('\t'), it.substringAfter('\t').toInt()) }
    }

    fun domains(url: String): List<String> = file(url).let { if (it.exists()) parse(it.readText()) else emptyList() }

    private fun file(url: String) = File(dir, Integer.toHexString(url.hashCode()) + ".txt")

    /** The domains of a hosts file ("0.0.0.0 ads.example") or a domain list ("ads.example", "||ads.example^"). */
    private fun parse(text: String) = text.lineSequence()
        .map { it.substringBefore('#').trim() }
        .filter { it.isNotEmpty() && it[0] !in "![@" }
        .map { it.substringAfterLast(' ').substringAfterLast('\t').removePrefix("||").substringBefore('^') }
        .filter { '.' in it && it.any(Char::isLetter) }
        .toList()
}

/** The lists of [DataSources] that a fresh install downloads. */
val DataSourceLists = listOf(
    "https://raw.githubusercontent.com/StevenBlack/hosts/master/hosts",
    "https://adguardteam.github.io/AdGuardSDNSFilter/Filters/filter.txt"
)
