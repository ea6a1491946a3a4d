package com.obrovia.romeorocket.framework;

/**
 * One screen of the game; the game hands it every frame's delta time in seconds.
 */
public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    /**
     * A screen with nothing to stop, restart or release keeps these empty.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void dispose() {
    }
}
