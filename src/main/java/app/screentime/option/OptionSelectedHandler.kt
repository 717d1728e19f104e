/*
 * Adapts the sheet's title-and-position callback to the section, passing on only the picked
 * position and ignoring the title.
 */
package app.screentime.option

/**
 * The lock-screen time sheet's selection handler (OptionsSheet.onOptionSelected): the picked
 * position goes to the section, which asks for the PIN before saving it.
 */
class OptionSelectedHandler(
    private val section: ScreenTimeSection
) : (String, Int) -> Unit {

    override fun invoke(optionTitle: String, position: Int) {
        section.onTimeSelected(position)
    }
}
