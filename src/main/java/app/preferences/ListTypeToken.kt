/*
 * Gson type token that keeps the generic list-of-summaries type for deserializing.
 */
package app.preferences

import app.merchant.model.BusinessProfileResponse
import com.google.gson.reflect.TypeToken

class ListTypeToken : TypeToken<List<BusinessProfileResponse.BusinessProfileSummary>>()
