/*
 * Runs one match of flicked buttons on a canvas. A thread calls Step and repaint about every 40
 * ms. Step moves the state through the kick-off, goal and half-time popups. While PLAYING, it
 * advances the clock and either moves and collides every piece in movable or lets the CPU shoot
 * after a one-second wait. The press, drag and release handlers turn a drag on one of the player's
 * buttons into that button's velocity, and the release handler also serves the pause menu, the
 * half-time popup and the end screen. ResetPositions and paint are synchronized, so a paint never
 * sees movable half rebuilt.
 */
import rallevel.Clip;
import rallevel.MyFont;
import rallevel.Point;
import rallevel.SoundManager;
import rallevel.Vector2D;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/* the match: the player (blue, bottom goal) against the CPU (red, top goal) */
public class Play extends Canvas implements Runnable {

    /**
     * Field and goal geometry in screen pixels plus friction, handed to each piece's Move; bottom
     * is also where the lower goal image is drawn and the y the CPU aims at.
     */
    public static class GameConfig {
        public int left = 10, right = 350, top = 110, bottom = 590;
        /* the goal mouth (x) and the back of each goal (y) */
        public int kapubal = 130, kapujobb = 230;
        /**
         * kapualap_top is the y at which the upper goal image is drawn.
         */
        public int kapualap_top = 70, kapualap_bottom = 630;
        /* friction per step: buttons, ball */
        public double s = 0.9, balls = 0.9;
    }

    /**
     * The sides double as numbers: ball.goal holds one of them, and Piece uses them to find a
     * side's three buttons.
     */
    static final int PLAYER = 0, CPU = 1;
    /**
     * FIRSTHALF, GOAL and SECONDHALF show a popup for POPUPSTEPS steps before play resumes;
     * HALFTIME and END wait for a tap.
     */
    static final int FIRSTHALF = 0, PLAYING = 1, GOAL = 2, HALFTIME = 3, SECONDHALF = 4, END = 5;
    static final int STEPS = 25; /* steps a second */
    /**
     * 50 steps at 25 a second, so each popup stays up for two seconds.
     */
    static final int POPUPSTEPS = 50;

    CommonRes cRes = GeniusButtonFootballPro.cRes;
    GameConfig gconfig = new GameConfig();
    Thread thread;
    int time; /* seconds of play */
    boolean halves = true;
    int state = FIRSTHALF;
    boolean paused = false;
    /**
     * Counted down by Step while a popup state shows; starts full for the first-half popup.
     */
    int popuptimer = POPUPSTEPS;
    int elapsed = 0; /* steps of play */
    int half = 1;
    int playerscore = 0, cpuscore = 0;
    /**
     * Whose flick is next; it switches when all pieces stop, and after a goal it goes to the side
     * that conceded.
     */
    int turn = PLAYER;
    /**
     * True from a flick until nothing moves or a goal is scored; while set, presses are ignored
     * and the CPU does not shoot.
     */
    boolean moving = false;
    /**
     * Steps the CPU has waited on its turn; it shoots when this reaches STEPS, one second.
     */
    int cpuwait = 0;

    /**
     * Element 0 is the ball, 1 to 3 the player's buttons, 4 to 6 the CPU's; Piece relies on this
     * order.
     */
    Vector movable = new Vector();
    Ball ball;
    FlickPlayer selected = null;
    /**
     * touchdown is set by a press that reached one of the player's buttons, dragged by a later
     * drag; only with both does the release shoot.
     */
    boolean touchdown = false, dragged = false;
    double strength = 0.0;
    TouchHelper touch = new TouchHelper();
    Random random = new Random();
    MyFont timefont, scorefont;

    /**
     * Touch rectangles; resume, sound and menu are stacked 100 pixels apart inside the pause menu
     * drawn at (30, 170).
     */
    Clip pause_area = new Clip(0, 0, 60, 60);
    Clip resume_area = new Clip(30, 170, 300, 100);
    Clip sound_area = new Clip(30, 270, 300, 100);
    Clip menu_area = new Clip(30, 370, 300, 100);
    /**
     * Checked only once the match has ended; a tap anywhere else then leads to the menu.
     */
    Clip rematch_area = new Clip(105, 430, 150, 60);

    public Play(int time) {
        this.time = time;
        setFullScreenMode(true);
        timefont = new MyFont(cRes.time, "0123456789:", 70, 8, 6);
        scorefont = new MyFont(cRes.scorenumbers, "0123456789-", 180, 30, 8);
        ResetPositions();
    }

