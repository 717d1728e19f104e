/*
 * Bitmap helpers that return new bitmaps and recycle the ones passed in, so a caller must stop
 * using any bitmap it hands over. loadRoundedDrawable renders a drawable resource to a bitmap and
 * passes it to roundCorners, using the outer widget background radius.
 */
package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import app.ui2.getDimenPixels
import com.daltabex.payway.R

object BitmapUtils {

    @JvmStatic
    fun rotate(bitmap: Bitmap, rotation: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(rotation) }
        val rotated =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // The input is recycled here, so only the returned bitmap stays usable.
        bitmap.recycle()
        return rotated
    }

    @JvmStatic
    fun roundCorners(source: Bitmap, radius: Float, color: Int?): Bitmap {
        // This may be the source itself or a copy; in both cases the source ends up recycled,
        // either just below or at the end.
        val output = Bitmap.createBitmap(source, 0, 0, source.width, source.height)
        if (output != source) {
            source.recycle()
        }

        val roundBitmap = Bitmap.createBitmap(source.width, source.height, source.config)
        val canvas = Canvas(roundBitmap)

        val paint = Paint().apply {
            shader = BitmapShader(output, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }

        val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        // The shader paints only inside the rounded rectangle, so a 100x60 image with radius 8
        // keeps its size but loses the pixels outside each corner's arc.
        canvas.drawRoundRect(rectF, radius, radius, paint)

        if (color != null) {
            val paintBg = Paint().apply {
                this.color = color
                isAntiAlias = true
            }
            // This is drawn after the image, so the color lies on top of it within the same
            // outline.
            canvas.drawRoundRect(rectF, radius, radius, paintBg)
        }

        output.recycle()
        return roundBitmap
    }

    @JvmStatic
    fun loadRoundedDrawable(context: Context, @DrawableRes assetRes: Int): Bitmap? {
        val drawable = AppCompatResources.getDrawable(context, assetRes)
        if (drawable != null) {
            // roundCorners gets a copy, which it recycles, rather than a bitmap that toBitmap may
            // take straight from the drawable.
            val bitmap = drawable.toBitmap().let { it.copy(it.config, false) }

            val radius = context.getDimenPixels(R.dimen.appwidget_outer_bg_radius)

            return BitmapUtils.roundCorners(bitmap, radius.toFloat(), null)
        }
        return null
    }
}
