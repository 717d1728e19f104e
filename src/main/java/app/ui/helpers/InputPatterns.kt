package app.ui.helpers

/**
 * Which script each input field accepts, as the allowKhmer flag of TextFormatUtils.isSafeText.
 */
object InputPatterns {

    /** Business names may be written in Khmer as well as Latin letters, digits, '.', '_' and space. */
    const val businessName = true
}
