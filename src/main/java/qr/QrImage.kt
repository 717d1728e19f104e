/*
 * Each constant pairs a file extension with its MIME type, for example PNG with image/png.
 */
package qr

/** A kind of file the app saves, shares or opens: its file extension and MIME type. */
enum class QrImage(val extension: String, val mimeType: String) {
    PNG("png", "image/png"),
    EXCEL("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
}
