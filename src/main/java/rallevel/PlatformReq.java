/*
 * Runnable that asks the platform to open a fixed web page and ends the MIDlet when the platform
 * needs it to exit first; a failed request is ignored.
 */
package rallevel;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

public class PlatformReq implements Runnable {

    private final MIDlet midlet;

    public PlatformReq(MIDlet midlet) {
        this.midlet = midlet;
    }

    public void run() {
        try {
            if (midlet.platformRequest("http://www.facebook.com/SampleStudio")) {
                midlet.notifyDestroyed();
            }
        } catch (ConnectionNotFoundException ex) {
        }
    }
}
