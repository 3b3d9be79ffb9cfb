/*
 * Plays matches in the emulator with the game's thread stopped and steps the world by hand. It
 * checks that a flick moves a button and hands the turn to the CPU, that goals score and set the
 * kick-off, and that the CPU both scores and misses over 30 kick-offs. It also checks half-time
 * and pause, the end popup against the score, and that presses off the player's buttons do
 * nothing. Helpers reach a Play through a LoadingScreen route or the first-game tutorial, then
 * Stopped makes the test the only caller of Step.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PlayTest {

    /* the match the program puts up, with its thread stopped so that the test steps the world */
    static Play Match(String route) throws Exception {
        Phone.Start();
        Phone.Show(new LoadingScreen(route));
        return Stopped((Play) Phone.Await(Play.class));
    }

    /* on the event thread, after the showNotify that started the thread */
    static Play Stopped(final Play play) throws Exception {
        Thread running = (Thread) Phone.Serially(new java.util.concurrent.Callable() {
            public Object call() {
                // Clearing play.thread makes run's loop exit, and join then waits for its last
                // step.
                Thread started = play.thread;
                play.thread = null;
                return started;
            }
        });
        running.join();
        return play;
    }

    /* the tutorial of a first game, page by page, then the match it leads to */
    static Play AfterTutorial() throws Exception {
        Help tutorial = (Help) Phone.Await(Help.class);
        // Four taps at (270, 600) page through the tutorial to the match.
        for (int i = 0; i < 4; i++) {
            Phone.Tap(tutorial, 270, 600);
        }
        return Stopped((Play) Phone.Await(Play.class));
    }

    static void StepUntilStill(Play play) {
        // Steps while a flick runs or a popup is up, at most 2000 times; in HALFTIME or END it
        // uses all of them.
        for (int i = 0; i < 2000 && (play.moving || play.state != Play.PLAYING); i++) {
            play.Step();
        }
    }

    static void Flick(Play play, int x, int y, int dx, int dy) throws Exception {
        Phone.Pointer(play, "pointerPressed", x, y);
        // The pause lets time pass between press and drag, for the speed computed from them.
        Thread.sleep(40);
        // The drag stops halfway and the release lands at the full offset, so dragged is set and
        // the release shoots.
        Phone.Pointer(play, "pointerDragged", x + dx / 2, y + dy / 2);
        Phone.Tap(play, x + dx, y + dy);
    }

    @Test
    public void aFlickMovesTheButtonUntilEverythingStopsThenTheCpuPlays() throws Exception {
        Phone.Start();
        Phone.Tap(Phone.Await(rallevel.SplashScreen.class), 0, 0);
        Phone.Tap(Phone.Await(DebugKezdo.class), 50, 300);
        Phone.Tap(Phone.Await(EnableSound.class), 78, 480);
        Phone.Tap(Phone.Await(MainMenu.class), 180, 170);
        Phone.Tap(Phone.Await(GameSettings.class), 300, 600);
        Play play = AfterTutorial();
        assertEquals(60, play.time);
        StepUntilStill(play);

        // The player's piece 1 starts at (100, 530), where the flick begins.
        FlickPlayer left = play.Piece(Play.PLAYER, 1);
        Flick(play, 100, 530, -60, -80);
        assertTrue(play.moving);
        StepUntilStill(play);
        assertFalse(play.moving);
        assertTrue(left.x != 100 || left.y != 530);
        assertEquals(Play.CPU, play.turn);
        assertEquals(Play.PLAYING, play.state);
    }

    @Test
    public void aGoalCountsForTheScorerAndTheSideThatConcededKicksOff() throws Exception {
        Play play = Match("toPlay");
        StepUntilStill(play);
        // At (180, 140) moving up, the ball heads into the top goal between kapubal 130 and
        // kapujobb 230, so the player scores and the CPU kicks off.
        play.ball.setX(180);
        play.ball.setY(140);
        play.ball.setVelocity(0, -8);
        play.moving = true;
        for (int i = 0; i < 100 && play.state != Play.GOAL; i++) {
            play.Step();
        }
        assertEquals(1, play.playerscore);
        assertEquals(0, play.cpuscore);
        assertEquals(Play.CPU, play.turn);
        StepUntilStill(play);
        // After the goal popup, ResetPositions has put the ball back at y 350.
        assertEquals(350.0, play.ball.y, 0.0);

        // Moving down from 560 toward the bottom goal line at 590 gives the CPU its goal.
        play.ball.setY(560);
        play.ball.setVelocity(0, 8);
        play.moving = true;
        for (int i = 0; i < 100 && play.state != Play.GOAL; i++) {
            play.Step();
        }
        assertEquals(1, play.cpuscore);
        assertEquals(Play.PLAYER, play.turn);
    }

    @Test
    public void theCpuCanBothScoreAndMiss() throws Exception {
        Play play = Match("toPlay");
        int goals = 0, misses = 0;
        for (int i = 0; i < 30; i++) {
            // Each trial is a fresh CPU kick-off; putting elapsed back to 0 keeps half-time from
            // cutting in.
            play.ResetPositions();
            play.state = Play.PLAYING;
            play.turn = Play.CPU;
            play.elapsed = 0;
            int before = play.cpuscore;
            // Runs until the turn passes, which both a miss and a CPU goal cause.
            for (int j = 0; j < 2000 && play.turn == Play.CPU && play.state == Play.PLAYING; j++) {
                play.Step();
            }
            if (play.cpuscore > before) {
                goals++;
            } else {
                misses++;
            }
        }
        System.out.println("cpu goals " + goals + " misses " + misses);
        assertTrue(goals > 0 && misses > 0);
    }

    @Test
    public void halfTimeComesAtHalfTheTimeAndTheClockStandsStillInPause() throws Exception {
        Play play = Match("toPlay");
        for (int i = 0; i < 5000 && play.state != Play.HALFTIME; i++) {
            play.Step();
        }
        assertEquals(play.time * Play.STEPS / 2, play.elapsed);
        // Any tap ends half-time, and the CPU kicks off the second half.
        Phone.Tap(play, 180, 300);
        assertEquals(Play.SECONDHALF, play.state);
        assertEquals(Play.CPU, play.turn);
        StepUntilStill(play);

        int elapsed = play.elapsed;
        // (30, 30) is in the pause area; 100 paused steps leave elapsed as it was, and (180, 200)
        // is the resume button.
        Phone.Tap(play, 30, 30);
        for (int i = 0; i < 100; i++) {
            play.Step();
        }
        assertEquals(elapsed, play.elapsed);
        Phone.Tap(play, 180, 200);
        // One step after resuming adds exactly one, because the match is in PLAYING by then.
        play.Step();
        assertEquals(elapsed + 1, play.elapsed);
    }

    @Test
    public void theEndPopupMatchesTheScoreAndRematchKeepsTheTime() throws Exception {
        Play play = Match("toPlay");
        play.state = Play.PLAYING;
        // half 2 skips the half-time check, so one step from the last step ends the match.
        play.half = 2;
        play.elapsed = play.time * Play.STEPS - 1;
        play.Step();
        assertEquals(Play.END, play.state);
        play.playerscore = 2;
        assertSame(GeniusButtonFootballPro.cRes.youwon, play.ResultPopup());
        play.cpuscore = 3;
        assertSame(GeniusButtonFootballPro.cRes.youlost, play.ResultPopup());
        play.playerscore = 3;
        assertSame(GeniusButtonFootballPro.cRes.draw, play.ResultPopup());

        // (180, 460) lies inside rematch_area.
        Phone.Tap(play, 180, 460);
        Play rematch = (Play) Phone.Replaced(play);
        assertNotSame(play, rematch);
        assertEquals(play.time, rematch.time);
        rematch.state = Play.END;
        // Outside rematch_area, so the end screen leads to the menu.
        Phone.Tap(rematch, 180, 100);
        Phone.Await(MainMenu.class);
    }

    @Test
    public void aPressOffTheOwnButtonsOrDuringTheCpuTurnDoesNothing() throws Exception {
        Play play = Match("toPlay");
        StepUntilStill(play);
        // (300, 350) is beyond reach of every player button, and (180, 230) is the CPU's middle
        // button, which a press never selects.
        Flick(play, 300, 350, -40, -40);
        Flick(play, 180, 230, 0, 40);
        assertFalse(play.moving);
        // On the CPU's turn even a press on the player's middle button at (180, 470) is ignored,
        // so its vy stays 0.
        play.turn = Play.CPU;
        Flick(play, 180, 470, 0, -40);
        assertFalse(play.moving);
        assertEquals(0.0, play.Piece(Play.PLAYER, 0).vy, 0.0);
    }
}
