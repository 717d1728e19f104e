package app.ui3

import android.content.Context
import androidx.annotation.ColorRes
import app.ui2.getDimenPixels
import com.daltabex.payway.R

object ShapeFactory {
    @JvmStatic
    fun createCardShape(context: Context, @ColorRes colorRes: Int): ig.g_2 {
        // The 4dp dimension sets the radius used for every corner.
        val radius = context.getDimenPixels(R.dimen.space_4dp)
        val shapeBuilder = ig.j_2.a_2()
        // Same corner treatment (family 0) on all four corners, then one size for every corner
        val treatment = ig.d_2.a(0)
        shapeBuilder.a = treatment
        val topLeftSize = ig.j_2.a_2.b(treatment)
        // A size of -1 is skipped, so only a real size is set for this corner.
        if (topLeftSize != -1.0f) {
            shapeBuilder.e = ig.a_2(topLeftSize)
        }
        shapeBuilder.b = treatment
        val topRightSize = ig.j_2.a_2.b(treatment)
        if (topRightSize != -1.0f) {
            shapeBuilder.f = ig.a_2(topRightSize)
        }
        shapeBuilder.c = treatment
        val bottomRightSize = ig.j_2.a_2.b(treatment)
        if (bottomRightSize != -1.0f) {
            shapeBuilder.g = ig.a_2(bottomRightSize)
        }
        shapeBuilder.d = treatment
        val bottomLeftSize = ig.j_2.a_2.b(treatment)
        if (bottomLeftSize != -1.0f) {
            shapeBuilder.h = ig.a_2(bottomLeftSize)
        }
        // Runs after the four per-corner steps, so it comes last among the size settings.
        shapeBuilder.c(radius)
        val shapeModel = ig.j_2(shapeBuilder)

        val drawable = ig.g_2(shapeModel)
        drawable.m(q1.a_2.c(context, colorRes))
        return drawable
    }
}
