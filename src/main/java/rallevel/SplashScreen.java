/*
 * Shows a full-screen splash image, then moves to the next screen after delay seconds or on the
 * first key or pointer release. A timer thread started in showNotify counts ticks at about 25 per
 * second. The lock flag makes the switch to next happen only once, whichever path reaches it
 * first.
 */
package rallevel;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class SplashScreen extends Canvas implements Runnable {
    private MIDlet midlet;
    private String bigURL;
    private String smallURL;
    private Image bigImage = null;
    private Image smallImage = null;
    private int size; // 0 small, 1 big
    
    private Thread thread;
    private int timertick;
    
    private Displayable next;
    private final int delay;
    
    private boolean lock = false;
    
    public SplashScreen(MIDlet midlet, String bigURL, String smallURL, Displayable next, int delay) {
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.bigURL = bigURL;
        this.smallURL = smallURL;
        this.next = next;
        this.delay = delay;
        
        // A width of exactly 240 picks the small image and any other width picks the big one. Only
        // that image is loaded, and a null URL leaves it null, so paint draws nothing.
        if (getWidth() == 240)
            size = 0;
        else
            size = 1;
        
        if (size == 1)
            if (bigURL != null)
                bigImage = ImageFunctions.LoadImage(bigURL);
        
        if (size == 0) {
            if (smallURL != null)
               smallImage = ImageFunctions.LoadImage(smallURL);
        }
    }
    
    protected void paint(Graphics g) {
        if (size == 0) {
            if (smallImage != null)
                g.drawImage(smallImage, 0, 0, 0);
        } else {
            if (bigImage != null)
                g.drawImage(bigImage, 0, 0, 0);
        }
    }
    
    public void run() {
        // The loop ends once thread no longer refers to this thread, which happens when hideNotify
        // runs or after the switch below.
        while (Thread.currentThread() == thread) {
            long last = System.currentTimeMillis();
            // Ticks keep counting across hide and show; e.g. delay 3 switches at tick 75, after
            // about 3 seconds on screen.
            timertick++;
            
            // 25 ticks per second, switch to the next screen after delay seconds
            if (timertick >= 25 * delay) {
                if (!lock) {
                    lock = true;
                    Display.getDisplay(midlet).setCurrent(next);
                    bigURL = null;
                    smallURL = null;
                    System.gc();
                    thread = null;
                }
            }
            long now = System.currentTimeMillis();
            // 1000/25 is integer 40 ms per tick, minus the time this round took; it is clamped at
            // 0 when the round ran long.
            double sleep = 1000/25 - (now - last);
            if (sleep <= 0) sleep = 0;
            try {
                Thread.currentThread().sleep((int) sleep);
            } catch (InterruptedException ex) {}
        }
    }
    
    protected void hideNotify() {
        // Clearing the field stops the running loop at its next check, and showNotify starts a
        // fresh thread when the canvas is shown again.
        thread = null;
    }
    
    protected void showNotify() {
        thread = new Thread(this);
        thread.start();
    }
    
    /**
     * A key release skips the wait. The display change then hides this canvas, and hideNotify
     * stops the thread.
     */
    protected void keyReleased(int keyCode) {
        if (lock == false) {
            lock = true;
            Display.getDisplay(midlet).setCurrent(next);
        }
    }
    
    /**
     * A touch release takes the same skip path as a key release, and the shared lock keeps a later
     * timer tick from switching a second time.
     */
    protected void pointerReleased(int x, int y) {
        if (lock == false) {
            lock = true;
            Display.getDisplay(midlet).setCurrent(next);
        }
    }
}
