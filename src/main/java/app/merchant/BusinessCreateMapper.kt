/*
 * Wraps ProfileRepositoryImpl.checkOrRefresh as a Kotlin function, so a CreateOutletResponse
 * stream can be mapped with a fixed business id and cpUid.
 */
package app.merchant

import app.merchant.model.CreateOutletResponse

class BusinessCreateMapper(
    private val repository: ProfileRepositoryImpl,
    private val businessId: String,
    private val cpUid: String
) : Function1<CreateOutletResponse, Any?> {
    override fun invoke(response: CreateOutletResponse): Any {
        return ProfileRepositoryImpl.checkOrRefresh(repository, businessId, cpUid, response)
    }
}
