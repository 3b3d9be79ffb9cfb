/*
 * Full-screen canvas that, the first time it is shown, asks the platform on a separate thread to
 * open url and ends the MIDlet when platformRequest returns true. paint draws nothing and only
 * sets alreadyrun, so later showings start no new request. Pointer releases are tested against a
 * top banner strip and three stacked buttons, with bounds chosen by screen width: an exit button
 * and two that open fixed web pages. TimerFunc repaints and reschedules itself every 100 ms on the
 * shared timer.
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

public class FUScreen extends Canvas implements Runnable{

    private final MIDlet midlet;
    private final boolean ad;
    private final int size;
    private Image retImg = null;
    private Vector AD = null;
    private Thread thread;
    private boolean alreadyrun = false;
    private Timer timer;
    private Banner banner = null;
    private int  appid;
    private boolean clickedad = false;
    private final String url;

    public FUScreen(MIDlet midlet,boolean ad,int AppID,String url) {
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.url = url;
        this.ad = ad;
        this.appid = AppID;
        if (this.getWidth() == 240){
            size = 0;
        }
        else{
            size = 1;
        }


        timer = new Timer();
    }

    protected void pointerReleased(int x, int y) {
        if (this.size == 0){
            // The banner strip (y up to 55) takes priority only when ads are on and an ad banner
            // is present; otherwise the tap falls through to the buttons, none of which cover that
            // strip.
            if (y <=55 && this.ad && this.banner != null && banner.adpg.banner != null){
                try {
                    // A banner of our kind is reported through NetworkManager.ClickedBanner;
                    // clickedad is set only on success, so a failed report can be retried by
                    // tapping again. Other banners open AdContentURL.
                    if (banner.our && !clickedad){
                    boolean ret = NetworkManager.ClickedBanner(midlet, banner);
                    if (ret){
                        this.clickedad = true;
                }
                    }
                    else{
                        if (midlet.platformRequest(banner.adpg.AdContentURL))
                    midlet.notifyDestroyed();
                    }
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
            else
            if (x>=64 && x<= 173 && y>= 282){
            midlet.notifyDestroyed();
        }
        else if (x >= 64 && x<=173 && y >= 221 && y<=272){
            try {
            if(midlet.platformRequest("http://www.facebook.com/SampleStudio"))
            midlet.notifyDestroyed();
        } catch (ConnectionNotFoundException ex) {
			ex.printStackTrace();
        }
        }
            else try {
                if (x>=64 && x<=173 && y>=165 && y<=215){
                    if(midlet.platformRequest("http://store.ovi.com/publisher/samplestudio/"))
                        midlet.notifyDestroyed();
                }
            } catch (ConnectionNotFoundException ex) {

            }
        }
        else{
            if (y <=136 && this.ad && this.banner != null && banner.adpg.banner != null){
                try {
                    if (banner.our && !clickedad){
                    boolean ret = NetworkManager.ClickedBanner(midlet, banner);
                    if (ret){
                        this.clickedad = true;
                }
                    }
                    else{
                        if (midlet.platformRequest(banner.adpg.AdContentURL))
                    midlet.notifyDestroyed();
                    }
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
            else
            if (x>=80 && x<= 280 && y>= 580 ){
                midlet.notifyDestroyed();
            }
            else if (x>=80 && x<=280 && y>= 450 && y<= 537){
                try {
                    if(midlet.platformRequest("http://www.facebook.com/SampleStudio"))
                        midlet.notifyDestroyed();
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
            else try {
                if (x >=80 && x<=280 && y>=327 && y<=415){
                    if(midlet.platformRequest("http://store.ovi.com/publisher/samplestudio/"))
                        midlet.notifyDestroyed();
                }
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class TimerFunc extends TimerTask{
        private final FUScreen fuScreen;

        public TimerFunc(FUScreen fuScreen) {
            this.fuScreen = fuScreen;
        }

        public void run() {
            try {
                fuScreen.repaint();
                // Rescheduling on both paths keeps the 100 ms repaint loop going even if repaint
                // throws.
                fuScreen.timer.schedule(new TimerFunc(fuScreen),100);
            } catch (Exception ex) {
                fuScreen.timer.schedule(new TimerFunc(fuScreen),100);
            }
        }
    }

    protected void paint(Graphics g) {
        alreadyrun = true;
    }

    protected void showNotify() {
        thread = new Thread(this);
        // showNotify runs before the first paint, so alreadyrun is still false on the first
        // showing and the request starts; a new Thread is created on each showing but started only
        // then.
        if (!alreadyrun){
        thread.start();
        }
    }

    public void run() {
        try {
            if (midlet.platformRequest(this.url))
                    midlet.notifyDestroyed();
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
    }
}
