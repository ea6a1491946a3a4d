/*
 * Contract for a touch listener that also reports each pointer's down state and coordinates, plus
 * the touch events collected from a view.
 */
package com.obrovia.romeorocket.framework.impl;

import android.view.View;

import com.obrovia.romeorocket.framework.Input;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {
    boolean isTouchDown(int pointer);

    int getTouchX(int pointer);

    int getTouchY(int pointer);

    List<Input.TouchEvent> getTouchEvents();
}
