/*
 * A mutable 2D vector; set, add and sub change this vector and return it, so calls chain, as in
 * touch.add(position).sub(w, h).
 */
package com.obrovia.romeorocket.framework.math;

public class Vector2 {
    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vector2 set(Vector2 other) {
        return set(other.x, other.y);
    }

    public Vector2 add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }

    public Vector2 add(Vector2 other) {
        return add(other.x, other.y);
    }

    public Vector2 sub(float x, float y) {
        this.x -= x;
        this.y -= y;
        return this;
    }

    /**
     * Skips the square root; compare the result with a squared radius, as overlapCircles does.
     */
    public float distSquared(Vector2 other) {
        float distX = x - other.x;
        float distY = y - other.y;
        return distX * distX + distY * distY;
    }
}
