/*
 * Holds a widget's minimum and maximum width and height in dp, as read from its options.
 */
package widget

import androidx.annotation.Dimension

data class AppWidgetSize(
		@Dimension(unit = Dimension.DP) val minWidthDp: Int,
		@Dimension(unit = Dimension.DP) val minHeightDp: Int,
		@Dimension(unit = Dimension.DP) val maxWidthDp: Int,
		@Dimension(unit = Dimension.DP) val maxHeightDp: Int
)
