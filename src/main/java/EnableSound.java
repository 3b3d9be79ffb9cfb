/*
 * Sound-choice screen for a 360x640 layout. The constructor loads the prompt, background and both
 * sound buttons into the shared cRes and builds a tap area around each button, and paint draws
 * them. pointerReleased stores the choice in cRes.sound and picks the next screen. With hasnet set
 * it goes to the main menu; otherwise it reads the "tutorial" record store to choose between
 * one-minute play and the tutorial, creating the store on a first run.
 */
import ads.RecordManager;

import rallevel.Clip;
import rallevel.ImageFunctions;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class EnableSound extends Canvas {
    /**
     * Layout selector; only the value 1 loads images and handles taps.
     */
    int size;
    Image text;
    GeniusButtonFootballPro midlet;
    /**
     * Tap rectangles around the sound-on and sound-off buttons.
     */
    Clip sound , nosound;

    public EnableSound(GeniusButtonFootballPro midlet){
        this.midlet = midlet;
        setFullScreenMode(true);

        if(getWidth() == 240){
            size = 0;
        }
        else if(getWidth() == 360){
            size = 1;
        }
        size = 1;

        // Only this layout builds the clips that pointerReleased tests.
        if(size == 1){
            text = ImageFunctions.LoadImage("/360x640/sound_select.png" , text);
            GeniusButtonFootballPro.cRes.bg = ImageFunctions.LoadImage("/360x640/background.png" , GeniusButtonFootballPro.cRes.bg); 
            GeniusButtonFootballPro.cRes.soundon = ImageFunctions.LoadImage("/360x640/sound_on.png" , GeniusButtonFootballPro.cRes.soundon);
            GeniusButtonFootballPro.cRes.soundoff = ImageFunctions.LoadImage("/360x640/sound_off.png" , GeniusButtonFootballPro.cRes.soundoff);
            // Each tap area is the button plus a 15-pixel margin: it starts 15 left of the image
            // and at y 435, 15 above where paint draws it at 450. With a 100-wide image the box
            // centred on 78 spans x 13 to 143.
            nosound = new Clip(78 - GeniusButtonFootballPro.cRes.soundoff.getWidth()/2 - 15 , 435 , GeniusButtonFootballPro.cRes.soundoff.getWidth() + 30 , GeniusButtonFootballPro.cRes.soundoff.getHeight() + 30);
            sound = new Clip(280 - GeniusButtonFootballPro.cRes.soundon.getWidth()/2 - 15 , 435 , GeniusButtonFootballPro.cRes.soundon.getWidth() + 30 , GeniusButtonFootballPro.cRes.soundon.getHeight() + 30);
        }
    }

    protected void paint(Graphics g){
        // The order matters: background first, then the prompt, then the buttons on top.
        g.drawImage(GeniusButtonFootballPro.cRes.bg , 0 , 0 , 0);
        g.drawImage(text , 0 , 0 , 0);
        g.drawImage(GeniusButtonFootballPro.cRes.soundoff , 78 - GeniusButtonFootballPro.cRes.soundoff.getWidth()/2 , 450 , 0);
        g.drawImage(GeniusButtonFootballPro.cRes.soundon , 280 - GeniusButtonFootballPro.cRes.soundon.getWidth()/2 , 450 , 0);
    }

    protected void pointerReleased(int x , int y){
        if(size == 1){
            // Taps outside both boxes do nothing.
            if(sound.Contains(x , y)){
                GeniusButtonFootballPro.cRes.sound = true;


                // With network access the tutorial record is not read.
                if(GeniusButtonFootballPro.cRes.hasnet.hasnet){
                    Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toMainMenu"));
                }
                else{
                    RecordStore rs;
                    try{

                        // Opening with create set to false throws a RecordStoreException when the
                        // store is absent, which sends a first run to the catch branch.
                        rs =  RecordStore.openRecordStore("tutorial", false);
                        RecordManager rManager = new RecordManager();
                        // Record 1 holds the mode as text, and only the value 1 turns tutorial
                        // mode on.
                        String line = new String(rs.getRecord(1));
                        int tutorialmode = Integer.parseInt(line);
                        GeniusButtonFootballPro.cRes.tutorialmode = (tutorialmode == 1 ? true : false);
                        rs.closeRecordStore();
                        Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toOneMinPlay"));
                    }
                    catch(RecordStoreException ex){
                        try{

                            // On a first run this creates the store and writes "0" as record 1.
                            // This run shows the tutorial, and later runs read the mode as off and
                            // go to one-minute play.
                            rs =  RecordStore.openRecordStore("tutorial", true);
                            RecordManager rManager = new RecordManager();
                            GeniusButtonFootballPro.cRes.tutorialmode = false;
                            String line = "0";
                            byte[] bytes = line.getBytes();
                            rs.addRecord(bytes, 0, bytes.length);
                            rs.closeRecordStore();
                            Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toTutorial"));
                        }
                        catch(RecordStoreException ex2){
                        }
                    }
                }
            }
            else if(nosound.Contains(x , y)){
                // Same routing as the sound-on branch, with sound turned off.
                GeniusButtonFootballPro.cRes.sound = false;


                if(GeniusButtonFootballPro.cRes.hasnet.hasnet){
                    Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toMainMenu"));
                }
                else{
                    RecordStore rs;
                    try{

                        rs =  RecordStore.openRecordStore("tutorial", false);
                        RecordManager rManager = new RecordManager();
                        String line = new String(rs.getRecord(1));
                        int tutorialmode = Integer.parseInt(line);
                        GeniusButtonFootballPro.cRes.tutorialmode = (tutorialmode == 1 ? true : false);
                        rs.closeRecordStore();
                        Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toOneMinPlay"));
                    }
                    catch(RecordStoreException ex){
                        try{

                            rs =  RecordStore.openRecordStore("tutorial", true);
                            RecordManager rManager = new RecordManager();
                            GeniusButtonFootballPro.cRes.tutorialmode = false;
                            String line = "0";
                            byte[] bytes = line.getBytes();
                            rs.addRecord(bytes, 0, bytes.length);
                            rs.closeRecordStore();
                            Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toTutorial"));
                        }
                        catch(RecordStoreException ex2){
                        }
                    }
                }


            }
        }
    }
}
