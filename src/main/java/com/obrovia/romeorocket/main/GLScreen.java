package com.obrovia.romeorocket.main;

import com.obrovia.romeorocket.framework.Game;
import com.obrovia.romeorocket.framework.Screen;
import com.obrovia.romeorocket.framework.impl.GLGame;
import com.obrovia.romeorocket.framework.impl.GLGraphics;

/**
 * A screen drawn with OpenGL; its game is the GLGame activity.
 */
public abstract class GLScreen extends Screen {
    protected final GLGraphics glGraphics;
    protected final GLGame game;

    public GLScreen(Game game) {
        super(game);
        this.game = (GLGame) game;
        this.glGraphics = this.game.getGLGraphics();
    }
}
