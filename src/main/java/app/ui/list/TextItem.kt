/*
 * Immutable key item pairing an integer key code with its text.
 */
package app.ui.list

data class TextItem(override val keyCode: Int, val text: String)
	: KeyItem
