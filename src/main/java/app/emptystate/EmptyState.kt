/*
 * Declares the resources an empty state displays: image, title, description and an optional button
 * label.
 */
package app.emptystate

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

interface EmptyState {
    @get:DrawableRes
    val imageRes: Int

    @get:StringRes
    val titleRes: Int

    @get:StringRes
    val descriptionRes: Int

    @get:StringRes
    val buttonTextRes: Int?
}
