/*
 * Checks the ad code against a local AdServer that the game reaches through the JVM's proxy
 * properties. It covers three cases: saved ad statistics load back unchanged; the initial ad is
 * fetched, counted, clicked and left for the next screen; and with no server the game goes on to
 * the next screen, or to the exit screen when quitting. Statistics are read back from the
 * emulator's in-memory record stores.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

import adserver.AdServer;
import ads.AdStat;
import ads.RecordManager;
import networking.OurAdPackage;
import rallevel.ExitScreen;
import rallevel.AdManager;
import rallevel.CommonData;
import rallevel.Hasnet;
import rallevel.OurAdScreenByPackage;

public class AdTest {

    /* read on the event thread, so that no paint of the ad has the store open meanwhile */
    static String AdStatRecord() throws Exception {
        return (String) Phone.Serially(new java.util.concurrent.Callable() {
            public Object call() throws Exception {
                // Record 1 of the adstat store holds the whole statistics line.
                RecordStore rs = RecordStore.openRecordStore("adstat", false);
                String line = new String(rs.getRecord(1));
                rs.closeRecordStore();
                return line;
            }
        });
    }

    static void Proxy(int port) {
        // The standard http.proxyHost and http.proxyPort properties route the game's HTTP requests
        // to the local server on that port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
    }

    @Test
    public void savedAdStatisticsLoadBack() throws Exception {
        Phone.Start();
        RecordStore rs = RecordStore.openRecordStore("stats", true);
        CommonData cm = new CommonData();
        cm.adstat = new AdStat();
        // Each AddStat comes back as four comma-separated numbers ending in a semicolon, in the
        // order added.
        cm.adstat.AddStat(7, 1, 0, 1);
        cm.adstat.AddStat(12, 1, 1, 0);
        new RecordManager().SaveAdStat(rs, cm);
        CommonData loaded = new CommonData();
        new RecordManager().LoadAdStat(rs, loaded);
        rs.closeRecordStore();
        assertEquals("7,1,0,1;12,1,1,0;", loaded.adstat.DebugFullLine());
    }

    @Test
    public void theInitialAdIsShownCountedAndClickedOrSkipped() throws Exception {
        GeniusButtonFootballPro game = Phone.Start();
        AdServer server = new AdServer();
        // Start(0) yields the port the server listens on.
        Proxy(server.Start(0));
        try {
            Hasnet hasnet = new Hasnet();
            DebugKezdo next = new DebugKezdo();
            AdManager.ShowInitialAd(game, GeniusButtonFootballPro.MyAppID, next, hasnet, false, "i");
            OurAdScreenByPackage ad = (OurAdScreenByPackage) Phone.Await(OurAdScreenByPackage.class);
            // adpg is private, so reflection reads it to check the loaded banner's height.
            java.lang.reflect.Field adpg = OurAdScreenByPackage.class.getDeclaredField("adpg");
            adpg.setAccessible(true);
            assertEquals(400, ((OurAdPackage) adpg.get(ad)).banner.getHeight());
            assertTrue(hasnet.hasnet);
            assertEquals("ID=7", server.lastSeen);
            // Showing the ad records a stat for ad 7; the click below then raises its last number
            // from 0 to 1.
            assertEquals("7,1,1,0;", AdStatRecord());

            assertEquals(AdServer.CONTENT, Phone.PlatformRequest(ad, 180, 300));
            assertEquals(1, server.clicked);
            assertEquals("AdID=7&Clicked=0&Click=1", server.lastClick);
            assertEquals("7,1,1,1;", AdStatRecord());

            // A tap at (50, 600) leaves the ad for the screen passed as next.
            Phone.Tap(ad, 50, 600);
            Phone.AwaitSame(next);
        } finally {
            server.Stop();
        }
    }

    @Test
    public void withNoServerTheNextScreenShowsOrTheExitScreenWhenQuitting() throws Exception {
        GeniusButtonFootballPro game = Phone.Start();
        AdServer server = new AdServer();
        Proxy(server.Start(0));
        // With the server stopped before use, every ad request through the proxy fails.
        server.Stop();
        Hasnet hasnet = new Hasnet();
        DebugKezdo next = new DebugKezdo();
        AdManager.ShowInitialAd(game, GeniusButtonFootballPro.MyAppID, next, hasnet, false, "i");
        Phone.AwaitSame(next);
        assertFalse(hasnet.hasnet);

        // hasnet is set back to true to show that the failed fetch clears it again.
        hasnet.hasnet = true;
        AdManager.ShowInitialAd(game, GeniusButtonFootballPro.MyAppID, new DebugKezdo(), hasnet, true, "i");
        Phone.Await(ExitScreen.class);
        assertFalse(hasnet.hasnet);
    }
}
