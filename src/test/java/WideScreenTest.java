import org.junit.Test;

import rallevel.SplashScreen;

/* a phone wider than 360: the game's 360x640 layout, as the other screens already take it */
public class WideScreenTest {

    @Test
    public void soundChoiceAndMainMenuAnswerTaps() throws Exception {
        // Taps stay inside 360x640, the layout's size, on a 480x800 screen.
        Phone.Start("480", "800");
        Phone.Tap(Phone.Await(SplashScreen.class), 10, 10);
        Phone.Tap(Phone.Await(DebugKezdo.class), 50, 300);
        Phone.Tap(Phone.Await(EnableSound.class), 280, 480);
        Phone.Tap(Phone.Await(MainMenu.class), 180, 170);
        // Reaching GameSettings shows the main-menu tap was answered.
        Phone.Await(GameSettings.class);
    }
}
