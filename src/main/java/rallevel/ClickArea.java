package rallevel;

/**
 * An area that can be clicked on. The clickable area is defined by a Clip.
 */
public class ClickArea {

    private final Listener listener;
    private final Clip place;
    public String label;

    /**
     * label is stored but never read by this class.
     */
    public ClickArea(Clip place, Listener listener,String label) {
        this.listener = listener;
        this.place = place;
        this.label = label;
    }

    /**
     * This method should be called from a pointer handler of the canvas, otherwise the area is not going to be clickable.
     * 
     * @param x
     * @param y
     * @return true if the area was clicked.
     */
    public boolean pointerPressed(int x, int y) {
        // Clip.Contains includes the edges, so Clip(0,570,120,70) also accepts x 120, y 640. The
        // listener runs before true is returned.
        if (place.Contains(x, y)) {
            // Clicked inside the area.
            listener.clicked(this);
            return true;
        }
        return false;
    }

    /**
     * Listener, which is called when the area was clicked.
     */
    public static interface Listener {

        /**
         * Called when the area was clicked. This method will be called on the same thread, that the pointerPressed method was called.
         * 
         * @param area
         */
        void clicked(ClickArea area);
    }
}
