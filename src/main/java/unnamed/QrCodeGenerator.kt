/*
 * Encodes text into a QR bit matrix and renders it either through renderWithLogo or as a plain
 * ARGB bitmap.
 */
package unnamed

import android.graphics.Bitmap
import app.util.renderWithLogo
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws QR codes (black on white) with ZXing.
 */
object QrCodeGenerator {

    /**
     * A square QR of about [size] px for [content]; with a [logo] the logo is drawn in its centre
     * and the quiet zone is cropped away.
     */
    fun generate(content: String, size: Int, logo: Bitmap?): Bitmap {
        // With no margin, ZXing centres the code using only the padding left over from whole-pixel
        // scaling. For example, 25 modules at size 512 scale by 20 to 500, leaving 6 px on each
        // side.
        val hints = mapOf(EncodeHintType.MARGIN to 0, EncodeHintType.CHARACTER_SET to "UTF-8")
        // Empty content makes encode throw IllegalArgumentException.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        if (logo != null) return matrix.renderWithLogo(logo)
        // Fills pixels row by row: index 1030 at width 512 is x 6, y 2.
        val pixels = IntArray(matrix.width * matrix.height) { index ->
            if (matrix.get(index % matrix.width, index / matrix.width)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
