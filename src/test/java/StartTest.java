/*
 * Walks the first screens from the splash to the main menu and its entries, with the back area of
 * the about screen. It then checks that the settings rows cycle and that the third value of row 1
 * hides start until the main menu's tap at (180, 430) writes "1" to record 1 of the data store.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

import rallevel.PressToContinue;
import rallevel.SplashScreen;

public class StartTest {

    @Test
    public void splashSoundChoiceAndMainMenu() throws Exception {
        Phone.Start();
        Phone.Tap(Phone.Await(SplashScreen.class), 10, 10);
        Phone.Tap(Phone.Await(DebugKezdo.class), 50, 300);
        Phone.Tap(Phone.Await(EnableSound.class), 280, 480);
        MainMenu menu = (MainMenu) Phone.Await(MainMenu.class);
        assertTrue(GeniusButtonFootballPro.cRes.sound);

        Phone.Tap(menu, 180, 170);
        Phone.Await(GameSettings.class);
        Phone.Show(menu);
        Phone.Tap(menu, 180, 250);
        Phone.Await(Help.class);

        Phone.Show(menu);
        Phone.Tap(menu, 180, 340);
        HelpAboutScreen about = (HelpAboutScreen) Phone.Await(HelpAboutScreen.class);
        Phone.Tap(about, 300, 600);               /* outside the back area */
        assertSame(about, Phone.Current());
        Phone.Pointer(about, "pointerPressed", 50, 600);
        Phone.Tap(Phone.Current(), 50, 600);      /* the release goes to the screen that is up */
        Phone.AwaitSame(menu);
        assertSame(GeniusButtonFootballPro.instance, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void settingsRowsCycleAndTheExtraStadiumIsLockedUntilTheFacebookTap() throws Exception {
        Phone.Start();
        Phone.Show(new LoadingScreen("toGameSettings"));
        GameSettings settings = (GameSettings) Phone.Await(GameSettings.class);
        // states_curr is static, so its starting values are copied to compare against.
        int[] first = (int[]) GameSettings.states_curr.clone();

        Phone.Tap(settings, 50, 150);             /* row 0 chosen already: left cycles back */
        // Row 0 cycles through three values, so one step left from first[0] is (first[0] + 2) % 3;
        // for example 0 goes to 2.
        assertEquals((first[0] + 2) % 3, GameSettings.states_curr[0]);
        Phone.Tap(settings, 300, 260);            /* first tap only moves the arrow to row 1 */
        assertEquals(first[1], GameSettings.states_curr[1]);
        // Taps right until row 1 shows its third value, the one that hides start.
        while (GameSettings.states_curr[1] != 2) {
            Phone.Tap(settings, 300, 260);
        }
        assertFalse(settings.showstart);
        Phone.Tap(settings, 300, 600);            /* start is hidden: nothing happens */
        assertSame(settings, Phone.Current());

        MainMenu menu = new MainMenu();
        Phone.Show(menu);
        Phone.Tap(menu, 180, 430);                /* like us on Facebook */
        Phone.Await(PressToContinue.class);
        RecordStore rs = RecordStore.openRecordStore("data", false);
        assertEquals("1", new String(rs.getRecord(1)));
        rs.closeRecordStore();

        new MainMenu();
        settings = new GameSettings();
        Phone.Show(settings);
        // These taps select row 1, step left once and right once, so the row ends back on value 2,
        // now with start shown.
        Phone.Tap(settings, 300, 260);
        Phone.Tap(settings, 50, 260);
        Phone.Tap(settings, 300, 260);
        assertEquals(2, GameSettings.states_curr[1]);
        assertTrue(settings.showstart);
    }
}
