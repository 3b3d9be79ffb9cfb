/*
 * Shows either the help or the about picture over the shared background. The picture is loaded
 * into the shared cRes.help slot, which paint draws from. A tap in the bottom-left corner returns
 * to the calling menu screen.
 */
import rallevel.ImageFunctions;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HelpAboutScreen extends Canvas {

    private MainMenu screen;
    int size;
    private Image backg;
    private Image help;

    public HelpAboutScreen(MainMenu screen, Image backg, String s) {
        this.screen = screen;
        this.backg = backg;
        setFullScreenMode(true);
        if (getWidth() == 240) {
            size = 0;
        } else {
            size = 1;
        }
        // This assignment replaces the width check, so the 360x640 images are the ones loaded.
        size = 1;
        try {
            if (size == 0) {
                if (s.equals("help")) {
                    GeniusButtonFootballPro.cRes.help = ImageFunctions.LoadImage("/240x320/help.png", GeniusButtonFootballPro.cRes.help);
                } else {
                    GeniusButtonFootballPro.cRes.help = ImageFunctions.LoadImage("/240x320/about.png", GeniusButtonFootballPro.cRes.help);
                }
            } else if (s.equals("help")) {
                GeniusButtonFootballPro.cRes.help = ImageFunctions.LoadImage("/360x640/help.png", GeniusButtonFootballPro.cRes.help);
            } else {
                GeniusButtonFootballPro.cRes.help = ImageFunctions.LoadImage("/360x640/about.png", GeniusButtonFootballPro.cRes.help);
            }
        } catch (Exception ex) {
        }
    }

    protected void paint(Graphics g) {
        g.drawImage(GeniusButtonFootballPro.cRes.bg, 0, 0, 0);
        g.drawImage(GeniusButtonFootballPro.cRes.help, 0, 0, 0);
    }

    protected void pointerReleased(int x, int y) {
        if (size == 1) {
            if (x <= 110 && y >= 572) {
                // Returns to the MainMenu instance passed in rather than building a new one, so
                // that same menu object is shown again.
                Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(screen);
                repaint();
            }
        }
    }
}
