/*
 * Maps a name to two Clips, one per layout size, and tests a point against the one chosen by size,
 * which must be 0 or 1.
 */
package rallevel;

import java.util.Hashtable;
import java.util.Vector;

public class ClickAreaHolder {
    Hashtable areas = new Hashtable();
    public ClickAreaHolder(){
    }

    public void RegisterArea(String name,int firstX,int firstY,int firstH,int firstW,
    int secondX,int secondY,int secondH,int secondW){
        // The parameters give height before width, while Clip takes width then height, hence the
        // swapped order.
        Clip clip0 = new Clip(firstX,firstY,firstW,firstH);
        Clip clip1 = new Clip(secondX,secondY,secondW,secondH);
        Vector vec = new Vector();
        vec.addElement(clip0);
        vec.addElement(clip1);
        areas.put(name, vec);
    }

    public boolean IsClicked(String name,int size,int x,int y){
        Vector vec = (Vector)areas.get(name);
        Clip clip = ((Clip)vec.elementAt(size));
        if (clip.Contains(x, y)){
            return true;
        }
        else{
            return false;
        }
    }
}
