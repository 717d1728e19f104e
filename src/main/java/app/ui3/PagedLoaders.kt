/*
 * Extensions on PagedLoader that read its two subscriptions. A subscription counts as running
 * while it exists and is not yet disposed.
 */
@file:JvmName("PagedLoaders")

package app.ui3

import app.merchant.model.PaginatedResponse

/** True while a page load or a refresh is running. */
val <D, L : PaginatedResponse<D>> PagedLoader<D, L>.isLoading: Boolean
    get() = loadSubscriber?.isDisposed == false || refreshSubscriber?.isDisposed == false

/** Loads again from the first page, dropping any request still running. */
fun <D, L : PaginatedResponse<D>> PagedLoader<D, L>.refresh() = load(true)

/** At the end of the list: asks for the next page when there is one and none is loading. */
fun <D, L : PaginatedResponse<D>> PagedLoader<D, L>.refreshOnBottomReached() {
    // Both checks keep a second page request from starting while one is still in flight or when no
    // pages remain.
    if (hasMore && !isLoading) refreshIfIdle()
}
