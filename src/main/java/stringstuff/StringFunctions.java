/*
 * Splits text at every occurrence of a separator string, gathering the pieces in a Vector and
 * copying them into an array.
 */
package stringstuff;

import java.util.Vector;

public class StringFunctions {

    /* the pieces between the separators; a trailing empty piece is dropped */
    public static String[] split(String text, String separator) {
        Vector pieces = new Vector();
        int start = 0;
        int at;
        while ((at = text.indexOf(separator, start)) != -1) {
            pieces.addElement(text.substring(start, at));
            start = at + separator.length();
        }
        // Only a non-empty remainder is kept, so "a,b," and "a,b" both give {"a", "b"}.
        if (start < text.length()) {
            pieces.addElement(text.substring(start));
        }
        String[] ret = new String[pieces.size()];
        pieces.copyInto(ret);
        return ret;
    }
}
