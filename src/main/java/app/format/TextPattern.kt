package app.format

/**
 * A text pattern that the text helpers hand out by name (TextFormatUtils.stripAccentsForm);
 * [regex] is what it matches.
 */
class TextPattern(@JvmField val regex: Regex)
