package format

import app.text.formatDecimal as formatDecimalText

/** The number in [text] with grouping and at most two decimals, e.g. "1234.567" gives "1,234.57". */
fun formatDecimal(text: String): String = text.formatDecimalText()
