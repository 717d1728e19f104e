// Stand-in for EasyImage's pick exception (the EasyImage picker library is not served on Maven Central).
package errors

/** A failure while reading or copying a picked image. */
class ImagePickException(message: String, cause: Throwable? = null) : Exception(message, cause)
