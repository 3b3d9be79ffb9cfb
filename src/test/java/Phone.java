/*
 * Drives the game from JUnit inside a headless MicroEmulator. Start launches the MIDlet only when
 * no instance exists yet, so all tests in one JVM share the running game and its in-memory record
 * stores. The waiting helpers poll the current Displayable every 10 ms until a screen appears or
 * changes. Taps reach the game by calling its pointer handlers through reflection on the display's
 * serial queue, so they interleave with paints as real events would.
 */
import java.lang.reflect.Method;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.app.Main;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/* the test harness: the game started headless in MicroEmulator, once for each test JVM */
public class Phone {

    static GeniusButtonFootballPro Start() throws Exception {
        return Start("360", "640");
    }

    static GeniusButtonFootballPro Start(String width, String height) throws Exception {
        if (GeniusButtonFootballPro.instance == null) {
            // Screen sizes apply only at the first launch; later calls reuse the running game.
            Main.main(new String[] {"--headless", "--usesystemclassloader", "--rms", "memory",
                    "--resizableDevice", width, height, "GeniusButtonFootballPro"});
        }
        // Waits up to 5 s (500 × 10 ms) for a first screen, and returns the instance even if none
        // appeared.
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
        // Waits about 10 s at most, comparing identity rather than class.
        for (int i = 0; i < 1000 && Current() != d; i++) {
            Thread.sleep(10);
        }
        if (Current() != d) {
            throw new AssertionError("expected " + d + ", showing " + Current());
        }
    }

    /**
     * Returns whatever is current after at most about 10 s, which can still be before.
     */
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

    /* runs the call on the phone's event thread, in turn with its paints, as the phone hands on taps */
    static Object Serially(final Callable call) throws Exception {
        // Capacity one is enough, because the runnable adds exactly one item.
        final ArrayBlockingQueue done = new ArrayBlockingQueue(1);
        Display.getDisplay(GeniusButtonFootballPro.instance).callSerially(new Runnable() {
            public void run() {
                try {
                    // The result is wrapped in an array, so a null result stays distinct from the
                    // null that poll returns on timeout.
                    done.add(new Object[] {call.call()});
                } catch (Throwable t) {
                    done.add(t);
                }
            }
        });
        // Waits 10 s at most; an exception or error thrown on the event thread is rethrown in the
        // calling thread.
        Object result = done.poll(10, TimeUnit.SECONDS);
        if (result instanceof Exception) {
            throw (Exception) result;
        } else if (result instanceof Error) {
            throw (Error) result;
        } else if (result == null) {
            throw new AssertionError("the event thread is still busy");
        }
        return ((Object[]) result)[0];
    }

    static void Pointer(final Displayable d, final String event, final int x, final int y) throws Exception {
        Serially(new Callable() {
            public Object call() throws Exception {
                // Walks up from d's class, because getDeclaredMethod finds only a class's own
                // methods; the handlers are protected, hence setAccessible.
                for (Class c = d.getClass(); c != null; c = c.getSuperclass()) {
                    try {
                        Method m = c.getDeclaredMethod(event, new Class[] {int.class, int.class});
                        m.setAccessible(true);
                        return m.invoke(d, new Object[] {new Integer(x), new Integer(y)});
                    } catch (NoSuchMethodException ex) {
                    }
                }
                throw new AssertionError(d + " has no " + event);
            }
        });
    }

    static void Tap(Displayable d, int x, int y) throws Exception {
        // A tap is only a release, since screens such as Play act on the release alone.
        Pointer(d, "pointerReleased", x, y);
    }

    /* taps d and gives back the address that the game asked the phone to open */
    static String PlatformRequest(Displayable d, int x, int y) throws Exception {
        final String[] asked = new String[1];
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable thrown) {
                // Keeps the text after the first ": " of the emulator's message; returns null if
                // no message arrives within about 5 s.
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
