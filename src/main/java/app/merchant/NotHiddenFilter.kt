/*
 * Keeps a business profile summary only when its isDefault flag is false.
 */
package app.merchant

import app.merchant.model.BusinessProfileResponse

internal val NotHiddenFilter: (BusinessProfileResponse.BusinessProfileSummary) -> Boolean = {
    !it.isDefault
}
