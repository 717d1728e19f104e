package app.merchant.model

/**
 * Common base of the analytic trend rows (daily sale trends and top-ranking outlets).
 */
abstract class Trend
