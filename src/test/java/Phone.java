import java.lang.reflect.Method;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Main;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/* the test harness: the game started headless in MicroEmulator, once for each test JVM */
public class Phone {

    static GeniusButtonFootballPro Start() throws Exception {
        if (GeniusButtonFootballPro.instance == null) {
            Main.main(new String[] {"--headless", "--usesystemclassloader", "--rms", "memory",
                    "--resizableDevice", "360", "640", "GeniusButtonFootballPro"});
        }
        for (int i = 0; i < 500 && Current() == null; i++) {
            Thread.sleep(10);
        }
        return GeniusButtonFootballPro.instance;
    }

    static Displayable Current() {
        return GeniusButtonFootballPro.instance == null ? null : Display.getDisplay(GeniusButtonFootballPro.instance).getCurrent();
    }

    /* puts d up and waits until the screen before it is gone */
    static void Show(Displayable d) throws Exception {
        Displayable before = Current();
        Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(d);
        Replaced(before);
    }

    static void AwaitSame(Displayable d) throws Exception {
        for (int i = 0; i < 1000 && Current() != d; i++) {
            Thread.sleep(10);
        }
        if (Current() != d) {
            throw new AssertionError("expected " + d + ", showing " + Current());
        }
    }

    static Displayable Replaced(Displayable before) throws Exception {
        for (int i = 0; i < 1000 && Current() == before; i++) {
            Thread.sleep(10);
        }
        return Current();
    }

    /* waits for the screen of that class, as the game's own threads put it up */
    static Displayable Await(Class screen) throws Exception {
        for (int i = 0; i < 1000 && !screen.isInstance(Current()); i++) {
            Thread.sleep(10);
        }
        if (!screen.isInstance(Current())) {
            throw new AssertionError("expected " + screen.getName() + ", showing " + Current());
        }
        return Current();
    }

    static void Pointer(Displayable d, String event, int x, int y) throws Exception {
        for (Class c = d.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(event, new Class[] {int.class, int.class});
                m.setAccessible(true);
                m.invoke(d, new Object[] {new Integer(x), new Integer(y)});
                return;
            } catch (NoSuchMethodException ex) {
            }
        }
        throw new AssertionError(d + " has no " + event);
    }

    static void Tap(Displayable d, int x, int y) throws Exception {
        Pointer(d, "pointerReleased", x, y);
    }

    /* taps d and gives back the address that the game asked the phone to open */
    static String PlatformRequest(Displayable d, int x, int y) throws Exception {
        final String[] asked = new String[1];
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable thrown) {
                asked[0] = text.substring(text.indexOf(": ") + 2);
            }
        });
        Tap(d, x, y);
        for (int i = 0; i < 500 && asked[0] == null; i++) {
            Thread.sleep(10);
        }
        return asked[0];
    }
}