    synchronized void ResetPositions() {
        movable.removeAllElements();
        // The ball starts at (180, 350), halfway between the player's rows and their mirror
        // images.
        ball = new Ball(cRes.ball, cRes.ball.getWidth() / 2, cRes.ball.getHeight() / 2, 10, 0, 180, 350);
        movable.addElement(ball);
        // The player's rows; the CPU's are mirrored with y = 700 - y, so 470 becomes 230 and 530
        // becomes 170.
        int[] xs = {180, 100, 260};
        int[] ys = {470, 530, 530};
        for (int i = 0; i < 3; i++) {
            movable.addElement(new FlickPlayer(cRes.player_player, 20, 20, 20, 1 + i, xs[i], ys[i], cRes.arrow));
        }
        for (int i = 0; i < 3; i++) {
            movable.addElement(new FlickPlayer(cRes.player_cpu, 20, 20, 20, 4 + i, xs[i], 700 - ys[i]));
        }
        // Preselects the player's first button, the middle one.
        selected = (FlickPlayer) movable.elementAt(1);
        // Clears the move, any press in progress and the CPU's wait, so the kick-off starts from
        // rest.
        moving = false;
        touchdown = false;
        cpuwait = 0;
    }

    /**
     * Index 1 + side * 3 + i; for example Piece(CPU, 2) is element 1 + 3 + 2 = 6.
     */
    FlickPlayer Piece(int side, int i) {
        return (FlickPlayer) movable.elementAt(1 + side * 3 + i);
    }

    /* one step of the world, 1/25 s */
    public void Step() {
        // A pause freezes the clock too, since elapsed grows only below.
        if (paused) {
            return;
        }
        if (state == FIRSTHALF || state == SECONDHALF || state == GOAL) {
            // Popup over: after a goal the pieces go back to kick-off, then play resumes with the
            // turn that MoveAll set.
            if (--popuptimer <= 0) {
                if (state == GOAL) {
                    ResetPositions();
                }
                state = PLAYING;
            }
        } else if (state == PLAYING) {
            elapsed++;
            // Half-time comes at half the steps, 750 of 1500 for a 60-second match; returning here
            // keeps this step from moving any piece.
            if (halves && half == 1 && elapsed >= time * STEPS / 2) {
                state = HALFTIME;
                return;
            }
            // elapsed runs on through the second half, so the end comes at the full count.
            if (elapsed >= time * STEPS) {
                state = END;
                return;
            }
            if (moving) {
                MoveAll();
            } else if (turn == CPU && ++cpuwait >= STEPS) {
                cpuwait = 0;
                CpuShot();
            }
        }
    }

    /**
     * Moves every piece one step, then resolves each pair once (21 pairs for 7 pieces); a true
     * result from any Move keeps the flick going.
     */
    void MoveAll() {
        boolean any = false;
        for (int i = 0; i < movable.size(); i++) {
            if (((FlickPlayer) movable.elementAt(i)).Move(1.0, gconfig, movable)) {
                any = true;
            }
        }
        for (int i = 0; i < movable.size(); i++) {
            for (int j = i + 1; j < movable.size(); j++) {
                ((FlickPlayer) movable.elementAt(i)).HandleIntersect((FlickPlayer) movable.elementAt(j));
            }
        }
        // The goal is checked after this step's moves and collisions; ball.goal names the goal
        // entered, so CPU means the player scored, and the side that conceded kicks off.
        if (ball.goal != -1) {
            if (ball.goal == CPU) {
                playerscore++;
                turn = CPU;
            } else {
                cpuscore++;
                turn = PLAYER;
            }
            state = GOAL;
            popuptimer = POPUPSTEPS;
            moving = false;
        } else if (!any) {
            moving = false;
            turn = (turn == PLAYER ? CPU : PLAYER);
        }
    }

