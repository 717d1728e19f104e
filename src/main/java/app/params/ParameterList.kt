package app.params

/**
 * Definition Parameters
 *
 * Hold a List of Parameters
 *
 */
class ParameterList(o: Any? = null) {

    /**
     * Starts empty; nothing is added to it in this class.
     */
    val values: MutableList<Any?> = ArrayList()

    override fun toString(): String {
        // Prints a copy of the values, e.g. DefinitionParameters[1, x].
        return "DefinitionParameters${values.toList()}"
    }
}
