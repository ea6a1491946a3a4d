package com.obrovia.romeorocket.framework;

import java.util.List;

public interface Input {

    class KeyEvent {
        public static final int KEY_DOWN = 0;
        public static final int KEY_UP = 1;

        public int type;
        public int keyCode;
    }

    /**
     * x and y are view pixels, y growing downwards.
     */
    class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        public int x, y;
        public int pointer;
    }

    boolean isTouchDown(int pointer);

    int getTouchX(int pointer);

    int getTouchY(int pointer);

    /**
     * The accelerometer's x axis: positive while the device tilts to the left.
     */
    float getAccelX();

    /**
     * Each buffered event is handed out once.
     */
    List<KeyEvent> getKeyEvents();

    List<TouchEvent> getTouchEvents();
}
