package com.obrovia.romeorocket.framework;

public interface Audio {
    /**
     * Loads a sound from the assets.
     */
    Sound newSound(String fileName);
}
