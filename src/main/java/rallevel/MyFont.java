/*
 * Bitmap font cut from a single strip image: the constructor finds glyphs as runs of columns
 * holding any non-transparent pixel and binds them, left to right, to the characters of binding.
 * SetString turns text into a list of glyph clips (null for a space) and measures its width and
 * height. Paint draws that list left-aligned at x, y and PaintMiddle centres it on x, y. SetString
 * must be called before painting, since both paint methods only walk the stored list.
 */
package rallevel;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyFont {

    private Image image;
    private Hashtable data;
    private Vector content;
    private int x, y, originalx, originaly;
    private int width, height;
    /**
     * Horizontal advance, in pixels, for a space character.
     */
    private final int emptysize;
    /**
     * Extra gap added after each drawn glyph by the paint methods; SetString leaves it out of
     * width.
     */
    private int space = 0;

    public MyFont(Image im, String binding, int x, int y, int emptysize) {

        this.emptysize = emptysize;

        data = new Hashtable();
        content = new Vector();

        originalx = x;
        this.x = x;
        originaly = y;
        this.y = y;

        image = im;

        int[] rgb = new int[im.getWidth() * im.getHeight()];
        im.getRGB(rgb, 0, im.getWidth(), 0, 0, im.getWidth(), im.getHeight());
        int szel = im.getWidth();

        boolean lastures = true;

        Clip temp = null;
        int count = 0;

        for (int i = 0; i < im.getWidth(); i++) {

            boolean ures = true;

            for (int j = 0; j < im.getHeight(); j++) {
                // A column belongs to a glyph if any of its pixels has a non-zero alpha byte.
                if ((rgb[i + j * szel] & 0xFF000000) != 0) {
                    ures = false;
                }

            }

            // Example: columns 0-1 empty, 2-5 opaque and 6 empty give a clip with x 2 and width 6
            // - 2 = 4, bound to binding.charAt(0). lastures starts true, so a glyph touching
            // column 0 is still opened. binding must list at least as many characters as there are
            // glyphs.
            if (lastures && !ures) {
                temp = new Clip();
                temp.x = i;
                temp.y = 0;
                temp.h = im.getHeight();
            } else if (!lastures && ures) {
                temp.w = i - temp.x;
                data.put("" + binding.charAt(count), temp);

                count++;

            }

            lastures = ures;
        }
    }

    public void Paint(Graphics g) {

        int futox = x;

        for (int i = 0; i < content.size(); i++) {
            final Clip clip = (Clip) content.elementAt(i);

            if (clip != null) {
                g.drawRegion(image, clip.x, 0, clip.w, clip.h, 0, futox, y, 0);

                futox += clip.w + space;

            } else if (clip == null) {
                futox += emptysize;
            }
        }

    }

    public void PaintMiddle(Graphics g) {

        // width and height come from SetString; e.g. width 50 at x 120 starts drawing at 95.
        int futox = x - width / 2;


        for (int i = 0; i < content.size(); i++) {
            final Clip clip = (Clip) content.elementAt(i);

            if (clip != null) {
                g.drawRegion(image, clip.x, 0, clip.w, clip.h, 0, futox, y - height / 2, 0);

                futox += clip.w + space;

            } else if (clip == null) {
                futox += emptysize;
            }
        }

    }

    public void SetString(String text) {

        content.removeAllElements();
        width = 0;
        height = 0;

        for (int i = 0; i < text.length(); i++) {
            Clip temp = null;

            if (text.charAt(i) == ' ') {
                temp = null;
            } else {
                // Every non-space character of text must be one the font binds.
                temp = (Clip) data.get("" + text.charAt(i));
                if (temp.h >= height) {
                    height = temp.h;
                }
            }
            content.addElement(temp);

            if (temp == null) {
                width += emptysize;
            } else {
                width += temp.w;
            }

        }

    }

    public void SetX(int x) {
        this.x = x;
    }

    public void SetY(int y) {
        this.y = y;
    }

    /**
     * Left edge that makes the last measured text end at the original x, i.e. right alignment.
     */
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

    public void SetSpace(int i) {
        space = i;
    }
}
