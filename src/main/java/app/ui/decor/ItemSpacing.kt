package app.ui.decor

/**
 * Spacing values for items in a list.
 */
interface ItemSpacing {
    /**
     * Implementations supply all three values. The interface fixes no unit.
     */
    fun getStartSpacing(): Int

    fun getEndSpacing(): Int

    fun getSpacingCount(): Int
}
