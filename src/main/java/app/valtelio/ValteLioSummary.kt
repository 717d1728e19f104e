package app.valtelio

/**
 * ValteLio
 */
data class ValteLioSummary(
    val id: Int,
    val miniAppId: String,
    val name: String,
    val isAcceptedUsageAgreement: Boolean
)
