/*
 * Models one round playing piece on the pitch: a centre, velocity, mass and radius, plus an image
 * drawn from an anchor offset. Move advances the piece by one step of t, reflects it off the
 * gconfig walls and damps its speed. It also copies newclip's position into lastclip before
 * updating newclip, so getRefreshClip can return the area to repaint. HandleIntersect resolves
 * contact between two pieces with an elastic exchange along the line of centres. Shared collision
 * flags ensure a pair that stays overlapping is bounced only once. Ball extends this class with
 * goal handling.
 */
import rallevel.Clip;
import rallevel.Vector2D;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FlickPlayer{
    /**
     * Centre of the piece in pitch coordinates.
     */
    double x , y;
    double vx , vy;
    double wx = 0.0 , wy = 0.0;
    /**
     * Mass used by HandleIntersect: 1.0 from the image constructors and 0.5 for Ball.
     */
    double m;

    Image im;
    /**
     * Offset from the image's top-left corner to the centre (x, y).
     */
    int middlex , middley;
    /**
     * Screen rectangles before and after the latest Move; their union is the repaint area.
     */
    Clip lastclip , newclip;
    int r;
    /**
     * One flag per other piece's ID, set to 1 while that pair is in contact. Its length of 7 means
     * IDs must be 0 to 6.
     */
    int[] collision;
    int ID;
    /**
     * Optional marker drawn above the piece when it is selected. When it is set, both clips extend
     * upward to include it.
     */
    private Image selection = null;

    /**
     * Sets only the position, anchor, radius and mass; no image, ID, collision array or clips are
     * created.
     */
    public FlickPlayer(double x , double y , int middlex , int middley , int r , double m){
        this.x = x;
        this.y = y;
        this.middlex = middlex;
        this.middley = middley;
        this.r = r;
        this.m = m;
    }

    public FlickPlayer(Image im , int middlex , int middley , int r , int ID , int x , int y){
        this.ID = ID;
        collision = new int[7];
        this.im = im;
        this.r = r;
        m = 1.0;
        this.middlex = middlex;
        this.middley = middley;
        this.x = x;
        this.y = y;
        // Both clips start equal at the image's top-left corner, so getRefreshClip returns null
        // until the piece moves.
        lastclip = new Clip((x- middlex) , (y - middley) , im.getWidth() , im.getHeight());
        newclip = new Clip((x- middlex) , (y - middley) , im.getWidth() , im.getHeight());
    }


    public FlickPlayer(Image im , int middlex , int middley , int r , int ID , int x , int y , Image selection){
        this.selection = selection;
        this.ID = ID;
        collision = new int[7];
        this.im = im;
        this.r = r;
        m = 1.0;
        this.middlex = middlex;
        this.middley = middley;
        this.x = x;
        this.y = y;
        // The clips reach 10 pixels plus the marker height above the image, which is the space
        // Paint uses for the marker.
        lastclip = new Clip((x- middlex) , (y - middley - 10 - selection.getHeight()) , im.getWidth() , im.getHeight() + 10 + selection.getHeight());
        newclip = new Clip((x- middlex) , (y - middley - 10 - selection.getHeight()) , im.getWidth() , im.getHeight() + 10 + selection.getHeight());
    }

    /**
     * Rebuilds both clips at the current position, so they match and getRefreshClip returns null
     * until the next move.
     */
    public void RefreshClip(){
        if(selection == null){
            lastclip = new Clip((int)(x - middlex) , (int)(y - middley) , im.getWidth() , im.getHeight());
            newclip = new Clip((int)(x- middlex) , (int)(y - middley) , im.getWidth() , im.getHeight());
        }
        else{
            lastclip = new Clip((int)(x - middlex) , (int)(y - middley - 10 - selection.getHeight()) , im.getWidth() , im.getHeight() + 10 + selection.getHeight());
            newclip = new Clip((int)(x- middlex) , (int)(y - middley - 10 - selection.getHeight()) , im.getWidth() , im.getHeight() + 10 + selection.getHeight());
        }
    }

    public void Paint(Graphics g , boolean selected){
        g.drawImage(im , (int)(x - middlex) , (int)(y - middley) , 0);
        if(selection != null && selected){
            // The marker's bottom sits 10 pixels above the image top, matching the clip extension.
            g.drawImage(selection , (int)(x - 11)  , (int)(y - middley - selection.getHeight() - 10) , 0);
        }
    }

    public void Paint(Graphics g){
        g.drawImage(im , (int)(x - middlex) , (int)(y - middley) , 0);
    }

    public void setX(double x){
        this.x = x;
    }

    public void setY(double y){
        this.y = y;
    }

    public boolean AlreadyIntersect(int ID){
        return (collision[ID] == 1 ? true : false);
    }

    public boolean Move(double t , Play.GameConfig gconfig , Vector movable) {
        // At a speed of 0.5 or less the piece stops and returns false, e.g. vx 0.3 and vy 0.4 give
        // exactly 0.5.
        if(Math.sqrt((vx*vx + vy*vy)) > 0.5){
            // Only the position is copied; the clip sizes stay as they are.
            lastclip.x = newclip.x;
            lastclip.y = newclip.y;

            boolean fal = false;
            // Reflects within one step: with right 100, x 90, r 5, vx 10 and t 1, megtett is 5, so
            // x goes to 95, then back to 90, and vx becomes -10. The other three walls mirror
            // this.
            if(x+r+t*vx >= gconfig.right && vx > 0){
                double megtett = (gconfig.right - (x + r));
                x += megtett;
                x -= (t*vx - megtett);
                vx = -vx;
                fal = true;
                // Any wall bounce clears all pair flags of every piece in movable, so each overlap
                // after it is treated as a new hit.
                for(int i = 0;i < movable.size();i++){
                    FlickPlayer flickp = (FlickPlayer)movable.elementAt(i);
                    for(int j = 0;j < flickp.collision.length;j++){
                        flickp.collision[j] = 0; 
                    }
                }
            }
            if(x-r+t*vx <= gconfig.left && vx < 0){
                double megtett = (x - r - gconfig.left);
                x -= megtett;
                x += (-(t*vx) - megtett);
                vx = -vx;
                fal = true;
                for(int i = 0;i < movable.size();i++){
                    FlickPlayer flickp = (FlickPlayer)movable.elementAt(i);
                    for(int j = 0;j < flickp.collision.length;j++){
                        flickp.collision[j] = 0; 
                    }
                }
            }
            if(y-r+t*vy <= gconfig.top && vy < 0){
                double megtett = (y - r - gconfig.top);
                y -= megtett;
                y += (-t*vy - megtett);
                vy = -vy;
                fal = true;
                for(int i = 0;i < movable.size();i++){
                    FlickPlayer flickp = (FlickPlayer)movable.elementAt(i);
                    for(int j = 0;j < flickp.collision.length;j++){
                        flickp.collision[j] = 0; 
                    }
                }
            }
            if(y+r+t*vy >= gconfig.bottom && vy > 0){
                double megtett = (gconfig.bottom - (y+r));
                y += megtett;
                y -= (t*vy - megtett);
                vy = -vy;
                fal = true;
                for(int i = 0;i < movable.size();i++){
                    FlickPlayer flickp = (FlickPlayer)movable.elementAt(i);
                    for(int j = 0;j < flickp.collision.length;j++){
                        flickp.collision[j] = 0; 
                    }
                }
            }

            // A bounce has already set the new position, so fal skips the normal advance.
            if(!fal) {
                x = x + (t* vx);
                y = y + (t* vy);
            }
            if(selection == null){
                newclip.x = (int)(x - middlex);
                newclip.y = (int)(y - middley);
            }
            else{
                newclip.x = (int)(x - middlex);
                newclip.y = (int)(y - middley - 10 - selection.getHeight());
            }
            // Each step scales the velocity by the fourth root of gconfig.s; with s at 0.81 that
            // factor is about 0.949.
            vx *= Math.sqrt(Math.sqrt(gconfig.s));
            vy *= Math.sqrt(Math.sqrt(gconfig.s));
            return true;

        }
        else{
            vx=0.0;
            vy=0.0;
            return false;
        }
    }

    public Clip getRefreshClip(){
        // Unchanged clips give null so the caller can skip repainting this piece.
        if(lastclip.x == newclip.x && lastclip.y == newclip.y && lastclip.w == newclip.w && lastclip.h == newclip.h){
            return null;
        }
        return Clip.Union(lastclip , newclip);
    }

    public double FarFromClicked(int cx , int cy , int hatar){
        // Returns the distance to the tap when it is within hatar, otherwise -1. A piece at
        // (100,100) tapped at (103,104) gives 5.0 with hatar 20 and -1 with hatar 4.
        double l = Math.sqrt((x - cx)*(x - cx) + (y - cy)*(y - cy));
        if(l <= hatar){
            return l;
        }
        else{
            return -1.0;
        }
    }

    public Clip getlastClip(){
        return lastclip;
    }

    public Clip getnewClip(){
        return newclip;
    }

    public void HandleIntersect(FlickPlayer other){
        // Compares squared distances to skip a root: centres 6 apart with radii 3 and 4 give 36 <=
        // 49, an overlap.
        if((other.x - x)*(other.x - x) + (other.y - y)*(other.y - y) <= (r+other.r)*(r+other.r)){
            // Both flags must be clear, so a pair that is still overlapping is not bounced again
            // on every step.
            if(collision[other.ID] == 0 && other.collision[ID] == 0){
                collision[other.ID] = 1;
                other.collision[ID] = 1;
                Vector2D v_n = new Vector2D(other.x - x , other.y - y);
                Vector2D v_un = v_n.Unit();
                // v_un is the unit normal pointing from this piece to other, and v_ut is the
                // tangent at right angles to it.
                Vector2D v_ut = new Vector2D(-v_un.y , v_un.x);
                double v1n = v_un.Dot(new Vector2D(vx , vy));
                double v1t = v_ut.Dot(new Vector2D(vx , vy));
                double v2n = v_un.Dot(new Vector2D(other.vx , other.vy));
                double v2t = v_ut.Dot(new Vector2D(other.vx , other.vy));
                double v1tPrime = v1t;
                double v2tPrime = v2t;
                // Elastic exchange of the normal components. With equal masses of 1.0 they swap,
                // so 3 and -1 become -1 and 3.
                double v1nPrime = (v1n*(m-other.m) + 2.0*other.m*v2n)/(m+other.m);
                double v2nPrime = (v2n*(other.m-m) + 2.0*m*v1n)/(m+other.m);
                Vector2D v_v1nPrime = v_un.MultiplyByScalar(v1nPrime);
                Vector2D v_v1tPrime = v_ut.MultiplyByScalar(v1tPrime);
                Vector2D v_v2nPrime = v_un.MultiplyByScalar(v2nPrime);
                Vector2D v_v2tPrime = v_ut.MultiplyByScalar(v2tPrime);
                // Each new velocity is its new normal part plus its unchanged tangential part.
                vx = v_v1nPrime.x + v_v1tPrime.x;
                vy = v_v1nPrime.y + v_v1tPrime.y;
                other.vx = v_v2nPrime.x + v_v2tPrime.x;
                other.vy = v_v2nPrime.y + v_v2tPrime.y;
            }
        }
        else{
            // Once the two are apart, both flags clear so their next contact is handled.
            collision[other.ID] = 0;
            other.collision[ID] = 0;
        }
    }

    public void setVelocity(double vx , double vy){
        this.vx = vx;
        this.vy = vy;
    }
}
