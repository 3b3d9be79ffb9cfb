package rallevel;

import javax.microedition.lcdui.Image;

public class ImageFunctions {

    public static Image LoadImage(String url) {
        return ImageLoader.Load(url);
    }

    /* loads the image only when it is not loaded yet */
    public static Image LoadImage(String url, Image current) {
        // A non-null current is returned as is, so each image loads once.
        if (current != null) {
            return current;
        }
        return LoadImage(url);
    }
}
