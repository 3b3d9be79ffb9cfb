/*
 * Ball is a FlickPlayer with a mass of 0.5 whose Move adds goal mouths to the pitch. The top and
 * bottom walls reflect it only outside the opening between kapubal and kapujobb. Once inside that
 * opening, the ball is held between the posts and no longer damped. It stops at kapualap_top or
 * kapualap_bottom and records which goal it reached. HandleIntersect uses the same elastic
 * exchange as FlickPlayer but checks only this ball's contact flag.
 */
import rallevel.Vector2D;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class Ball extends FlickPlayer {
    /**
     * Set true once the ball enters either goal mouth. Nothing in this class clears it, and while
     * it is true Move skips the speed damping.
     */
    public boolean inside = false;
    /**
     * Stays -1 until the ball reaches a goal's back line; it is then 1 for the top goal and 0 for
     * the bottom one.
     */
    public int goal = -1;

    public Ball(Image im , int middlex , int middley , int r , int ID , int x , int y){
        super(im , middlex , middley , r , ID , x , y);
        // This is half the FlickPlayer default of 1.0, so in HandleIntersect the ball takes the
        // larger share of the exchanged normal speed.
        m = 0.5;
    }

    public boolean Move(double t , Play.GameConfig gconfig , Vector movable) {
        if(Math.sqrt((vx*vx + vy*vy)) > 0.5){
            lastclip.x = newclip.x;
            lastclip.y = newclip.y;

            boolean fal = false;
            // Reflects within one step: with right 100, x 90, r 5, vx 10 and t 1, megtett is 5, so
            // x goes to 95, then back to 90, and vx becomes -10.
            if(x+r+t*vx >= gconfig.right && vx > 0){
                double megtett = (gconfig.right - (x + r));
                x += megtett;
                x -= (t*vx - megtett);
                vx = -vx;
                fal = true;
                // Any bounce clears every pair flag of every movable piece, so each overlap after
                // it counts as a new hit.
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
            // The top wall reflects only outside the goal mouth. r/2 is integer division, so with
            // r 9 the wall reaches 4 past each post.
            if(y-r+t*vy <= gconfig.top && vy < 0 && (x <= gconfig.kapubal+r/2 || x >= gconfig.kapujobb-r/2)){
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
            if(y+r+t*vy >= gconfig.bottom && vy > 0 && (x <= gconfig.kapubal+r/2 || x >= gconfig.kapujobb-r/2)){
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

            // Without a bounce the ball advances by velocity times t; a bounce has already placed
            // it.
            if(!fal) {
                x = x + (t* vx);
                y = y + (t* vy);
            }
            // The top goal entry test requires the centre to be more than r/2 inside both posts
            // and the ball's edge to be past the top line.
            if(y-r < gconfig.top && x-r/2 > gconfig.kapubal && x+r/2 < gconfig.kapujobb){
                inside = true;
                // Reaching kapualap_top stops the ball dead and records the top goal as 1.
                if(y - r < gconfig.kapualap_top){
                    y = gconfig.kapualap_top + r;
                    vy = 0.0;
                    vx = 0.0;
                    goal = 1;
                }
                // Keeps the ball between the posts while it is in the mouth, dropping its sideways
                // speed.
                if(x + r > gconfig.kapujobb){
                    x = gconfig.kapujobb - r;
                    vx = 0.0;
                }
                if(x - r < gconfig.kapubal){
                    x = gconfig.kapubal + r;
                    vx = 0.0;
                }
            }
            else if (y+r > gconfig.bottom && x-r/2 > gconfig.kapubal && x+r/2 < gconfig.kapujobb){
                // Mirror of the top case for the bottom goal, which records 0 at kapualap_bottom.
                inside = true;
                if(y + r > gconfig.kapualap_bottom){
                    y = gconfig.kapualap_bottom - r;
                    vy = 0.0;
                    vx = 0.0;
                    goal = 0;
                }
                if(x + r > gconfig.kapujobb){
                    x = gconfig.kapujobb - r;
                    vx = 0.0;
                }
                if(x - r < gconfig.kapubal){
                    x = gconfig.kapubal + r;
                    vx = 0.0;
                }
            }
            // newclip follows the image's top-left corner, and getRefreshClip unions it with
            // lastclip.
            newclip.x = (int)(x - middlex);
            newclip.y = (int)(y - middley);
            // Damping by the fourth root of gconfig.balls applies only outside a goal, so a ball
            // in the mouth keeps its speed until it reaches the back line.
            if(!inside){
                vx *= Math.sqrt(Math.sqrt(gconfig.balls));
                vy *= Math.sqrt(Math.sqrt(gconfig.balls));
            }
            return true;

        }
        else{
            // At a speed of 0.5 or less the ball stops, e.g. vx 0.3 and vy 0.4 give exactly 0.5.
            // The false return tells the caller it no longer moves.
            vx=0.0;
            vy=0.0;
            return false;
        }
    }

    public void HandleIntersect(FlickPlayer other){
        // Compares squared distances to skip a root: centres 6 apart with radii 3 and 4 give 36 <=
        // 49, an overlap.
        if((other.x - x)*(other.x - x) + (other.y - y)*(other.y - y) <= (r+other.r)*(r+other.r)){
            // Unlike FlickPlayer, only this ball's flag is checked, and a repeat contact during
            // the same overlap is just logged.
            if(collision[other.ID] == 0){
                collision[other.ID] = 1;
                other.collision[ID] = 1;
                Vector2D v_n = new Vector2D(other.x - x , other.y - y);
                Vector2D v_un = v_n.Unit();
                Vector2D v_ut = new Vector2D(-v_un.y , v_un.x);
                double v1n = v_un.Dot(new Vector2D(vx , vy));
                double v1t = v_ut.Dot(new Vector2D(vx , vy));
                double v2n = v_un.Dot(new Vector2D(other.vx , other.vy));
                double v2t = v_ut.Dot(new Vector2D(other.vx , other.vy));
                // Tangential components are kept; only the normal parts change.
                double v1tPrime = v1t;
                double v2tPrime = v2t;
                // One-dimensional elastic exchange along the line of centres. For a ball at rest
                // (normal speed 0, m 0.5) hit by a player at -4 (m 1.0), the ball gets
                // 2*1*(-4)/1.5 ≈ -5.33 and the player -4*0.5/1.5 ≈ -1.33.
                double v1nPrime = (v1n*(m-other.m) + 2.0*other.m*v2n)/(m+other.m);
                double v2nPrime = (v2n*(other.m-m) + 2.0*m*v1n)/(m+other.m);
                Vector2D v_v1nPrime = v_un.MultiplyByScalar(v1nPrime);
                Vector2D v_v1tPrime = v_ut.MultiplyByScalar(v1tPrime);
                Vector2D v_v2nPrime = v_un.MultiplyByScalar(v2nPrime);
                Vector2D v_v2tPrime = v_ut.MultiplyByScalar(v2tPrime);
                vx = v_v1nPrime.x + v_v1tPrime.x;
                vy = v_v1nPrime.y + v_v1tPrime.y;
                other.vx = v_v2nPrime.x + v_v2tPrime.x;
                other.vy = v_v2nPrime.y + v_v2tPrime.y;
            }
            else{
                System.out.println("doublecollision");
            }
        }
        else{
            // Once the two are apart, both flags clear so their next contact is handled.
            collision[other.ID] = 0;
            other.collision[ID] = 0;
        }
    }
}
