/*
 * Holds a mutable 2D vector of doubles, and Unit and MultiplyByScalar return new vectors rather
 * than changing this one.
 */
package rallevel;

public class Vector2D {

    public double x, y;

    public Vector2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double Length() {
        return Math.sqrt(x * x + y * y);
    }

    /**
     * For a zero-length vector both components come out NaN, since 0/0 in double gives NaN.
     */
    public Vector2D Unit() {
        double l = Length();
        return new Vector2D(x / l, y / l);
    }

    public double Dot(Vector2D other) {
        return x * other.x + y * other.y;
    }

    public Vector2D MultiplyByScalar(double s) {
        return new Vector2D(x * s, y * s);
    }
}
