/*
 * Defines an item that supplies a display title and an Int icon.
 */
package app.home.actions

interface ItemInfo {

    fun title(): String

    fun icon(): Int

}
