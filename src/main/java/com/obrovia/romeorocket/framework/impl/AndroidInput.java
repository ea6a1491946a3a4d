/*
 * Gathers input on the UI thread for the game thread: touches go to a MultiTouchHandler installed
 * on the view, key events are buffered under this object's lock, and the accelerometer's x reading
 * sits in a volatile field. The game thread reads touch state and tilt at any time and drains the
 * key and touch buffers with their get methods, each call returning only what arrived since the
 * previous one.
 */
package com.obrovia.romeorocket.framework.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.obrovia.romeorocket.framework.Input;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches through a TouchHandler, keys from the view, and the accelerometer for the tilt.
 */
public class AndroidInput implements Input, View.OnKeyListener, SensorEventListener {
    private final TouchHandler touchHandler;
    private final List<KeyEvent> keyEventsBuffer = new ArrayList<KeyEvent>();
    private volatile float accelX;

    public AndroidInput(Context context, View view) {
        touchHandler = new MultiTouchHandler(view);
        view.setOnKeyListener(this);
        // The view must hold focus to receive key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer accelX stays 0.
        if (accelerometer != null) {
            manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
        // ACTION_MULTIPLE bundles repeated keys and is passed on without buffering.
        if (event.getAction() == android.view.KeyEvent.ACTION_MULTIPLE) {
            return false;
        }
        KeyEvent keyEvent = new KeyEvent();
        keyEvent.keyCode = keyCode;
        // With ACTION_MULTIPLE excluded above, anything other than ACTION_DOWN counts as a key up.
        keyEvent.type = event.getAction() == android.view.KeyEvent.ACTION_DOWN ? KeyEvent.KEY_DOWN : KeyEvent.KEY_UP;
        synchronized (this) {
            keyEventsBuffer.add(keyEvent);
        }
        // Not consumed, so the back key still leaves the game.
        return false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        accelX = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public boolean isTouchDown(int pointer) {
        return touchHandler.isTouchDown(pointer);
    }

    @Override
    public int getTouchX(int pointer) {
        return touchHandler.getTouchX(pointer);
    }

    @Override
    public int getTouchY(int pointer) {
        return touchHandler.getTouchY(pointer);
    }

    @Override
    public float getAccelX() {
        return accelX;
    }

    @Override
    public synchronized List<KeyEvent> getKeyEvents() {
        // Copying and clearing under the lock onKey uses means no event is lost or handed out
        // twice.
        List<KeyEvent> keyEvents = new ArrayList<KeyEvent>(keyEventsBuffer);
        keyEventsBuffer.clear();
        return keyEvents;
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        return touchHandler.getTouchEvents();
    }
}
