/*
 * Serves as the application entry point. startApp publishes the running instance and the shared
 * resource holder through static fields that the screens read, then hands control to a splash
 * screen. Also offers a static circle intersection helper.
 */
import rallevel.CommonData;
import rallevel.Hasnet;
import rallevel.MyMIDlet;
import rallevel.Point;
import rallevel.SplashScreen;

import java.util.Vector;

import javax.microedition.lcdui.Display;

public class GeniusButtonFootballPro extends MyMIDlet {

    static GeniusButtonFootballPro instance;
    public static int MyAppID = 12;
    public static CommonRes cRes;
    public String fakeString = "fakeString1";

    public void startApp() {
        instance = this;

        commondata = new CommonData();
        cRes = new CommonRes();
        cRes.hasnet = new Hasnet();

        Display.getDisplay(this).setCurrent(new SplashScreen(this, "/360x640/splash.png", null, new DebugKezdo(), 3));
    }

    /**
     * Returns null when the circles are too far apart or one lies inside the other. Otherwise a is
     * the distance from centera to the chord midpoint and h is half the chord. Example: centres
     * (0,0) and (2,0) with radii 2 give a = 1 and h = √3, so the points are (1, √3) and (1, -√3).
     */
    public static Vector CircleCircleIntersection(Point centera, double ra, Point centerb,
            double rb) {
        double d = centera.DistanceFrom(centerb);
        if (d > ra + rb) {
            return null;
        }
        if (d < Math.abs(ra - rb)) {
            return null;
        }
        double a = ((ra * ra) - (rb * rb) + (d * d)) / (2 * d);
        double dx = centerb.x - centera.x;
        double dy = centerb.y - centera.y;
        double x2 = centera.x + (dx * a / d);
        double y2 = centera.y + (dy * a / d);
        double h = Math.sqrt((ra * ra) - (a * a));
        double rx = -(dy) * (h / d);
        double ry = dx * (h / d);

        Vector t = new Vector();
        t.addElement(new Point(x2 + rx, y2 + ry));

        if (rx != 0 || ry != 0) {
            t.addElement(new Point(x2 - rx, y2 - ry));
        }
        return t;
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}
