/*
 * Stand-in for JSR 226's SVGImage (no Maven package serves JSR 226): a plain image
 * with a viewport size, holding only what rallevel.MySVGFont and SVGImageFunctions call.
 */
package javax.microedition.m2g;

public class SVGImage {

    private int viewportWidth;
    private int viewportHeight;

    public int getViewportWidth() {
        return viewportWidth;
    }

    public int getViewportHeight() {
        return viewportHeight;
    }

    public void setViewportWidth(int width) {
        viewportWidth = width;
    }

    public void setViewportHeight(int height) {
        viewportHeight = height;
    }
}
