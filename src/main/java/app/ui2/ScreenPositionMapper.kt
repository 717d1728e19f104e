/*
 * Maps a view to its top-left corner in screen coordinates, as a Point.
 */
package app.ui2

import android.graphics.Point
import android.view.View

public object ScreenPositionMapper : Function1<View, Point> {
  public override fun invoke(view: View): Point {
    // getLocationOnScreen fills x at index 0 and y at index 1.
    val outIndex: IntArray = intArrayOf(0, 0)
    view.getLocationOnScreen(outIndex)
    return Point(outIndex[0], outIndex[1])
  }
}
