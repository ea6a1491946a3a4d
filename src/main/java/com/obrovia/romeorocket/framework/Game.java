package com.obrovia.romeorocket.framework;

/**
 * What a screen sees of the running game.
 */
public interface Game {
    Input getInput();

    Audio getAudio();

    void setScreen(Screen screen);

    /**
     * The screen's size in pixels.
     */
    int screenWidth();

    int screenHeight();
}
