/*
 * Picasso transformation that crops a bitmap to a centred square and draws it as an anti-aliased
 * circle; key names the result for Picasso's cache.
 */
package app.ui3

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

class CircleTransformation : Transformation {
    override fun key(): String = "PicassoCircleTransformation"

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)

        // These offsets centre the square: a 200x100 source gives size 100, x 50 and y 0.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        if (squaredBitmap != source) {
            // Picasso expects the source to be recycled when a different bitmap is returned.
            source.recycle()
        }

        val bitmap = Bitmap.createBitmap(size, size, source.config)

        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)

        squaredBitmap.recycle()
        return bitmap
    }

}
