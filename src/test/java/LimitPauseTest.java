/*
 * Pauses the one-minute match and checks that the pause menu's sound button toggles sound, resume
 * unpauses, and the menu button ends the whole MIDlet.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class LimitPauseTest {

    @Test
    public void thePauseMenuOfTheLimitedMatchNeverLeadsToTheMenuOrAFullMatch() throws Exception {
        OneMinPlay play = (OneMinPlay) PlayTest.Match("toOneMinPlay");
        // 60 steps take the match past the 50-step first-half popup.
        for (int i = 0; i < 60; i++) {
            play.Step();
        }
        Phone.Tap(play, 30, 30);
        boolean sound = GeniusButtonFootballPro.cRes.sound;
        Phone.Tap(play, 180, 320);
        assertEquals(!sound, GeniusButtonFootballPro.cRes.sound);
        Phone.Tap(play, 180, 200);
        assertFalse(play.paused);

        Phone.Tap(play, 30, 30);
        Phone.Tap(play, 180, 420);
        /* the main-menu button ends the game: no menu, no full match can follow */
        assertNull(MIDletBridge.getMIDletContext(GeniusButtonFootballPro.instance));
    }
}
