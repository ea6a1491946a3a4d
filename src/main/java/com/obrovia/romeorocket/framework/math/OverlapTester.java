package com.obrovia.romeorocket.framework.math;

/**
 * Shapes that only touch at an edge do not overlap. A point on a rectangle's left or bottom edge
 * is inside it, one on its right or top edge is not, so a point on the line between two
 * neighbouring rectangles falls in exactly one of them.
 */
public class OverlapTester {

    public static boolean overlapCircles(Circle c1, Circle c2) {
        float radiusSum = c1.radius + c2.radius;
        return c1.center.distSquared(c2.center) < radiusSum * radiusSum;
    }

    public static boolean overlapRectangles(Rectangle r1, Rectangle r2) {
        return r1.lowerLeft.x < r2.lowerLeft.x + r2.width
                && r1.lowerLeft.x + r1.width > r2.lowerLeft.x
                && r1.lowerLeft.y < r2.lowerLeft.y + r2.height
                && r1.lowerLeft.y + r1.height > r2.lowerLeft.y;
    }

    public static boolean pointInRectangle(Rectangle r, Vector2 p) {
        return r.lowerLeft.x <= p.x && p.x < r.lowerLeft.x + r.width
                && r.lowerLeft.y <= p.y && p.y < r.lowerLeft.y + r.height;
    }
}
