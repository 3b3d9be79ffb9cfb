/*
 * Shows a limit notice over the background and moves on to the sound prompt. This happens when the
 * strip at y 550 and below is tapped, or as soon as the screen becomes visible if a network
 * connection is reported.
 */
import rallevel.Clip;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class LimitStart extends Canvas {

    private int size;
    Clip exitarea = null;
    Clip buyarea = null;

    public LimitStart()
    {
        this.setFullScreenMode(true);

        if( getWidth() == 240 )
        {
            size = 0;
        }
        else if( getWidth() == 360 )
        {
            size = 1;
        }
    }

    protected void paint(Graphics g)
    {
        g.drawImage(GeniusButtonFootballPro.cRes.bg,0,0,0);
        g.drawImage(GeniusButtonFootballPro.cRes.limitstart,0,0,0);
    }

    protected void pointerReleased(int aX, int aY)
    {
        if ( aY >=550 )
        {
            Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new EnableSound(GeniusButtonFootballPro.instance));
        }
    }

     protected void showNotify()
     {
       // With a connection the notice is skipped entirely.
       if( GeniusButtonFootballPro.cRes.hasnet.hasnet )
         Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new EnableSound(GeniusButtonFootballPro.instance));

     }


  
}
