package app.feature.filter

/** A paged list that can be loaded again from its first page. */
interface EndlessItemDataProvider {
    /** Drops the loaded items and loads the first page again. */
    fun onRefresh()
}
