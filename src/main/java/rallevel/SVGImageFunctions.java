/*
 * Resizes every SVGImage in a vector to its original size times rate; the width and height arrays
 * are indexed in the same order as the vector, and each result is truncated to int.
 */
package rallevel;

import java.util.Vector;

import javax.microedition.m2g.SVGImage;

public class SVGImageFunctions {

    public static void ScaleSVGImagesInVector(Vector vector, double rate, int[] originalWidths, int[] originalHeights) {

        for (int i = 0; i < vector.size(); i++) {

            final SVGImage s = (SVGImage) vector.elementAt(i);

            s.setViewportHeight((int) (originalHeights[i] * rate));
            s.setViewportWidth((int) (originalWidths[i] * rate));
        }
    }
}
