/*
 * Receives ad-event callbacks for a MIDlet. Only a failed ad fetch changes the screen, and only
 * when the listener was built with quit true; it then replaces the display with an ExitScreen. The
 * other callbacks just print a line or do nothing.
 */
package helper;

import rallevel.ExitScreen;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class AdListener {
    private MIDlet midlet;
    private String errorURL;
    private boolean quit;
    
    public AdListener(MIDlet midlet, boolean quit) {
        this.midlet = midlet;
        this.quit = quit;
    }
    
    public void inneractiveOnReceiveAd() {
        System.out.println("jött");
    }
    
    public void inneractiveOnFailedToReceiveAd() {
        if (quit)
            Display.getDisplay(midlet).setCurrent(new ExitScreen(midlet));
    }
    
    public void inneractiveOnClickAd() {}
    
    public void inneractiveOnSkipAd() {
        System.out.println("skippelte");
    }
    
    public void inneractiveOnReceiveDefaultAd() {
        System.out.println("defaultjött");
    }
}
