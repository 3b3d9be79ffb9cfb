/*
 * Plays sound resources through cached MMAPI Players, one per resource name, created on first use.
 * playSound drops requests while disabled or within 250 ms of the previous accepted request,
 * deallocates any other started cached player, and starts the requested one unless it is already
 * playing. stop deallocates every started player while keeping them all cached.
 */
package rallevel;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class SoundManager {

    /**
     * Maps resource name to Player; entries are never removed, so a player is reused on later
     * calls.
     */
    private static Hashtable mapSound = new Hashtable();
    private static long timeLastSound = 0;
    private static boolean enabled = true;

    public SoundManager() {
    }

    public static Player getPlayer(final String sound) {
        Player player = (Player) mapSound.get(sound);
        if (player == null) {
            InputStream is = null;


            try {

                // Names resolve from the root of the application's resources, e.g. "hit.mp3"
                // becomes "/hit.mp3".
                String fileSpec = "/";
                fileSpec += sound;
                is = SoundManager.class.getResourceAsStream(fileSpec);


                // The content type follows the extension; for any other extension player stays
                // null, Hashtable rejects the null value by throwing, and the catch closes the
                // stream so null is returned uncached.
                if (fileSpec.endsWith("mp3")) {
                    player = Manager.createPlayer(is, "audio/mpeg");
                } else if (fileSpec.endsWith("mid")) {
                    player = Manager.createPlayer(is, "audio/midi");
                }

                mapSound.put(sound, player);
            } catch (Exception ex) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
        return player;
    }

    public static void playSound(final String sound, boolean loop) {

        if (!enabled) {
            return;
        }

        // A call less than 250 ms after the last accepted one is dropped; the absolute value also
        // drops calls when the clock has moved back by less than that.
        if (Math.abs(System.currentTimeMillis() - timeLastSound) < 250) {
            return;
        }

        // The timestamp is taken before playback, so a request that then fails still opens a new
        // 250 ms window.
        timeLastSound = System.currentTimeMillis();

        Player player = getPlayer(sound);
        try {
            Enumeration enumValues = mapSound.elements();

            while (enumValues.hasMoreElements()) {
                Player playerOther = (Player) enumValues.nextElement();
                // deallocate stops a started player and frees its resources, so only the requested
                // sound keeps playing.
                if (playerOther != player && playerOther.getState() == Player.STARTED) {
                    playerOther.deallocate();
                }
            }

            if (player.getState() == Player.STARTED) {
                return;
            }

            if (loop) {
                // A loop count of -1 repeats until the player is stopped.
                player.setLoopCount(-1);
            }
            player.start();

        } catch (Exception e) {
            // Any playback error, including a null player from getPlayer, ends the call silently.
            return;
        }
    }

    public static void stop() {
        Enumeration enumValues = mapSound.elements();

        while (enumValues.hasMoreElements()) {
            Player playerOther = (Player) enumValues.nextElement();
            if (playerOther.getState() == Player.STARTED) {
                playerOther.deallocate();
            }
        }
    }

    public static void setEnabled(boolean enabled) {
        SoundManager.enabled = enabled;
    }
}