    /* flicks the CPU button best placed behind the ball towards the player's goal */
    void CpuShot() {
        Point b = new Point(ball.x, ball.y);
        // The aim is a random x from kapubal - 30 to kapujobb + 30, that is 100 to 260 with the
        // defaults since nextInt(161) gives 0 to 160, on the player's goal line.
        Point target = new Point(gconfig.kapubal - 30 + random.nextInt(gconfig.kapujobb - gconfig.kapubal + 61), gconfig.bottom);
        Vector2D dir = Point.Substract(target, b);
        // hit lies ball.r + 20 back from the ball on the side away from the target, where a button
        // must strike to drive the ball along dir.
        Point hit = Point.TranslatedAlongVector(b, dir, -(ball.r + 20));
        FlickPlayer best = null;
        double bestd = 0;
        for (int i = 0; i < 3; i++) {
            FlickPlayer p = Piece(CPU, i);
            Point at = new Point(p.x, p.y);
            double d = at.DistanceFrom(hit);
            // A button counts only if the ball lies ahead of it along dir (positive dot product);
            // of those, the one nearest hit wins.
            if (Point.Substract(b, at).Dot(dir) > 0 && (best == null || d < bestd)) {
                best = p;
                bestd = d;
            }
        }
        // No button is behind the ball, so a random one shoots anyway.
        if (best == null) {
            best = Piece(CPU, random.nextInt(3));
        }
        // Speed 10 to 15 along the line from the chosen button to hit.
        Vector2D v = Point.Substract(hit, new Point(best.x, best.y)).Unit().MultiplyByScalar(10 + random.nextInt(6));
        best.setVelocity(v.x, v.y);
        moving = true;
    }

    protected void pointerPressed(int x, int y) {
        // A press counts only in play, on the player's turn, with nothing moving and no pause.
        if (paused || state != PLAYING || turn != PLAYER || moving) {
            return;
        }
        FlickPlayer nearest = null;
        double nearestd = 0;
        for (int i = 0; i < 3; i++) {
            // A negative result means the press missed that button, with reach 30; of the buttons
            // hit, the nearest is taken.
            double d = Piece(PLAYER, i).FarFromClicked(x, y, 30);
            if (d >= 0 && (nearest == null || d < nearestd)) {
                nearest = Piece(PLAYER, i);
                nearestd = d;
            }
        }
        if (nearest != null) {
            selected = nearest;
            touchdown = true;
            dragged = false;
            touch.Pressed(x, y, System.currentTimeMillis());
        }
    }

    /* the flick's velocity from the drag so far */
    Vector2D Speed() {
        // CalculateSpeed gives a Vector whose first two elements are the Double x and y parts.
        Vector v = touch.CalculateSpeed();
        return new Vector2D(((Double) v.elementAt(0)).doubleValue(), ((Double) v.elementAt(1)).doubleValue());
    }

    protected void pointerDragged(int x, int y) {
        if (touchdown) {
            dragged = true;
            // Each drag point is recorded as a provisional release, so the strength bar follows
            // the drag; the real release overwrites it.
            touch.Released(x, y, System.currentTimeMillis());
            strength = Speed().Length();
            repaint();
        }
    }

    protected void pointerReleased(int x, int y) {
        // Branch order matters: while paused the pause menu takes every tap; next come the
        // half-time and end screens, then the pause button, and only then a flick.
        if (paused) {
            if (resume_area.Contains(x, y)) {
                paused = false;
            } else if (sound_area.Contains(x, y)) {
                cRes.sound = !cRes.sound;
                if (cRes.sound) {
                    SoundManager.playSound("FlickSoccer_soundtrack.mp3", false);
                } else {
                    SoundManager.stop();
                }
            } else if (menu_area.Contains(x, y)) {
                ToMainMenu();
            }
        } else if (state == HALFTIME) {
            // Any tap ends half-time: fresh kick-off positions, the CPU kicks off, and the
            // second-half popup shows for POPUPSTEPS steps.
            ResetPositions();
            half = 2;
            turn = CPU;
            state = SECONDHALF;
            popuptimer = POPUPSTEPS;
        } else if (state == END) {
            EndTapped(x, y);
        } else if (pause_area.Contains(x, y)) {
            paused = true;
        } else if (touchdown) {
            touchdown = false;
            // A press without a drag shoots nothing; the release only clears it.
            if (dragged) {
                touch.Released(x, y, System.currentTimeMillis());
                Vector2D v = Speed();
                selected.setVelocity(v.x, v.y);
                moving = true;
            }
            strength = 0.0;
        }
        repaint();
    }

