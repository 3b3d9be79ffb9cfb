/*
 * Registers named images with positions for two layouts and draws one by name. Each entry is a
 * Vector laid out as [image0, image1, x0, y0, x1, y1], and only the image for the registering size
 * is loaded, leaving the other slot null.
 */
package rallevel;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageHolder {
    public Hashtable images = new Hashtable();
    public ImageHolder(){

    }

    public void RegisterImage(String url0,String url1,String name,
            int firstX,int firstY,int secondX,int secondY,int size){
        Image img0 = null;
        Image img1 = null;
        if(size == 0){
            img0 = ImageFunctions.LoadImage(url0);
        }
        else{
            img1 = ImageFunctions.LoadImage(url1);
        }
        Vector vec = new Vector();
        vec.addElement(img0);
        vec.addElement(img1);
        vec.addElement(new Integer(firstX));
        vec.addElement(new Integer(firstY));
        vec.addElement(new Integer(secondX));
        vec.addElement(new Integer(secondY));
        images.put(name, vec);
    }

    public void Paint(String name,Graphics g,int size){
        Vector vec = (Vector)images.get(name);
        // Size 1 reads elements 4 and 5 for the position and element 1 for the image, so Paint
        // must use the size the image was registered with.
        int x = ((Integer)vec.elementAt(2 + size * 2)).intValue();
        int y = ((Integer)vec.elementAt(3 + size * 2)).intValue();
        g.drawImage((Image)vec.elementAt(size), x, y, 0);
    }
}
