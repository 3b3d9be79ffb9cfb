/*
 * Plays the limited match to its end with no net, then checks the limit offer and the address the
 * purchase screen asks the phone to open.
 */
import static org.junit.Assert.*;

import org.junit.Test;

import rallevel.BuyFullScreen;
import rallevel.LeavingScreen;
import rallevel.SplashScreen;

public class LimitTest {

    @Test
    public void withNoNetOneMinuteOfPlayEndsAtTheLimitAndOffersTheFullGame() throws Exception {
        Phone.Start();
        Phone.Tap(Phone.Await(SplashScreen.class), 0, 0);
        Phone.Tap(Phone.Await(DebugKezdo.class), 300, 300);
        Phone.Tap(Phone.Await(LimitStart.class), 180, 600);
        Phone.Tap(Phone.Await(EnableSound.class), 78, 480);
        OneMinPlay play = (OneMinPlay) PlayTest.AfterTutorial();
        // Nobody flicks, so the turn never leaves the player, no goal falls, and the match ends
        // 0-0 after 60 × 25 = 1500 steps.
        for (int i = 0; i < 5000 && play.state != Play.END; i++) {
            play.Step();
        }
        assertEquals(60 * Play.STEPS, play.elapsed);
        assertSame(GeniusButtonFootballPro.cRes.draw, play.ResultPopup());

        // A tap inside the rematch area brings the limit offer instead, and the match stays
        // current.
        Phone.Tap(play, 180, 460);
        assertTrue(play.limitshown);
        assertSame(play, Phone.Current());
        Phone.Tap(play, 180, 600);
        BuyFullScreen buy = (BuyFullScreen) Phone.Await(BuyFullScreen.class);
        String asked = Phone.PlatformRequest(buy, 300, 600);
        assertEquals("http://store.ovi.com/publisher/SampleGameStudio/", asked);
        Phone.Tap(buy, 50, 600);
        Phone.Await(LeavingScreen.class);
    }
}
