/*
 * Turns each MotionEvent from the UI thread into TouchEvents for pointer ids 0 to 9, records each
 * pointer's last position and whether it is down, and appends the events to a buffer. Every method
 * that reads or writes this state synchronizes on this object, so the game thread can read it or
 * drain the buffer while touches arrive.
 */
package com.obrovia.romeorocket.framework.impl;

import android.view.MotionEvent;
import android.view.View;

import com.obrovia.romeorocket.framework.Input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers the view's touches for the game thread and keeps each pointer's last state.
 */
public class MultiTouchHandler implements TouchHandler {
    private static final int MAX_TOUCHPOINTS = 10;

    /**
     * Indexed by pointer id, not by the pointer's index within the event.
     */
    private final boolean[] isTouched = new boolean[MAX_TOUCHPOINTS];
    private final int[] touchX = new int[MAX_TOUCHPOINTS];
    private final int[] touchY = new int[MAX_TOUCHPOINTS];
    private final List<TouchEvent> touchEventsBuffer = new ArrayList<TouchEvent>();

    public MultiTouchHandler(View view) {
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        synchronized (this) {
            int action = event.getActionMasked();
            for (int i = 0; i < event.getPointerCount(); i++) {
                int pointer = event.getPointerId(i);
                // Ids 10 and up are ignored. A move reports every pointer, so each becomes a drag;
                // downs and ups concern only the pointer at getActionIndex.
                if (pointer >= MAX_TOUCHPOINTS || (action != MotionEvent.ACTION_MOVE && i != event.getActionIndex())) {
                    continue;
                }
                TouchEvent touchEvent = new TouchEvent();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        touchEvent.type = TouchEvent.TOUCH_DOWN;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchEvent.type = TouchEvent.TOUCH_DRAGGED;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchEvent.type = TouchEvent.TOUCH_UP;
                        break;
                    // Other actions add nothing; the loop moves on.
                    default:
                        continue;
                }
                touchEvent.pointer = pointer;
                // Stores the truncated position both in the event and as the pointer's last state.
                touchEvent.x = touchX[pointer] = (int) event.getX(i);
                touchEvent.y = touchY[pointer] = (int) event.getY(i);
                // Cancel counts as an up, so a cancelled gesture leaves no pointer held down.
                isTouched[pointer] = touchEvent.type != TouchEvent.TOUCH_UP;
                touchEventsBuffer.add(touchEvent);
            }
            // Consuming the event keeps the rest of the gesture coming to this listener.
            return true;
        }
    }

    @Override
    public synchronized boolean isTouchDown(int pointer) {
        // Ids outside 0 to 9 read as not touched, with coordinates 0.
        return pointer >= 0 && pointer < MAX_TOUCHPOINTS && isTouched[pointer];
    }

    @Override
    public synchronized int getTouchX(int pointer) {
        return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchX[pointer] : 0;
    }

    @Override
    public synchronized int getTouchY(int pointer) {
        return pointer >= 0 && pointer < MAX_TOUCHPOINTS ? touchY[pointer] : 0;
    }

    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> touchEvents = new ArrayList<TouchEvent>(touchEventsBuffer);
        touchEventsBuffer.clear();
        return touchEvents;
    }
}
