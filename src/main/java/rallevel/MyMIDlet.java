/*
 * MIDlet whose lifecycle methods do nothing; its public fields hold state that screens reach by
 * casting their MIDlet to this class, such as commondata for ad statistics.
 */
package rallevel;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MyMIDlet extends MIDlet {

    public Displayable resumeScreen;
    public CommonData commondata;
    public int categoryID;

    protected void startApp() throws MIDletStateChangeException {
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    }
}
