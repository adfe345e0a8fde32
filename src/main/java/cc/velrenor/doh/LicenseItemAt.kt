package cc.velrenor.doh

// Content type per index; the items carry none
internal class LicenseItemAt(
    private val classId: Int,
    private val items: List<OpenSourceItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        when (classId) {
            0 -> items[index]
            1 -> items[index]
            2 -> items[index]
            else -> items[index]
        }
        // Each branch only reads the index, so a bad index still throws; the result is always
        // null.
        return null
    }
}
