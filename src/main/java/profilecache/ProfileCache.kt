/*
 * Reads the stored state, sets stepReview on it and writes the whole state back with setState.
 * With no stored state, or with another business id, nothing is written.
 */
package profilecache

import app.preferences.ContentView

/**
 * Keeps [verificationStatus] as the review status of the selected business when that business is
 * [businessProfileId] (the stored merchant state); any other business leaves the state as it is.
 */
fun ContentView.cacheBusinessData(businessProfileId: String, verificationStatus: Int) {
    val state = this.state ?: return
    if (state.merchant.businessProfileId == businessProfileId) {
        state.merchant.stepReview = verificationStatus
        setState(state)
    }
}
