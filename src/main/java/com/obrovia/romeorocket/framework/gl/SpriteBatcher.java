/*
 * Fills a float array between beginBatch and endBatch, then copies it into a direct buffer and
 * draws every quad with one indexed triangle call. beginBatch binds the texture and resets the
 * counts, so sprites of another texture need their own begin and end pair; endBatch resets
 * nothing. Sprites beyond maxSprites are counted and skipped.
 */
package com.obrovia.romeorocket.framework.gl;

import android.util.Log;

import com.obrovia.romeorocket.framework.impl.GLGraphics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects sprites of one texture and draws them in one call. Each sprite is a quad of four
 * vertices (x, y, u, v); a negative width mirrors the sprite.
 */
public class SpriteBatcher {
    private final GLGraphics glGraphics;
    /**
     * Staging array of 16 floats per sprite: four vertices of x, y, u, v.
     */
    private final float[] verticesBuffer;
    private final FloatBuffer vertices;
    private final ShortBuffer indices;
    private final int maxSprites;
    private int bufferIndex;
    private int numSprites;
    /**
     * Sprites rejected since beginBatch because the batch was full.
     */
    private int dropped;

    public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        this.maxSprites = maxSprites;
        this.verticesBuffer = new float[maxSprites * 4 * 4];
        this.vertices = ByteBuffer.allocateDirect(verticesBuffer.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        short[] quadIndices = new short[maxSprites * 6];
        // Vertices j to j+3 of each quad become triangles (j, j+1, j+2) and (j+2, j+3, j); sprite
        // 1 gets 4, 5, 6, 6, 7, 4.
        for (int i = 0, j = 0; i < quadIndices.length; i += 6, j += 4) {
            quadIndices[i] = (short) j;
            quadIndices[i + 1] = (short) (j + 1);
            quadIndices[i + 2] = (short) (j + 2);
            quadIndices[i + 3] = (short) (j + 2);
            quadIndices[i + 4] = (short) (j + 3);
            quadIndices[i + 5] = (short) j;
        }
        this.indices = ByteBuffer.allocateDirect(quadIndices.length * 2)
                .order(ByteOrder.nativeOrder()).asShortBuffer();
        // Flip sets the limit to the indices written and rewinds; the buffer is never written
        // again.
        this.indices.put(quadIndices).flip();
    }

    public void beginBatch(Texture texture) {
        texture.bind();
        numSprites = 0;
        bufferIndex = 0;
        dropped = 0;
    }

    /**
     * Draws the batch; the tag names it in the log when sprites past its size were dropped.
     */
    public void endBatch(String tag) {
        if (dropped > 0) {
            Log.w(tag, dropped + " sprites past the batch's " + maxSprites + " were not drawn");
        }
        GL10 gl = glGraphics.getGL();
        vertices.clear();
        // Copies only the floats written this batch; three sprites are 48 floats.
        vertices.put(verticesBuffer, 0, bufferIndex);
        vertices.flip();
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        vertices.position(0);
        // A stride of 16 bytes is one vertex of four floats; position 0 points at x, y and
        // position 2 at u, v in the same interleaved buffer.
        gl.glVertexPointer(2, GL10.GL_FLOAT, 16, vertices);
        vertices.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 16, vertices);
        indices.position(0);
        gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        // Corners in addQuad's order; a negative width swaps left and right, which mirrors the
        // texture.
        addQuad(x - halfWidth, y - halfHeight, x + halfWidth, y - halfHeight,
                x + halfWidth, y + halfHeight, x - halfWidth, y + halfHeight, region);
    }

    /**
     * Rotates the sprite by angle radians, counterclockwise, about its centre.
     */
    public void drawSprite(float x, float y, float width, float height, float angle, TextureRegion region) {
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // Each corner offset (cx, cy) becomes (cx·cos − cy·sin, cx·sin + cy·cos) around the
        // centre; at angle 0 this gives the unrotated corners.
        addQuad(x + (-halfWidth * cos + halfHeight * sin), y + (-halfWidth * sin - halfHeight * cos),
                x + (halfWidth * cos + halfHeight * sin), y + (halfWidth * sin - halfHeight * cos),
                x + (halfWidth * cos - halfHeight * sin), y + (halfWidth * sin + halfHeight * cos),
                x + (-halfWidth * cos - halfHeight * sin), y + (-halfWidth * sin + halfHeight * cos),
                region);
    }

    /**
     * Corners from lower left, counterclockwise.
     */
    private void addQuad(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4,
                         TextureRegion region) {
        if (numSprites == maxSprites) {
            dropped++;
            return;
        }
        // v2 is the region's lower edge in the atlas, so the lower-left corner takes (u1, v2) and
        // the image is not flipped vertically.
        addVertex(x1, y1, region.u1, region.v2);
        addVertex(x2, y2, region.u2, region.v2);
        addVertex(x3, y3, region.u2, region.v1);
        addVertex(x4, y4, region.u1, region.v1);
        numSprites++;
    }

    private void addVertex(float x, float y, float u, float v) {
        verticesBuffer[bufferIndex++] = x;
        verticesBuffer[bufferIndex++] = y;
        verticesBuffer[bufferIndex++] = u;
        verticesBuffer[bufferIndex++] = v;
    }
}
