package cc.velrenor.doh

/** A library or data source named on the licences screen; [systemId] is its lazy-list key. */
data class OpenSourceItem(
    val systemId: String,
    val name: String,
    val author: String,
    val license: String,
    val projectUrl: String,
    val licenseUrl: String
)

private const val APACHE_2 = "https://www.apache.org/licenses/LICENSE-2.0"

/** The libraries the app is built with. */
val Frameworks = listOf(
    OpenSourceItem("kotlin-stdlib", "Kotlin Standard Library", "JetBrains", "Apache-2.0", "https://kotlinlang.org", APACHE_2),
    OpenSourceItem(
        "kotlinx-coroutines", "kotlinx.coroutines", "JetBrains", "Apache-2.0",
        "https://github.com/Kotlin/kotlinx.coroutines", APACHE_2
    ),
    OpenSourceItem(
        "jetpack-compose", "Jetpack Compose", "The Android Open Source Project", "Apache-2.0",
        "https://developer.android.com/develop/ui/compose", APACHE_2
    )
)

/** The sources of the blocklists the app downloads. */
val DataSources = listOf(
    OpenSourceItem(
        "stevenblack-hosts", "StevenBlack hosts", "Steven Black", "MIT",
        "https://github.com/StevenBlack/hosts", "https://github.com/StevenBlack/hosts/blob/master/license.txt"
    ),
    OpenSourceItem(
        "adguard-dns-filter", "AdGuard DNS filter", "AdGuard", "GPL-3.0",
        "https://github.com/AdguardTeam/AdGuardSDNSFilter",
        "https://github.com/AdguardTeam/AdGuardSDNSFilter/blob/master/LICENSE"
    )
)
