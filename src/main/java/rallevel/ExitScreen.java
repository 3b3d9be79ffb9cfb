/*
 * Full-screen canvas that shows an error image matching the screen width and then ends the MIDlet
 * by itself. The constructor schedules two one-shot tasks on one Timer: a repaint after 100 ms to
 * draw the image, and notifyDestroyed after 10000 ms.
 */
package rallevel;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class ExitScreen extends Canvas
{
    public Image im;
    public Timer t;
    private MIDlet midlet;
    private int size;
    private Image bg;
    public ExitScreen(MIDlet midlet)
    {
         this.setFullScreenMode(true);
        this.midlet = midlet;
        // Only a width of exactly 240 selects the 240 image; every other width gets the 360 one.
        if (this.getWidth() == 240){
            this.size = 0;
        }
        else{
            this.size = 1;
        }
        if (this.size == 0){
            bg = ImageFunctions.LoadImage("/error_240.png");
        }
        else{
            bg = ImageFunctions.LoadImage("/error_360.png");
        }
        t = new Timer();
        t.schedule(new QuitTimer(this),10000);
        t.schedule(new RepaintTimer(this),100);
    }
    
    public static  class QuitTimer extends TimerTask{
        private final ExitScreen exitScreen;

        public QuitTimer(ExitScreen exitScreen) {
            this.exitScreen = exitScreen;
        }

        public void run() {
            // A static nested class may still read the enclosing class's private midlet field.
            exitScreen.midlet.notifyDestroyed();
        }
    }

    public static class RepaintTimer extends TimerTask{
        private final ExitScreen exitScreen;

        public RepaintTimer(ExitScreen exitScreen) {
            this.exitScreen = exitScreen;
        }

        public void run() {
            exitScreen.repaint();
        }
    }

    protected void paint(Graphics g) {
        g.drawImage(bg, 0, 0, 0);
    }
}
