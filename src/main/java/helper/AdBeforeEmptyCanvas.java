/*
 * Shows a blank white full-screen canvas while a background thread, started on the first
 * showNotify, fetches a banner. A banner whose state is "displayed" leads to OurAdScreenByPackage.
 * Otherwise a null result clears the flag in hasnet, and control passes to the AdListener failure
 * handler when quit is set, or else to next.
 */
package helper;

import networking.NetworkManager;

import rallevel.Banner;
import rallevel.Hasnet;
import rallevel.OurAdScreenByPackage;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/* the empty screen shown while the initial ad is fetched */
public class AdBeforeEmptyCanvas extends Canvas implements Runnable {

    private final MIDlet midlet;
    private final int AppID;
    private final Displayable next;
    private final Hasnet hasnet;
    private final boolean quit;
    private final String place;
    private final int size;
    private Thread thread;

    public AdBeforeEmptyCanvas(MIDlet midlet, int AppID, Displayable next, Hasnet hasnet, boolean quit, String place) {
        this.midlet = midlet;
        this.AppID = AppID;
        this.next = next;
        this.hasnet = hasnet;
        this.quit = quit;
        this.place = place;
        this.setFullScreenMode(true);
        // A width of 240 picks banner size 0, and any other width picks 1.
        if (this.getWidth() == 240) {
            size = 0;
        } else {
            size = 1;
        }
    }

    protected void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    protected void showNotify() {
        // The null check stops repeated showNotify calls from starting a second fetch.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    public void run() {
        Banner banner = NetworkManager.GetABanner(midlet, size, AppID, place, true);
        if (banner != null && banner.state.equals("displayed")) {
            Display.getDisplay(midlet).setCurrent(new OurAdScreenByPackage(midlet, quit, next, banner.adpg));
            return;
        }
        // Only a null banner clears the flag, so a banner in any other state still counts as
        // having a network.
        if (banner == null) {
            hasnet.hasnet = false;
        }
        if (quit) {
            new AdListener(midlet, quit).inneractiveOnFailedToReceiveAd();
        } else {
            Display.getDisplay(midlet).setCurrent(next);
        }
    }
}
