/*
 * A deep link handler that can also be told of a failure through onError.
 */
package deeplink

internal interface ErrorAwareDeepLinkHandler : DeepLinkHandler {
    fun onError(error: Exception)
}
