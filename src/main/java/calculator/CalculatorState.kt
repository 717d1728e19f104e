/*
 * The fields are plain JVM fields, so Java code reads and toggles them directly. reset itself is
 * final, but its flags keep their values across resets until something changes them.
 */
package calculator

/**
 * The amount keypad's calculator. reset says which parts are cleared when the calculator is reset:
 * the input, the memory, the result, the pending operator and the display; all are cleared unless
 * a screen switches them off.
 */
class CalculatorState {
    @JvmField
    val reset = ResetOptions()

    class ResetOptions {
        @JvmField
        var clearInput = true

        @JvmField
        var clearMemory = true

        @JvmField
        var clearResult = true

        @JvmField
        var clearOperator = true

        @JvmField
        var clearDisplay = true
    }
}
