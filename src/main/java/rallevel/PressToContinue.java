/*
 * Full-screen pause page that draws a tap-to-resume image over white, with one image for
 * 240-pixel-wide screens and another for any other width, and hands the display back to next on a
 * tap.
 */
package rallevel;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class PressToContinue extends Canvas {

    private int size;
    private Image bg;
    private final Displayable next;
    private final MIDlet midlet;

    public PressToContinue(MIDlet midlet,Displayable next) {
        setFullScreenMode(true);  
        this.midlet = midlet;
        this.next = next;
        
        if (this.getWidth()==240) {
			size=0;
		} else {
			size=1;
		}

        if (size == 0){
            bg = ImageFunctions.LoadImage("/taptoresume_240.png");
        } else{
            bg = ImageFunctions.LoadImage("/taptoresume_360.png");
        }
    }

    protected void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, 360, 640);

        g.drawImage(bg, 0, 0, 0);
    }

    /**
     * A release anywhere resumes; the coordinates are ignored.
     */
    protected void pointerReleased(int x, int y) {
        Display.getDisplay(midlet).setCurrent(next);
    }
}
