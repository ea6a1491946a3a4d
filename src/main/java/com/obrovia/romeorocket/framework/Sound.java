package com.obrovia.romeorocket.framework;

public interface Sound {
    /**
     * Volume runs from 0 to 1.
     */
    void play(float volume);
}
