// Stand-in for EasyImage's image source enum (the EasyImage picker library is not served on Maven Central).
package easyimage

/** Where a picked file came from; the request codes 34961..34965 map onto these. */
enum class ImageSource {
    GALLERY,
    DOCUMENTS,
    CAMERA_IMAGE,
    CAMERA_VIDEO,
    CHOOSER,
}
