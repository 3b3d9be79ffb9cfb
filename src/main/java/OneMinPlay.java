/*
 * Plays a sixty-second match with halves off through Play, then paints a limit-ended image instead
 * of the game. The first EndTapped call only sets limitshown, and later taps at y 550 or lower
 * open a BuyFullScreen.
 */
import rallevel.BuyFullScreen;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/* the limited match of the no-net flow: one minute, one period, then the limit-ended screen */
public class OneMinPlay extends Play {

    boolean limitshown = false;

    public OneMinPlay() {
        super(60);
        halves = false;
    }

    void EndTapped(int x, int y) {
        if (!limitshown) {
            limitshown = true;
        } else if (y >= 550) {
            Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new BuyFullScreen("http://store.ovi.com/publisher/SampleGameStudio/", GeniusButtonFootballPro.instance, false, GeniusButtonFootballPro.MyAppID));
        }
    }

    /**
     * Going to the main menu ends the whole MIDlet through notifyDestroyed.
     */
    void ToMainMenu() {
        GeniusButtonFootballPro.instance.notifyDestroyed();
    }

    protected void paint(Graphics g) {
        if (limitshown) {
            g.drawImage(cRes.limitended, 0, 0, 0);
        } else {
            super.paint(g);
        }
    }
}
