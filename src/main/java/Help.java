/*
 * Pages through four help images with previous and next buttons along the bottom, tracking the
 * page in state from 0 to 3. In tutorial mode the previous button is neither drawn nor active, and
 * the last page leads into a match. Otherwise, previous on the first page returns to the main
 * menu. Next on the last page refreshes the tutorial flag from the "tutorial" record store and
 * then goes back to the main menu.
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

/* this class shows the help screen */
class Help extends Canvas {

    public boolean tutorialmode = false;
    private int size;
    Vector images = null;
    CommonRes cRes = GeniusButtonFootballPro.cRes;
    int state = 0;
    Clip next, prev;
    public Help(boolean tutorialmode) {
        this.tutorialmode = tutorialmode;
        setFullScreenMode(true);
        if (getWidth() == 240) {
            size = 0;
        } else if (getWidth() == 360) {
            size = 1;
        }
        images = new Vector();
        images.addElement(cRes.help1);
        images.addElement(cRes.help2);
        images.addElement(cRes.help3);
        images.addElement(cRes.help4);
        prev = new Clip(0, 552, 180, 88);
        next = new Clip(181, 552, 180, 88);

    }

    protected void paint(Graphics g) {
        g.drawImage(cRes.bg, 0, 0, 0);
        Image actual = (Image) images.elementAt(state);
        // Each page is centred vertically, and the buttons are drawn at the same spots as the prev
        // and next tap regions.
        g.drawImage(actual, 0, getHeight() / 2 - actual.getHeight() / 2, 0);
        g.drawImage(cRes.nextpage, 181, 552, 0);
        if(!tutorialmode){
            g.drawImage(cRes.prevpage, 0, 552, 0);
        }
    }

    protected void pointerReleased(int x, int y) {
        if( !this.tutorialmode && prev.Contains(x, y)) {
            if (state == 0) {
                Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toMainMenu"));
            } else {
                state--;
                repaint();
            }
        }
        if (next.Contains(x, y)) {
            if(state == 3){
                if (this.tutorialmode){
                    // Without a network connection the tutorial leads to the one-minute play mode
                    // instead of normal play.
                    if(!cRes.hasnet.hasnet) {
                        Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toOneMinPlay"));
                    }
                    else{ Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toPlay")); }

                }
                else{
                    try{
           // Follows the same read-or-create sequence as the settings screen. An existing store
           // sets tutorialmode from record 1; a missing one is created holding "0" and
           // tutorialmode is cleared.
           RecordStore rs = RecordStore.openRecordStore("tutorial", false);
           new RecordManager();

           String line = new String(rs.getRecord(1));
           int tutorialmode = Integer.parseInt(line);
           cRes.tutorialmode=tutorialmode==1;
            rs.closeRecordStore();
        }catch(RecordStoreException ex){//never run the game

           try {

           RecordStore rs = RecordStore.openRecordStore("tutorial", true);
            new RecordManager();
            cRes.tutorialmode = false;

            String line = "0";
            byte[] bytes = line.getBytes();

            rs.addRecord(bytes, 0, bytes.length);

            rs.closeRecordStore();
        
           }catch(RecordStoreException ex1){

           }
        }

                    Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toMainMenu"));
                }
            }
            else{
            // Only reached on pages 0 to 2, so state never passes 3, the last index of images.
            state++;
            repaint();
            }
        }
    }
     protected void showNotify()
     {
        if (GeniusButtonFootballPro.cRes.sound)
        {
            SoundManager.playSound ("FlickSoccer_soundtrack.mp3", false);
        }
     }

     protected void hideNotify()
     {
        SoundManager.stop ();
     }
   }
