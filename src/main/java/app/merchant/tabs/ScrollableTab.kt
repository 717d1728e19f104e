/*
 * Lets pager tabs follow the collapsing app bar through one scroll callback.
 */
package app.merchant.tabs

/**
 * A tab of the merchant management pager that follows the collapsing app bar: [applyScroll] gets
 * how far the bar has scrolled and, for the cashback tab, the bar's height (-1 for the others).
 */
interface ScrollableTab {
    fun applyScroll(offset: Float, appBarHeight: Float)
}
