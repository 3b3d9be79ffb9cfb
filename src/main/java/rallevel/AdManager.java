/*
 * Static shortcuts that make a newly built AdBeforeEmptyCanvas or SplashScreen the current screen
 * of the MIDlet's Display, passing every argument through unchanged.
 */
package rallevel;

import helper.AdBeforeEmptyCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class AdManager {
     public static void ShowInitialAd(MIDlet midlet,int AppID,Displayable next,Hasnet hasnet,boolean quit,String place){
         Display.getDisplay(midlet).setCurrent(new AdBeforeEmptyCanvas(midlet,AppID,next,hasnet,quit,place));
     }

     public static void ShowSplash(MIDlet midlet,String bigURL,String smallURL,Displayable next,int delay){
         Display.getDisplay(midlet).setCurrent(new SplashScreen(midlet,bigURL,smallURL,next,delay));
     }
}
