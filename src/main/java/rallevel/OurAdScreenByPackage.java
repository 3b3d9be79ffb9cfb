/*
 * Full-screen interstitial that shows one ad banner centred vertically above a strip of skip and
 * go buttons. Each paint also records the ad as seen in the "adstat" record store and, for an ad
 * not yet reported, posts its ID to a statistics server, marking it sent when the reply is "OK". A
 * tap on the skip button switches to next; a tap elsewhere in the active area calls ClickedIt,
 * which reports the click and opens the ad's content URL. The statistics live in the MIDlet's
 * commondata, so midlet must be a MyMIDlet.
 */
package rallevel;

import ads.AdStat;
import ads.RecordManager;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import networking.NetworkManager;
import networking.OurAdPackage;

public class OurAdScreenByPackage extends Canvas {

    private MIDlet midlet;
    private boolean quit;
    private Displayable next;
    private OurAdPackage adpg;
    private final int size;
    private final Image alsosav;
    /**
     * Set on the first ClickedIt call so later taps neither report nor open the link again.
     */
    private boolean clicklock = false;

    public OurAdScreenByPackage(MIDlet midlet, boolean quit, Displayable next, OurAdPackage adpg) {

        this.midlet = midlet;
        this.quit = quit;
        this.next = next;
        this.adpg = adpg;

        this.setFullScreenMode(true);

        if (this.getWidth() == 240) {
            size = 0;
        } else {
            size = 1;
        }



        if (size == 0) {
            alsosav = ImageFunctions.LoadImage("/go+skip_buttons_240x320.png");
        } else {
            alsosav = ImageFunctions.LoadImage("/go+skip_buttons_360x640.png");
        }
    }

    protected void paint(Graphics g) {

                
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, 360, 640);

        String sendparam;
        
        if (adpg != null && adpg.banner != null) {
            g.drawImage(adpg.banner, 0, this.getHeight() / 2 - adpg.banner.getHeight()/2, 0);


            try{
                // Opened without creating; a missing store raises RecordStoreException and leads
                // to the fallback below.
                RecordStore rs = RecordStore.openRecordStore("adstat", false);
                RecordManager rm = new RecordManager();
                rm.LoadAdStat(rs, ((MyMIDlet)midlet).commondata);
                ((MyMIDlet)midlet).commondata.adstat.Seen(adpg.AdID);
                Vector vec = ((MyMIDlet)midlet).commondata.adstat.vec;
                sendparam = "";
                int IDtoSet = -1;

                // Only the first entry for this ad with sent 0 produces a report, with sendparam
                // "ID=" plus the ad ID; an ad already reported leaves sendparam empty and nothing
                // is posted.
                for (int i = 0; i < vec.size(); i++){
                    AdStat.Stat stat = (AdStat.Stat) vec.elementAt(i);
                    if (stat.ID == adpg.AdID && stat.sent == 0){
                        sendparam = "ID=" + adpg.AdID;
                        IDtoSet = i;
                        break;
                    }
                }

                if (!sendparam.equals("")){

                    String returnval = NetworkManager.HttpPostRequest("http://apps.example/seenadPOST.php", sendparam);
                    // sent is set only on an exact "OK" reply, so a post that fails is tried again
                    // on the next paint.
                    if (returnval.equals("OK")){

                        if (IDtoSet != -1){
                            ((AdStat.Stat)vec.elementAt(IDtoSet)).sent = 1;
                        }

                    }
                }

                // Saved even when nothing was posted, so the sighting recorded by Seen is kept.
                rm.SaveAdStat(rs, ((MyMIDlet)midlet).commondata);
                rs.closeRecordStore();


            } catch (RecordStoreException ex) {
                
                try {
                    System.out.println("fawwea");
                    // Creates the store and starts from a fresh AdStat holding only this sighting,
                    // then repeats the same report-and-save steps.
                    RecordStore rs = RecordStore.openRecordStore("adstat", true);
                    RecordManager rm = new RecordManager();
                    ((MyMIDlet)midlet).commondata.adstat = new AdStat();
                    ((MyMIDlet)midlet).commondata.adstat.Seen(adpg.AdID);

                    Vector vec = ((MyMIDlet)midlet).commondata.adstat.vec;
                    sendparam = "";
                    int IDtoSet = -1;

                    for (int i = 0; i < vec.size(); i++){
                        AdStat.Stat stat = (AdStat.Stat) vec.elementAt(i);
                        if (stat.ID == adpg.AdID && stat.sent == 0){
                            sendparam = "ID=" + adpg.AdID;
                            IDtoSet = i;
                            System.out.println(sendparam);
                            break;
                        }
                    }

                    if (!sendparam.equals("")){

                        System.out.println("nemegyenlo");
                        
                        String returnval = NetworkManager.HttpPostRequest("http://apps.example/seenadPOST.php", sendparam);
                        if (returnval.equals("OK")){
                            if (IDtoSet != -1){
                                ((AdStat.Stat)vec.elementAt(IDtoSet)).sent = 1;
                            }
                        }
                    }

                    rm.SaveAdStat(rs, ((MyMIDlet)midlet).commondata);
                    rs.closeRecordStore();

                } catch (RecordStoreException ex1) {

                }


            }



        }
        
