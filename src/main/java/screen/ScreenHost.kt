package screen

/** Marks a fragment that hosts one of the merchant management screens (a tab of the pager). */
interface ScreenHost
