/*
 * Mutable 2D point with double coordinates, offering Euclidean and per-axis distances and moves
 * along a Vector2D direction.
 */
package rallevel;

public class Point {

    public double x, y;

    public Point(final double x,final double y) {
        this.x = x;
        this.y = y;
    }

    public double DistanceFrom(final Point other){
        return Math.sqrt((other.x - x) * (other.x - x) + (other.y - y) * (other.y - y));
    }

    public double DistanceX(final Point other) {
        return Math.abs(other.x - x);
    }

    public double DistanceY(final Point other) {
        return Math.abs(other.y - y);
    }

    public String toString() {
        return (x + " " + y);
    }

    /**
     * Moves by distance l along the unit vector of vec, so the length of vec does not matter; if
     * Unit returns (0.6, 0.8), l = 10 from (0, 0) gives (6, 8).
     */
    public static Point TranslatedAlongVector(final Point point, final Vector2D vec, final double l) {
        final Vector2D unit = vec.Unit();
        return new Point(point.x + l * unit.x, point.y + l * unit.y);
    }

    public void TranslateAlongVector(final Vector2D vec, final double l) {


        final Vector2D unit = vec.Unit();


        x += l * unit.x;
        y += l * unit.y;
    }

    /**
     * Returns v1 minus v2, the vector pointing from v2 to v1.
     */
    public static Vector2D Substract(final Point v1, final Point v2){
        return new Vector2D(v1.x - v2.x,v1.y - v2.y);
    }
}
