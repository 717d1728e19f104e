/*
 * Groups an optional title with background and text colour strings, all defaulting to null.
 */
package app.merchant.model

data class TitlePayload(
    val title: String? = null,
    val bgColor: String? = null,
    val color: String? = null,
)
