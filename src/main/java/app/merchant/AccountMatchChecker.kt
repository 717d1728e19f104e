/*
 * Decides what follows a success response by comparing the stored default outlet's enabled value
 * with the expected string. On a mismatch it returns pk.g_2 built from a new draft and a
 * SuccessResponseAfterDraft; otherwise ek.p_2.c wraps the response.
 */
package app.merchant

import app.merchant.model.SuccessResponse

internal class AccountMatchChecker(
    private val repository: ProfileRepositoryImpl,
    private val expected: String
): (SuccessResponse) -> ek.p_2<SuccessResponse> {
    override fun invoke(it: SuccessResponse): ek.p_2<SuccessResponse> {
        // requireNotNull throws when the stored state or its default outlet is null, so the caller
        // gets an error instead of a result.
        return requireNotNull(repository.preference2.state?.defaultOutlet).let { outlet ->
            if (outlet.enabled != expected) pk.g_2(repository.createDraft(), SuccessResponseAfterDraft(it))
            else ek.p_2.c(it)
        }
    }
}
