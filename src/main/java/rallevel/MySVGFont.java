/*
 * Draws text from one SVGImage per character, where images holds the glyphs in the same order as
 * the characters of binding. SetString maps each character to its glyph by its position in binding
 * and measures the total width. Paint and PaintMiddle then render the stored list with
 * ScalableGraphics, and ScaleUp resizes every glyph and re-measures the last text.
 */
package rallevel;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.m2g.SVGImage;
import javax.microedition.m2g.ScalableGraphics;

public class MySVGFont {

    private Vector SVGImagesVec;
    private Hashtable data;
    private Vector svgString;
    private int x, y, originalx, originaly;
    private int width, height;
    /**
     * Gap added after each glyph, both when measuring and when painting.
     */
    private final int emptySize;
    /**
     * Horizontal advance used for a space character.
     */
    private int spaceSize = 0;
    private final String binding;
    private String text;

    public MySVGFont(Vector images, String binding, int x, int y, int emptysize, int spaceSize) {

        this.emptySize = emptysize;
        this.spaceSize = spaceSize;
        this.binding = binding;
        svgString = new Vector();

        originalx = x;
        this.x = x;
        originaly = y;
        this.y = y;

        SVGImagesVec = images;
    }

    public void Paint(ScalableGraphics sg) {

        int futox = x;

        for (int i = 0; i < svgString.size(); i++) {
            final SVGImage svgim = (SVGImage) svgString.elementAt(i);

            if (svgim != null) {
                // Glyphs are vertically centred on y using the height taken from the last measured
                // glyph.
                sg.render(futox, y - height / 2, svgim);

                futox += svgim.getViewportWidth() + emptySize;
            } else if (svgim == null) {
                futox += spaceSize;
            }
        }

    }

    /**
     * Glyph i gets a viewport of originalWidths[i] * rate by originalHeights[i] * rate, truncated;
     * e.g. width 20 at rate 1.5 becomes 30. SetString must have been called before, since the
     * stored text is re-measured at the new size.
     */
    public void ScaleUp(double rate, int[] originalWidths, int[] originalHeights) {

        for (int i = 0; i < SVGImagesVec.size(); i++) {
            final SVGImage s = (SVGImage) SVGImagesVec.elementAt(i);

            s.setViewportHeight((int) (originalHeights[i] * rate));
            s.setViewportWidth((int) (originalWidths[i] * rate));
        }

        SetString(text);
    }

    public void PaintMiddle(ScalableGraphics sg) {



        int futox = x - width / 2;

        for (int i = 0; i < svgString.size(); i++) {
            final SVGImage svgim = (SVGImage) svgString.elementAt(i);

            if (svgim != null) {
                sg.render(futox, y - height / 2, svgim);

                futox += svgim.getViewportWidth() + emptySize;
            } else if (svgim == null) {
                futox += spaceSize;
            }
        }

    }

    public void SetString(String text) {

        this.text = text;

        svgString = new Vector();
        width = 0;
        height = 0;

        for (int i = 0; i < text.length(); i++) {

            if (text.charAt(i) == ' ') {

                svgString.addElement(null);

                width += spaceSize;
            } else {

                // Each non-space character must appear in binding; its index there selects the
                // image.
                final int svgImIndex = binding.indexOf(text.charAt(i));

                final SVGImage s = (SVGImage) SVGImagesVec.elementAt(svgImIndex);

                svgString.addElement(s);

                // Height is taken from the latest glyph, not the tallest.
                height = s.getViewportHeight();

                width += s.getViewportWidth() + emptySize;
            }

        }

    }

    public void SetX(int x) {
        this.x = x;
    }

    public void SetY(int y) {
        this.y = y;
    }

    public int GetAlignX() {
        return originalx - width;
    }

    public int GetOriginalX() {
        return originalx;
    }

    public int GetOriginalY() {
        return originaly;
    }

    public int GetX() {
        return x;
    }

    public int GetY() {
        return y;
    }
}
