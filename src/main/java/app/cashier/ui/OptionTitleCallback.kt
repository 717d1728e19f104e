/*
 * Forwards a tapped option's title and index to the owner's current onOptionSelected, if any.
 */
package app.cashier.ui

class OptionTitleCallback(private val owner: OptionsSheet) : (String, Int) ->  Unit {
    override fun invoke(optionTitle: String, index: Int) {
        owner.onOptionSelected?.invoke(optionTitle, index)
    }
}
