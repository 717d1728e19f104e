package app.calculator

/**
 * Which calculator keys were used while entering an amount; CalculatorEvent reports each flag.
 */
data class CalculatorUsage(
    var percentageUsed: Boolean = false,
    var dividerUsed: Boolean = false,
    var plusUsed: Boolean = false,
    var minusUsed: Boolean = false,
    var multiplyUsed: Boolean = false,
)
