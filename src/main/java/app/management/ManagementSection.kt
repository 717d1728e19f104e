package app.management

/**
 * Defines available sections in merchant management.
 */
enum class ManagementSection {
    /**
     * Declaration order fixes each constant's ordinal; reordering changes ordinal values.
     */
    TRANSACTION_HISTORY,
    MANAGE_OUTLET,
    MANAGE_CASHIERS,
    MANAGE_CASHBACK
}
