/*
 * Turns a ZXing bit matrix into a black-on-white bitmap, paints a scaled logo over its centre,
 * then crops to the bounding box of the set bits.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.google.zxing.common.BitMatrix

fun BitMatrix.renderWithLogo(centeredLogo: Bitmap): Bitmap {

    // Rendering
    val width = this.width
    val height = this.height
    var pixels = IntArray(width * height)
    // Bounding box of the set bits, tracked while the pixels are filled; it starts inverted so
    // that the first set bit sets all four edges.
    var marginLeft = Integer.MAX_VALUE
    var marginTop = Integer.MAX_VALUE
    var marginRight = 0
    var marginBottom = 0
    for (y in 0..<height) {
        val offset = y * width
        for (x in 0..<width) {
            if (this.get(x, y)) {
                marginLeft = if (marginLeft > x) x else marginLeft
                marginRight = if (marginRight < x) x else marginRight
                marginTop = if (marginTop > y) y else marginTop
                marginBottom = if (marginBottom < y) y else marginBottom
                pixels[offset + x] = 0xFF000000.toInt()

            } else {

                pixels[offset + x] = 0xFFFFFFFF.toInt()
            }
        }
    }

    val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

    val canvas = Canvas(bitmap)
    val qrMatrix = Matrix()
    canvas.drawBitmap(bitmap, qrMatrix, /*paint*/null)

    val bitmapWidth = bitmap.width
    val bitmapHeight = bitmap.height
    // The logo's side is a quarter of the longer side through an integer divide by 8, then times
    // 2, e.g. 330 gives 41 * 2 = 82.
    val maxLength = ((if (bitmapWidth < bitmapHeight) bitmapHeight else bitmapWidth) / 8 * 2).toFloat()
    // Separate scales stretch the logo to a square of that side whatever its aspect ratio.
    val scaleWidth = maxLength / centeredLogo.width
    val scaleHeight = maxLength / centeredLogo.height

    qrMatrix.setScale(scaleWidth, scaleHeight)

    val scaledLogo = Bitmap.createBitmap(
        centeredLogo,
        0,
        0,
        centeredLogo.width,
        centeredLogo.height,
        qrMatrix,
        true
    )

    // Centred on the full, uncropped bitmap.
    val x = bitmap.width * 0.5 - scaledLogo.width * 0.5
    val y = bitmap.height * 0.5 - scaledLogo.height * 0.5

    canvas.drawBitmap(scaledLogo, x.toFloat(), y.toFloat(), null)


    // Crop
    val croppedBitmap = Bitmap.createBitmap(
        bitmap,
        marginLeft,
        marginTop,
        marginRight - marginLeft + 1,
        marginBottom - marginTop + 1
    )

    return croppedBitmap
}
