/*
 * Detects phone shakes from the accelerometer and reports each one to a ShakeListener. The
 * constructor registers for sensor updates and stop unregisters. onSensorChanged samples at most
 * once per 100 ms and estimates speed from the change in the summed axis values. Three strong
 * samples without a 500 ms gap fire onShake, provided at least one second has passed since the
 * last shake.
 */
package com.teltatro.gracegift.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener{
	private long lastSensorTime;
	private long lastShakeTime;
	private ShakeListener listener;
	
	private SensorManager sensorManager;
	/**
	 * Starting at -1 means the first sample is compared against a sum of -3.
	 */
	private float lastX = -1.0f, lastY = -1.0f, lastZ = -1.0f;
	
	private int shakeCount = 0;
	private long lastMovementTime;
	Context mContext;

	public ShakeDetector(Context context) {
		mContext = context;
		// Listening starts on construction, so a later start() registers again.
		start();
	}
	
	public void start() {
		sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // Fails fast when the device offers no sensor service.
        if (sensorManager == null)
        	throw new UnsupportedOperationException("Sensors not supported");
        
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		
	}
	
	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}
	
	public void stop() {
		if(sensorManager != null)
			sensorManager.unregisterListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));		
		sensorManager = null;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
        // Passes events from the default accelerometer, and any event once stop has cleared
        // sensorManager.
        if(sensorManager == null || event.sensor == sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)) {

            long curTime = System.currentTimeMillis();
            // only allow one update every 100ms.
            int updateInterval = 100;
            int speedThreshold = 350;
            // 500ms 동안 움직임이 없으면 흔들기 횟수를 초기화
            if(curTime - lastMovementTime > 500) {
                shakeCount = 0;
            }

            if ((curTime - lastSensorTime) > updateInterval) {

                // Always greater than 100 here, so the division below never divides by zero.
                long diffTime = (curTime - lastSensorTime);
                lastSensorTime = curTime;
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                // A change of 5.0 in the summed axes over 120 ms gives 5/120*10000 ≈ 417, which
                // counts toward a shake; a change of 2.0 gives about 167, which does not.
                float speed = Math.abs(x + y + z - (lastX + lastY + lastZ)) / diffTime * 10000;
                // 속도가 임계값을 넘은 경우.
                if (speed > speedThreshold) {
                    shakeCount++;
                    // 3회 이상 움직이고 마지막 흔들기 후 1초가 지나면 흔들었다고 판단
                    if(shakeCount >= 3 && curTime-lastShakeTime > 1000 ){
                        lastShakeTime = curTime;
                        shakeCount = 0;
                        if (listener != null) {
                            listener.onShake();
                        }
                    }
                    // Only strong samples refresh this, so the count resets 500 ms after the last
                    // strong movement.
                    lastMovementTime = curTime;
                }
                // The reference values update on every accepted sample, not just on strong ones.
                lastX = event.values[0];
                lastY = event.values[1];
                lastZ = event.values[2];
            }
        }
	}
}
