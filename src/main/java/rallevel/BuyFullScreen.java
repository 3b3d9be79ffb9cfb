/*
 * Full-screen prompt that fills the background and draws a title image plus a button strip along
 * the bottom, with the image set picked by screen width. Releasing the pointer over the left
 * button opens LeavingScreen or, when vserv is set, ends the MIDlet. Over the right button it asks
 * the platform to open url and ends the MIDlet when platformRequest returns true, meaning the
 * MIDlet must exit before the request is served. The two constructors differ only in setting
 * vserv.
 */
package rallevel;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BuyFullScreen extends Canvas{

    private int size;
    private Image title = null;
    private final MIDlet midlet;
    private final String url;
    private final boolean ad;
    private int appid;
    private boolean vserv = false;

    Image button = null;
    public BuyFullScreen(String url,MIDlet midlet,boolean ad,int appid){
        this.ad = ad;
        this.appid = appid;
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.url = url;
        // A width of exactly 240 selects the 240 image set (size 0); any other width selects the
        // 360 set (size 1).
        if (this.getWidth() == 240){
            size = 0;
        }
        else{
            size = 1;
        }

        if (size == 0){
            title = ImageLoader.Load("/BuyFullScreen/240/thanks_for_choosing_us.png");
            button = ImageLoader.Load("/BuyFullScreen/240/no_yes_buttons.png");
        }
        else{
            title = ImageLoader.Load("/BuyFullScreen/360/thanks_for_choosing_us.png");
            button = ImageLoader.Load("/BuyFullScreen/360/no_yes_buttons.png");
        }
    }

    public BuyFullScreen(String url,MIDlet midlet,boolean ad,int appid,boolean VSERV){
        vserv = VSERV;
        this.ad = ad;
        this.appid = appid;
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.url = url;
        if (this.getWidth() == 240){
            size = 0;
        }
        else{
            size = 1;
        }

        if (size == 0){
            title = ImageLoader.Load("/BuyFullScreen/240/thanks_for_choosing_us.png");
            button = ImageLoader.Load("/BuyFullScreen/240/no_yes_buttons.png");
        }
        else{
            title = ImageLoader.Load("/BuyFullScreen/360/thanks_for_choosing_us.png");
            button = ImageLoader.Load("/BuyFullScreen/360/no_yes_buttons.png");
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0x00236090);
        // The fill is a fixed 360 by 640 rectangle, which also covers smaller screens.
        g.fillRect(0, 0, 360,640);
        if (size == 0){
            g.drawImage(title,11,20,0);
        }
        else{
            g.drawImage(title,18,55,0);
        }
        g.drawImage(button,0,this.getHeight()-button.getHeight(),0);
    }

    protected void pointerReleased(int x, int y) {
        if (size == 0){
            // The hit band starts 50 pixels above the button strip: with height 320 and a 60-pixel
            // strip, any y from 210 down counts. x up to 80 is the left button, x from 157 the
            // right; taps in between do nothing.
            if (x<=80 && y>=this.getHeight()-button.getHeight() - 50){
                if (!vserv){
                    Display.getDisplay(midlet).setCurrent(new LeavingScreen(midlet,ad,appid));
                }
                else{
                    midlet.notifyDestroyed();
                }
            }
            if (x>=157 && y>=this.getHeight()-button.getHeight() - 50){
                try {
                    if (midlet.platformRequest(url)) {
                        midlet.notifyDestroyed();
                    }
                } catch (ConnectionNotFoundException ex) {
                }
            }
        }else{
            // The 360 layout uses fixed bounds instead: y from 523, left button x up to 133, right
            // button x from 226.
            if (x <= 133 && y>=523){
                if (!vserv){
                    Display.getDisplay(midlet).setCurrent(new LeavingScreen(midlet,ad,appid));
                }
                else{
                    midlet.notifyDestroyed();
                }
            }
            try {
                if (x >= 226 && y>= 523) {
                    if (midlet.platformRequest(url)) {
                        midlet.notifyDestroyed();
                    }
                }
            } catch (ConnectionNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

}
