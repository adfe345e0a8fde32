package cc.velrenor.doh

/** The composable singletons of the licences screen. */
internal object Packet {
    val `_lambda$_1747323483` = textContent(R.string.licenses_frameworks)
    val `lambda$1260987150` = textContent(R.string.licenses_data_sources)
    val `_lambda$_528373414` = textContent(R.string.license_button)
}
