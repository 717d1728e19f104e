/*
 * Two callbacks that paint onto a canvas over or under a view.
 */
package decoration

import android.graphics.Canvas
import android.view.View

interface ItemPainter {
	fun drawOver(canvas: Canvas, parent: View)
	fun drawUnder(canvas: Canvas, parent: View)
}