    void EndTapped(int x, int y) {
        if (rematch_area.Contains(x, y)) {
            Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new Play(time));
        } else {
            Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("menufromplay"));
        }
    }

    void ToMainMenu() {
        Display.getDisplay(GeniusButtonFootballPro.instance).setCurrent(new LoadingScreen("toMainMenufromplay"));
    }

    protected synchronized void paint(Graphics g) {
        g.drawImage(cRes.toolbar, 0, 0, 0);
        g.drawImage(cRes.field, 0, 60, 0);
        g.drawImage(cRes.kapu, 120, gconfig.kapualap_top, 0);
        g.drawImage(cRes.kapu, 120, gconfig.bottom, 0);
        for (int i = 0; i < movable.size(); i++) {
            FlickPlayer p = (FlickPlayer) movable.elementAt(i);
            p.Paint(g, p == selected && turn == PLAYER);
        }
        // The strength bar shows only during a drag; its width scales with strength capped at 15,
        // so 7.5 fills half of it.
        if (touchdown && dragged) {
            g.drawImage(cRes.shotfill_bar_border, 80, 605, 0);
            int w = (int) (cRes.shotfill_bar.getWidth() * Math.min(strength, 15.0) / 15.0);
            if (w > 0) {
                g.drawRegion(cRes.shotfill_bar, 0, 0, w, cRes.shotfill_bar.getHeight(), 0, 80, 605, 0);
            }
        }

        // Seconds left: with time 60 and elapsed 1000 steps, left is 60 - 40 = 20, shown as 0:20
        // with the seconds padded to two digits.
        int left = time - elapsed / STEPS;
        timefont.SetString(left / 60 + ":" + (left % 60 < 10 ? "0" : "") + left % 60);
        timefont.Paint(g);
        scorefont.SetString(playerscore + "-" + cpuscore);
        scorefont.PaintMiddle(g);
        g.drawImage(turn == PLAYER ? cRes.ledon : cRes.ledoff, 300, 22, 0);
        g.drawImage(turn == CPU ? cRes.ledon : cRes.ledoff, 330, 22, 0);
        // The bar fills over the current half: with time 60, halfsteps is 750, and at elapsed 1125
        // gone is 375, half the width; min keeps the width within the image.
        int halfsteps = halves ? time * STEPS / 2 : time * STEPS;
        int gone = half == 1 ? elapsed : elapsed - halfsteps;
        int w = cRes.fill_bar.getWidth() * Math.min(gone, halfsteps) / halfsteps;
        if (w > 0) {
            g.drawRegion(cRes.fill_bar, 0, 0, w, cRes.fill_bar.getHeight(), 0, 70, 44, 0);
        }

        if (state == FIRSTHALF) {
            g.drawImage(cRes.firsthalf, 30, 220, 0);
        } else if (state == SECONDHALF) {
            g.drawImage(cRes.secondhalf, 30, 220, 0);
        } else if (state == GOAL) {
            g.drawImage(cRes.goal, 30, 220, 0);
        } else if (state == HALFTIME) {
            g.drawImage(cRes.halftime, 30, 220, 0);
            g.drawImage(cRes.halftime_text, 80, 240, 0);
            // scorefont also draws the header score on every paint, so its y goes back to 30 after
            // the half-time copy at 350.
            scorefont.SetY(350);
            scorefont.PaintMiddle(g);
            scorefont.SetY(30);
        } else if (state == END) {
            g.drawImage(ResultPopup(), 30, 220, 0);
            if (cRes.rematch != null) {
                g.drawImage(cRes.rematch, rematch_area.x, rematch_area.y, 0);
            }
        }
        // Drawn last so the pause menu covers every popup; the sound icon is centred on x 180.
        if (paused) {
            g.drawImage(cRes.pausemenu, 30, 170, 0);
            g.drawImage(cRes.sound ? cRes.soundon : cRes.soundoff, 180 - cRes.soundon.getWidth() / 2, 270, 0);
        }
    }

    Image ResultPopup() {
        // Equal scores, 0-0 included, give the draw popup.
        return playerscore > cpuscore ? cRes.youwon : playerscore < cpuscore ? cRes.youlost : cRes.draw;
    }

    public void run() {
        // The loop ends once thread is replaced or cleared; the step in progress still finishes.
        while (Thread.currentThread() == thread) {
            long last = System.currentTimeMillis();
            Step();
            repaint();
            // Sleeps the rest of the 40 ms step: if Step and repaint took 15 ms it sleeps 25, and
            // never a negative time.
            long sleep = 1000 / STEPS - (System.currentTimeMillis() - last);
            try {
                Thread.sleep(sleep > 0 ? sleep : 0);
            } catch (InterruptedException ex) {
            }
        }
    }

    protected void showNotify() {
        if (cRes.sound) {
            SoundManager.playSound("FlickSoccer_soundtrack.mp3", false);
        }
        // Each showing starts a fresh loop; an older loop stops because it is no longer thread.
        thread = new Thread(this);
        thread.start();
    }

    protected void hideNotify() {
        // Clearing thread ends the loop, and paused brings the match back under the pause menu.
        thread = null;
        paused = true;
        SoundManager.stop();
    }
}
