/*
 * Plain pair containers, one for two Point objects and one for two Vector2D objects, with public
 * fields left null by the no-argument constructors.
 */
package rallevel;

public class CommonTypes {
    public static class Point_2{
        public Point_2(Point point1, Point point2) {
            this.point1 = point1;
            this.point2 = point2;
        }

        public Point_2(){

        }
        public Point point1;
        public Point point2;
    }

    public static class Vector2D_2{

        public Vector2D_2(){}

        public Vector2D_2(Vector2D v1, Vector2D v2) {
            this.v1 = v1;
            this.v2 = v2;
        }
        public Vector2D v2;
        public Vector2D v1;
    }
}
