/*
 * Ad-event callback holder with an empty constructor and no setters, so every field keeps its
 * default and quit stays false. Every callback is therefore a no-op except the default-ad one,
 * which prints a line.
 */
package helper;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class SpecAdListener {
    private MIDlet midlet;
    private String errorURL;
    private boolean quit;
    private Displayable next;
    
    public SpecAdListener() {
    }
    
    public void inneractiveOnReceiveAd() {
    }
    
    public void inneractiveOnFailedToReceiveAd() {
        if (quit) {}
    }
    
    public void inneractiveOnClickAd() {}
    
    public void inneractiveOnSkipAd() {}
    
    public void inneractiveOnReceiveDefaultAd() {
        System.out.println("default");
    }
}
