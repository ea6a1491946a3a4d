/*
 * Creates a GL texture name, decodes the asset into a bitmap, uploads it with linear filtering and
 * keeps its pixel size in width and height for TextureRegion's coordinate maths. load runs from
 * the constructor and needs glGraphics to hold a GL already; reload repeats the whole process with
 * a new texture name. bind makes this the current 2D texture for later drawing.
 */
package com.obrovia.romeorocket.framework.gl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.obrovia.romeorocket.framework.impl.GLGame;
import com.obrovia.romeorocket.framework.impl.GLGraphics;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * A bitmap from the assets uploaded to GL. After the GL context is lost, reload() uploads it
 * again.
 */
public class Texture {
    private final GLGraphics glGraphics;
    private final AssetManager assets;
    private final String fileName;
    /**
     * GL name from glGenTextures; replaced on every load.
     */
    private int textureId;
    public int width;
    public int height;

    public Texture(GLGame glGame, String fileName) {
        this.glGraphics = glGame.getGLGraphics();
        this.assets = glGame.getAssets();
        this.fileName = fileName;
        load();
    }

    private void load() {
        GL10 gl = glGraphics.getGL();
        int[] textureIds = new int[1];
        gl.glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];

        InputStream in = null;
        try {
            in = assets.open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            // Unbinding keeps later texture calls from changing this texture; the bitmap is
            // released once GL holds its pixels.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
            bitmap.recycle();
        } catch (IOException e) {
            // An unreadable asset stops loading with an unchecked exception naming the file.
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public void reload() {
        load();
    }

    public void bind() {
        glGraphics.getGL().glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }
}
