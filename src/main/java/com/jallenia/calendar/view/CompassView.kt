/*
 * A view that computes a compass heading from the accelerometer and magnetometer readings. Calling
 * startListening registers both sensors, and each later reading updates a cached vector. Once both
 * vectors are present, the code builds a rotation matrix and passes the azimuth to the listener.
 * Calling stopListening unregisters both sensors, so calls should be paired with the host's
 * lifecycle.
 */
package com.jallenia.calendar.view

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.View

/**
 * The compass of the compass screen: while listening it reads the device's accelerometer and
 * magnetic field and reports the heading (degrees clockwise from north, 0..360) to its listener.
 */
class CompassView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), SensorEventListener {
    fun interface OnRotationListener {
        fun onRotation(rotations: Float)
    }

    /**
     * This is null when the system has no sensor service, and then starting and stopping do
     * nothing.
     */
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private var listener: OnRotationListener? = null
    private val gravity = FloatArray(3)
    private val geomagnetic = FloatArray(3)
    /**
     * No heading can be computed until each sensor has delivered at least one reading.
     */
    private var hasGravity = false
    private var hasGeomagnetic = false

    fun setOnRotationListener(listener: OnRotationListener?) {
        this.listener = listener
    }

    fun startListening() {
        val sm = sensorManager ?: return
        sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let { sm.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
        sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)?.let { sm.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    fun stopListening() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            // The readings are copied out because the framework may reuse the event and its values
            // array.
            Sensor.TYPE_ACCELEROMETER -> { System.arraycopy(event.values, 0, gravity, 0, 3); hasGravity = true }
            Sensor.TYPE_MAGNETIC_FIELD -> { System.arraycopy(event.values, 0, geomagnetic, 0, 3); hasGeomagnetic = true }
        }
        if (!hasGravity || !hasGeomagnetic) return
        val r = FloatArray(9)
        // getRotationMatrix returns false when the readings cannot give a reliable matrix, for
        // example in free fall, so that reading is skipped.
        if (!SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) return
        val orientation = FloatArray(3)
        SensorManager.getOrientation(r, orientation)
        // The azimuth comes in radians from -π to π. Adding 360 and taking the remainder maps it
        // into 0..360, so -90° becomes 270°.
        val degrees = (Math.toDegrees(orientation[0].toDouble()).toFloat() + 360f) % 360f
        listener?.onRotation(degrees)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
