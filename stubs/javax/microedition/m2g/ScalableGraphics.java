/*
 * Stand-in for JSR 226's ScalableGraphics, a renderer that is not rebuilt here:
 * it only holds the call rallevel.MySVGFont makes, and draws nothing.
 */
package javax.microedition.m2g;

public class ScalableGraphics {

    public void render(int x, int y, SVGImage image) {
    }
}
