/*
 * Shows a full-screen exit page with a background image, an optional network banner along the top
 * and three tap buttons. When first shown, showNotify starts run on a worker thread, which fetches
 * the banner if ad is set and then starts a TimerFunc chain that repaints every 100 ms, so the
 * banner appears once it has loaded. paint sets alreadyrun, which stops later showNotify calls
 * from starting a second fetch and repaint chain. Taps are matched against fixed pixel regions of
 * the chosen layout: the banner, an exit button and two buttons that each open a fixed web page
 * through FUScreen.
 */
package rallevel;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import networking.NetworkManager;

public class LeavingScreen extends Canvas implements Runnable {

    private final MIDlet midlet;
    private final boolean ad;
    /**
     * Layout index: 0 for a screen exactly 240 pixels wide, 1 for any other width, which uses the
     * 360x640 artwork and touch regions.
     */
    private final int size;
    private final Image backg;
    private Image retImg = null;
    private Vector AD = null;
    private Thread thread;
    private boolean alreadyrun = false;
    private Timer timer;
    private Banner banner = null;
    private int appid;
    /**
     * Set once NetworkManager.ClickedBanner reports success, so later banner taps open the ad link
     * instead of reporting the click again.
     */
    private boolean clickedad = false;

    public LeavingScreen(final MIDlet midlet, final boolean ad, final int AppID) {
        setFullScreenMode(true);

        this.midlet = midlet;
        this.ad = ad;
        this.appid = AppID;

        if (this.getWidth() == 240) {
            size = 0;
        } else {
            size = 1;
        }

        if (size == 0) {
            backg = ImageLoader.Load("/LeavingScreen/like_240x320.png");
        } else {
            backg = ImageLoader.Load("/LeavingScreen/like_360x640.png");
        }

        timer = new Timer();
    }

    /**
     * Branches are tested in order, so a banner tap wins over the button regions; on the 240
     * layout the banner band is y 0..55, exit is x 64..173 from y 282 down, and the two link
     * buttons sit at y 221..272 and 165..215. Taps outside every region do nothing.
     */
    protected void pointerReleased(final int x, final int y) {

        if (size == 0) {

            if (y <= 55 && ad && banner != null && banner.adpg.banner != null) {


                try {
                    if (banner.our && clickedad != true) {
                        boolean ret = NetworkManager.ClickedBanner(midlet, banner);
                        if (ret == true) {
                            clickedad = true;
                        }
                    } else{
                        // A true result from platformRequest means the platform needs the MIDlet
                        // to exit before serving the request, hence notifyDestroyed.
                        if (midlet.platformRequest(banner.adpg.AdContentURL)) {
                            midlet.notifyDestroyed();
                        }
                    }

                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }


            } else if (x >= 64 && x <= 173 && y >= 282) {

                midlet.notifyDestroyed();


            } else if (x >= 64 && x <= 173 && y >= 221 && y <= 272) {

                final FUScreen sc = new FUScreen(midlet, true, -1, "http://www.facebook.com/SampleStudio");
                // FUScreen is run as a Runnable on a new thread rather than on the event thread.
                final Thread th = new Thread(sc);
                th.start();

            } else if (x >= 64 && x <= 173 && y >= 165 && y <= 215) {

                final FUScreen sc = new FUScreen(midlet, true, -1, "http://store.ovi.com/publisher/SampleStudio/");
                final Thread th = new Thread(sc);
                th.start();

            }
        } else {
            // The same scheme for the 360x640 layout: banner band y 0..136, exit x 80..280 from y
            // 580, link buttons at y 450..537 and 327..415.
            if (y <= 136 && ad && banner != null && banner.adpg.banner != null) {

                try {
                    if (banner.our && clickedad != true) {
                        boolean ret = NetworkManager.ClickedBanner(midlet, banner);
                        if (ret == true) {
                            clickedad = true;
                        }
                    } else{
                        if (midlet.platformRequest(banner.adpg.AdContentURL)) {
                            midlet.notifyDestroyed();
                        }
                    }
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }

            } else if (x >= 80 && x <= 280 && y >= 580) {

                midlet.notifyDestroyed();

            } else if (x >= 80 && x <= 280 && y >= 450 && y <= 537) {

                final FUScreen sc = new FUScreen(midlet, true, -1, "http://www.facebook.com/SampleStudio");
                final Thread th = new Thread(sc);
                th.start();

            } else if (x >= 80 && x <= 280 && y >= 327 && y <= 415) {

                final FUScreen sc = new FUScreen(midlet, true, -1, "http://store.ovi.com/publisher/SampleStudio/");
                final Thread th = new Thread(sc);
                th.start();

            }

        }
    }

    /**
     * One-shot task that repaints the screen and schedules a fresh copy 100 ms later on the shared
     * timer, giving a continuous repaint loop; the next run is scheduled even if repaint throws.
     */
    public static class TimerFunc extends TimerTask {

        private final LeavingScreen screen;

        public TimerFunc(final LeavingScreen screen) {
            this.screen = screen;
        }

        public void run() {
            try {
                screen.repaint();
                screen.timer.schedule(new TimerFunc(screen), 100);
            } catch (Exception ex) {
                screen.timer.schedule(new TimerFunc(screen), 100);
            }
        }
    }

    protected void paint(final Graphics g) {


        g.setColor(234, 235, 240); //background color

        g.fillRect(0, 0, 240, 400);

        // The background is drawn first so the banner, anchored at the top-left corner, overlays
        // it.
        g.drawImage(backg, 0, 0, 0);

        // draw banner

        if (ad && banner != null && banner.adpg.banner != null) {
            g.drawImage(banner.adpg.banner, 0, 0, 0);
        }


        // Lets showNotify skip starting a second banner fetch and repaint chain when this screen
        // is shown again.
        alreadyrun = true;
    }

    protected void showNotify() {
        // A new Thread is created on every show, but it is started only if no paint has happened
        // yet.
        thread = new Thread(this);
        if (!alreadyrun) {
            thread.start();
        }
    }

    /**
     * The banner request blocks this worker thread, not the UI thread, and the repaint chain
     * starts only after it returns, whether or not a banner arrived.
     */
    public void run() {

        if (ad) {
            banner = NetworkManager.GetABanner(midlet, size, appid, "l", false);
        }

        timer.schedule(new TimerFunc(this), 100);

    }
}
