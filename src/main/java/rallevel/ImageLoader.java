/*
 * Loads an image resource by path, printing the stack trace and returning null when
 * Image.createImage throws IOException.
 */
package rallevel;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class ImageLoader {
    public ImageLoader(){
    }

    public static Image Load(String url){
        try {
            Image ret = Image.createImage(url);
            return ret;
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
