/*
 * Carries a business profile id in a request whose request time and hash are passed to
 * SignedRequest.
 */
package app.merchant.model

import com.google.gson.annotations.SerializedName

class BusinessProfileRequest(
    @SerializedName("business_profile_id")
    val businessProfileId: String, requestTime: String, hash: String?
) : SignedRequest(requestTime = requestTime, hash = hash)
