/*
 * Passes both draw calls to an optional ItemPainter and skips them when it is null; subclasses may
 * override only drawUnder.
 */
package decoration

import android.graphics.Canvas
import android.view.View

open class DelegatingPainter(
		private val delegate: ItemPainter?
) : ItemPainter {
	
	final override fun drawOver(canvas: Canvas, parent: View) {
		delegate?.drawOver(canvas, parent)
	}
	
	override fun drawUnder(canvas: Canvas, parent: View) {
		delegate?.drawUnder(canvas, parent)
	}
}
