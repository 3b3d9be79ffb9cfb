/*
 * Full-screen page that draws a background image and a text image over it, both at the top-left
 * corner, and returns to a caller-supplied Displayable when the lower-left corner is tapped.
 * Images are loaded each time the canvas is shown and dropped when it is hidden.
 */
package rallevel;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AboutScreen extends Canvas {

    private Image bg = null;
    private Image text = null;
    private Displayable back = null;
    private ClickArea backbtn = null;
    private AboutScreen instance;
    private MIDlet midlet;
    private final String textImURL;
    private final String bgImURL;

    public AboutScreen(MIDlet midlet,String bgImURL,String textImURL,Displayable back) {
        this.midlet = midlet;
        instance = this;
        this.setFullScreenMode(true);
        this.bgImURL = bgImURL;
        this.textImURL = textImURL;
        this.back = back;
        // Clip.Contains includes its borders, so the back area spans x 0 to 120 and y 570 to 640.
        this.backbtn = new ClickArea(new Clip(0,570,120,70),new ClickArea.Listener(){

            public void clicked(ClickArea area) {
                Display.getDisplay(instance.midlet).setCurrent(AboutScreen.this.back);
            }
        },"");
    }

     protected void pointerReleased(int x, int y) {
         backbtn.pointerPressed(x, y);
    }

    protected void paint(Graphics g) {
        g.drawImage(bg,0,0,0);
        g.drawImage(text,0,0,0);
    }

    protected void showNotify() {
        bg = ImageFunctions.LoadImage(bgImURL);
        text = ImageFunctions.LoadImage(textImURL);
    }

    protected void hideNotify() {
        bg = null;
        // Dropping both references while hidden lets the images be collected; paint relies on
        // showNotify reloading them before the next draw.
        text = null;
        System.gc();
    }
}
