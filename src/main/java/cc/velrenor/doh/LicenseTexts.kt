package cc.velrenor.doh

/** The composable singletons of the licences screen. */
internal object LicenseTexts {
    val frameworksHeader = textContent(R.string.licenses_frameworks)
    val dataSourcesHeader = textContent(R.string.licenses_data_sources)
    val licenseButton = textContent(R.string.license_button)
}
