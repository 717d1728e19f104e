package com.daltabex.payway.ui.widget.barchart

import android.view.MotionEvent
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * ChartGestureListener class is using for installing in the chart's view. ChartGestureListener
 * passes true to onTouchEvent when a chart gesture starts and false when it ends.
 */
class ChartGestureListener(private val onTouchEvent: (Boolean) -> Unit) : OnChartGestureListener {

    /**
     * onTouchEvent gets true here and false in onChartGestureEnd. Callers that toggle state rely
     * on this pair.
     */
    override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        onTouchEvent(true)
    }

    override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {
        onTouchEvent(false)
    }

    /**
     * Long press, taps, fling, scale and translate are ignored, so onTouchEvent only ever sees
     * gesture start and end.
     */
    override fun onChartLongPressed(me: MotionEvent) {

    }

    override fun onChartDoubleTapped(me: MotionEvent) {

    }

    override fun onChartSingleTapped(me: MotionEvent) {

    }

    override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {

    }

    override fun onChartScale(
        me: MotionEvent,
        scaleX: Float,
        scaleY: Float
    ) {
    }

    override fun onChartTranslate(
        me: MotionEvent,
        dX: Float,
        dY: Float
    ) {
    }

}