        // The button image is anchored to the bottom edge in either layout.
        g.drawImage(alsosav, 0, this.getHeight() - alsosav.getHeight(), 0);
    }

    /**
     * The button strip begins at y 263 on the 240 layout or 547 otherwise: its part left of x 120
     * skips to next, while its right part and everything at or above y 260 or 540 counts as an ad
     * click; the rows in between do nothing.
     */
    protected void pointerReleased(int x, int y) {
            
        if (size == 0){
           
           if (y >= 263 && x < 120){
               Display.getDisplay(midlet).setCurrent(next);
           } else if (y <= 260 || y >= 263 && x >= 120){

               ClickedIt();
           }
            		  
        } else if (size == 1){

            if (y >= 547 && x < 120){
               Display.getDisplay(midlet).setCurrent(next);
           } else if (y <= 540 || y >= 547 && x >= 120){

               ClickedIt();
           }
        }        
    }

    /**
     * Runs at most once per screen. It posts the click with Clicked 0 when ClickedE returns 0 for
     * this ad and 1 otherwise, e.g. "AdID=7&Clicked=0&Click=1", and records the click locally only
     * when the reply starts with "OK;". The ad URL is opened afterwards even if the record store
     * could not be opened.
     */
    public void ClickedIt(){

        if (!clicklock){

            clicklock = true;


            try{

                RecordStore rss = RecordStore.openRecordStore("adstat", false);
                RecordManager rm = new RecordManager();
                rm.LoadAdStat(rss, ((MyMIDlet)midlet).commondata);
                String connString = "http://apps.example/clickstatPOST.php";
                String params = "AdID="+ adpg.AdID + "&Clicked=";

                if (((MyMIDlet)midlet).commondata.adstat.ClickedE(adpg.AdID) == 0){
                    params = params + "0";
                } else{
                    params = params + "1";
                }

                params = params + "&Click=1"   ;

                String ret = NetworkManager.HttpPostRequest(connString, params);
                if (ret != null && ret.startsWith("OK;")){
                    ((MyMIDlet)midlet).commondata.adstat.Clicked(adpg.AdID);
                    rm.SaveAdStat(rss, ((MyMIDlet)midlet).commondata);
                }

                rss.closeRecordStore();

               }catch(RecordStoreException exxxx){

               }

                 try {
                    // A true result means the platform needs the MIDlet to exit before serving the
                    // request.
                    if (midlet.platformRequest(adpg.AdContentURL)) {
                                    midlet.notifyDestroyed();
                            }
                } catch (ConnectionNotFoundException ex) {


                }  


                        
        }
                   
    }
}
