/*
 * Full-screen canvas that sets the shared network flag from a tap on a 360x640 screen. A tap on
 * the left half (x below 180) sets hasnet true and opens EnableSound. A tap on the right half sets
 * it false and opens a LoadingScreen with "toLimitStart".
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class DebugKezdo  extends Canvas {

    public DebugKezdo(){
        setFullScreenMode(true);
    }

    protected void paint(Graphics g){
        g.fillRect(0 , 0 , 360 , 640);
        g.setColor(255 , 255 , 255);
        g.drawString("NET" , 0 , 0 , 0);
        g.drawString("NO NET" , 250 , 0 , 0);
    }

    protected void pointerReleased(int aX , int aY){
        if(aX < 180){
            GeniusButtonFootballPro.cRes.hasnet.hasnet = true;
            Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new EnableSound(GeniusButtonFootballPro.instance));
        }
        else{
            GeniusButtonFootballPro.cRes.hasnet.hasnet = false;
            Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toLimitStart"));
        }
    }
}
