/*
 * Shows a settings screen with four rows of options. Each row cycles through a fixed number of
 * choices, and the choices are kept in the static states_curr array so other screens can read
 * them. A tap on a row moves the arrow to it, and a second tap on the same row steps its choice.
 * paint draws each row's current choice by cutting its region out of the selectables sprite sheet.
 * Starting a match reads the "tutorial" record store to choose between the tutorial and normal
 * play.
 */
import ads.RecordManager;

import rallevel.Clip;
import rallevel.SoundManager;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class GameSettings extends Canvas {
    private int size;
    private Image gamesettings;
    private Clip back_area;
    private Clip start_area;
    private Image selectables;
    /**
     * Y position of the arrow for each of the four rows, indexed by arrowstate on the 360-wide
     * layout.
     */
    private int[] arrowy_360 = {150, 273, 388, 502};
    private int[] arrowy_240 = {0, 0, 0, 0};
    /* max values of the states */
    private int[] states_max = {3, 3, 2, 2};
    /* the selected states */
    public static int states_curr[] = {0, 0, 1, 0};

    /**
     * Holds eleven sprite-sheet regions laid out row after row: row 0 uses indices 0-2, row 1 uses
     * 3-5, row 2 uses 6-7, row 3 uses 8-9, and index 10 is the unlocked form of row 1's third
     * choice. A row's index is its state plus the sum of states_max for the rows before it.
     */
    private Vector state_areas;
    private int arrowstate = 0;
    private Image arrow;
    private Image bg;
    private Vector selectareas;
    private int stime; /* selectables offset y */
    private int sstad;
    private int sball;
    private int splayer;
    public static CommonRes cRes;
    /**
     * Cleared while row 1 sits on its locked extra choice; this hides the start button and also
     * disables the start tap.
     */
    boolean showstart = true;

    public GameSettings() {
        this.setFullScreenMode(true);
        cRes = GeniusButtonFootballPro.cRes;
        gamesettings = cRes.gamesettings;
        bg = cRes.bg;
        selectables = cRes.selectables;
        arrow = cRes.arrow;

        if (getWidth() == 240) {
            size = 0;
        } else if (getWidth() == 360) {
            size = 1;
        }
        // This assignment replaces the width check above, so only the 360x640 regions and
        // positions below are built.
        size = 1;
        if (size != 0) {
            back_area = new Clip(0, 566, 118, 74);
            start_area = new Clip(241, 566, 118, 74);
            selectareas = new Vector();

            state_areas = new Vector();
            selectareas.addElement(new Clip(0, 100, 360, 110));
            selectareas.addElement(new Clip(0, 220, 360, 110));
            selectareas.addElement(new Clip(0, 330, 360, 110));
            selectareas.addElement(new Clip(0, 446, 360, 110));
            state_areas.addElement(new Clip(15, 0, 141, 50));
            state_areas.addElement(new Clip(156, 0, 167, 50));
            state_areas.addElement(new Clip(318, 0, 167, 50));
            state_areas.addElement(new Clip(478, 0, 134, 50));
            state_areas.addElement(new Clip(616, 0, 114, 50));
            state_areas.addElement(new Clip(742, 0, 258, 50));
            state_areas.addElement(new Clip(1016, 0, 161, 50));
            state_areas.addElement(new Clip(1175, 0, 142, 50));
            state_areas.addElement(new Clip(1319, 0, 124, 50));
            state_areas.addElement(new Clip(1445, 0, 149, 50));
            state_areas.addElement(new Clip(1612, 0, 121, 50));
            stime = 154;
            sstad = 279;
            sball = 396;
            splayer = 510;
        }
        arrowstate = 0;
    }

    protected void paint(Graphics g) {
        g.drawImage(bg, 0, 0, 0);
        g.drawImage(gamesettings, 0, 0, 0);
        if (size == 1) {
            g.drawImage(arrow, 0, arrowy_360[arrowstate], 0);
        } else {

            g.drawImage(arrow, 0, arrowy_240[arrowstate], 0);
        }
        if (size == 1) {
            Clip temp = (Clip) state_areas.elementAt(states_curr[0]);
            // Each choice is centred on the 360-pixel-wide screen: a region 141 wide is drawn at x
            // = 180 - 70 = 110.
            g.drawRegion(selectables, temp.x, temp.y, temp.w, temp.h, 0, 180 - temp.w / 2, stime, 0);
            // Row 1's third choice (state 2) skips its regular region 5. It shows region 10 if the
            // extra content is unlocked, otherwise the like_for_extra prompt.
            if (states_curr[1] == 2) {
                if (cRes.unlocked) {
                    temp = (Clip) state_areas.elementAt(10);
                    g.drawRegion(selectables, temp.x, temp.y, temp.w, temp.h, 0, 180 - temp.w / 2, sstad, 0);
                } else {
                    g.drawImage(cRes.like_for_extra, 180 - cRes.like_for_extra.getWidth() / 2, sstad - 4, 0);
                }
            } else {
                temp = (Clip) state_areas.elementAt(states_curr[1] + states_max[0]);
                g.drawRegion(selectables, temp.x, temp.y, temp.w, temp.h, 0, 180 - temp.w / 2, sstad, 0);
            }
            // With the default states {0, 0, 1, 0}, row 2 resolves to 1 + 3 + 3 = 7 and row 3 to 0
            // + 3 + 3 + 2 = 8.
            temp = (Clip) state_areas.elementAt(states_curr[2] + states_max[0] + states_max[1]);
            g.drawRegion(selectables, temp.x, temp.y, temp.w, temp.h, 0, 180 - temp.w / 2, sball, 0);
            temp = (Clip) state_areas.elementAt(states_curr[3] + states_max[0] + states_max[1] + states_max[2]);
            g.drawRegion(selectables, temp.x, temp.y, temp.w, temp.h, 0, 180 - temp.w / 2, splayer, 0);
            if (showstart) {
                g.drawImage(cRes.startbutton, 254, 586, 0);
            }
        }

    }

    /**
     * Only the first row containing the point is handled. The back and start checks below still
     * run for the same tap.
     */
    protected void pointerReleased(int x, int y) {
        for (int i = 0; i < selectareas.size(); i++) {
            Clip temp = (Clip) selectareas.elementAt(i);
            if (temp.Contains(x, y)) {
                if (arrowstate != i) {
                    arrowstate = i;
                } else {
                    // The right half of the screen steps forward and the left half steps back;
                    // both wrap within 0..states_max[i]-1.
                    if (x >= getWidth() / 2) {
                        showstart = true;
                        // The locked check runs before the wrap, but on row 1 the value 2 is below
                        // the max of 3. So stepping from 1 to 2 hides start, and stepping again to
                        // 3 wraps to 0 and shows it.
                        states_curr[i]++;
                        //like for extra
                        if (i == 1 //second row
                                && states_curr[1] == 2 //extra option selected
                                && !cRes.unlocked) //not unlocked
                        {
                            showstart = false;
                        }
                        if (states_curr[i] >= states_max[i]) {
                            states_curr[i] = 0;
                        }
                    } else {
                        showstart = true;
                        // Here the wrap comes first, so stepping back from 0 on row 1 lands on 2
                        // and is then caught by the locked check.
                        states_curr[i]--;
                        if (states_curr[i] < 0) {
                            states_curr[i] = states_max[i] - 1;
                        }
                        //like for extra
                        if (i == 1 //second row
                                && states_curr[1] == 2 //extra option selected
                                && !cRes.unlocked) //not unlocked
                        {
                            showstart = false;
                        }
                    }
                }
                repaint();
                break;
            }

        }
        if (back_area.Contains(x, y)) {
         Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new MainMenu());
         }

        if (showstart && start_area.Contains(x, y)) {

         try{
           // Opening without create fails when the store does not exist yet, and the catch treats
           // that as a first run.
           RecordStore rs = RecordStore.openRecordStore("tutorial", false);
           new RecordManager();

           // Record 1 holds the tutorial flag as decimal text: 1 turns tutorial mode on and any
           // other number turns it off.
           String line = new String(rs.getRecord(1));
           int tutorialmode = Integer.parseInt(line);
           cRes.tutorialmode=tutorialmode==1;
            rs.closeRecordStore();
            Display.getDisplay( GeniusButtonFootballPro.instance ).setCurrent( new LoadingScreen("toPlay") ) ;

        }catch(RecordStoreException ex){//never run the game

           try {

           // First run: create the store and seed record 1 with "0" so later starts take the
           // normal path, then route this start through the tutorial.
           RecordStore rs = RecordStore.openRecordStore("tutorial", true);
            new RecordManager();
            cRes.tutorialmode = false;

            String line = "0";
            byte[] bytes = line.getBytes();

            rs.addRecord(bytes, 0, bytes.length);

            rs.closeRecordStore();
        Display.getDisplay( GeniusButtonFootballPro.instance ).setCurrent( new LoadingScreen("toTutorial") ) ;

           }catch(RecordStoreException ex1){

           }
        }


         }
    }

    /**
     * The soundtrack plays only while this screen is shown and only if sound is enabled;
     * hideNotify stops it.
     */
    protected void showNotify() {
        if (GeniusButtonFootballPro.cRes.sound) {
            SoundManager.playSound("FlickSoccer_soundtrack.mp3", false);
        }
    }

    protected void hideNotify() {
        SoundManager.stop();
    }
}
