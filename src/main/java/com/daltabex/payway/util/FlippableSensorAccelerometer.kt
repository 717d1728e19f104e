/*
 * Watches the gravity sensor, or the accelerometer when there is no gravity sensor, and reports
 * when the device turns upside down along its y axis and back again. The constructor adds itself
 * to the fragment's lifecycle and registers with the sensor manager at once, so the fragment must
 * already be attached to an activity. ON_DESTROY unregisters it and drops both the manager and the
 * listener. onFlip fires only when the state changes, not on repeated readings in the same state.
 */
package com.daltabex.payway.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class FlippableSensorAccelerometer(fragment: Fragment, var listener: FlipListener?) : LifecycleEventObserver, SensorEventListener {


    private val DEVICE_INTERNAL = 0
    private val DEVICE_FLIPPED = 1
    var flipped = DEVICE_INTERNAL

    fun interface FlipListener {
        fun onFlip(state: Int, flipped: Boolean)
    }

    var sensorManager: SensorManager? = null

    init {
        fragment.lifecycle.addObserver(this)
        sensorManager =
            (fragment.requireActivity().getSystemService(Context.SENSOR_SERVICE) as SensorManager).apply {
                registerListener(
                    this@FlippableSensorAccelerometer,
                    this.getDefaultSensor(Sensor.TYPE_GRAVITY) ?: this.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME
                )
            }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            sensorManager?.unregisterListener(this)
            sensorManager = null
            listener = null
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        // The y value is in m/s². For readings of -1.6, -1.2 and -0.8, the state flips at -1.6,
        // stays flipped at -1.2 and turns upright again at -0.8.
        val yAxis = event.values[1]

        // Below -1.5 the device counts as flipped; it only counts as upright again above -1
        if (yAxis < -1.5) {
            if (flipped == DEVICE_INTERNAL) {
                flipped = DEVICE_FLIPPED
                listener?.onFlip(flipped, true)
            }
        } else if (yAxis > -1f) {
            if (flipped == DEVICE_FLIPPED) {
                flipped = DEVICE_INTERNAL
                listener?.onFlip(flipped, false)
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
