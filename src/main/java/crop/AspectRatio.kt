/*
 * Lists preset crop ratios, each stored as width and height parts.
 */
package crop

/** A fixed crop ratio x:y; DEFAULT means none is forced. */
enum class AspectRatio(val x: Float, val y: Float) {
    DEFAULT(0f, 0f),
    SQUARE(1f, 1f),
    WIDE_LANDSCAPE(16f, 9f),
}
