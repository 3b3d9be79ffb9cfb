package rallevel;

public class Clip {

    public Clip(){}
    
    public Clip(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    /**
     * Returns the enclosing rectangle of the two clips.
     * 
     * @param a
     * @param b
     * @return a clip which encloses both the param clips.
     */
    public static Clip Union(Clip a, Clip b) {
        Clip temp = new Clip();
        int ax = a.x + a.w;
        int bx = b.x + b.w;
        int ay = a.y + a.h;
        int by = b.y + b.h;
        temp.x = Math.min(a.x, b.x);
        temp.y = Math.min(a.y, b.y);
        temp.w = Math.max(ax, bx) - temp.x;
        temp.h = Math.max(ay, by) - temp.y;
        return temp;
    }

    /**
     * Compares all four fields; a null argument throws NullPointerException.
     */
    public static boolean IsEqual(Clip a,Clip b){
        if (a.x == b.x && a.y == b.y && a.h == b.h && a.w == b.w){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Tells if the given point lies inside of the Clip.
     * 
     * @param x
     * @param y
     * @return true if the point lies inside the clip, this includes the border lines!
     */
    public boolean Contains(int x, int y) {
        // Both edges are inclusive, so a clip spans w+1 by h+1 points: (0,0,10,10) contains
        // (10,10).
        return (x >= this.x && x <= this.x + w && y >= this.y && y <= this.y + h);
    }
    public int x;
    public int y;
    public int w;
    public int h;
}
