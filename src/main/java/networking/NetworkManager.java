/*
 * Fetches ads over HTTP POST, counts their views and clicks, and opens them, keeping per-ad
 * statistics in the RMS record store "adstat" through RecordManager and the MIDlet's shared
 * commondata.adstat. GetABanner sends the stored statistics with its request and parses the ad
 * reply. It then downloads the image with getImageDataFromUrl, marks the statistics as sent and,
 * with a probability the server gives, records and reports a view. ClickedBanner reports a click
 * on our own ad and then hands the ad's content URL to the platform. HttpPostRequest is the POST
 * helper that every request shares, and it turns any failure into the text "no connection".
 */
package networking;

import ads.AdStat;
import ads.RecordManager;

import rallevel.Banner;
import rallevel.MyMIDlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import stringstuff.StringFunctions;

public class NetworkManager {
    
    /**
     * Returns the response body as a string in which each char holds one byte value from 0 to 255,
     * so getBytes("ISO-8859-1") gives the original bytes back. When the length is known, exactly
     * that many reads are made and EOF results are skipped; otherwise it reads until end of
     * stream. Connector.open sits outside the try, so a failed open throws with nothing to close,
     * and any IOException reaches the caller.
     */
    public static String getImageDataFromUrl(String urlname) throws IOException {
        StringBuffer b = new StringBuffer();
        InputStream is = null;
        HttpConnection c = null;
        long len = 0;
        int ch = 0;
        
        c = (HttpConnection) Connector.open(urlname);
        try {
            is = c.openInputStream();
            len = c.getLength();
            
            if (len !=  -1) {
                for(int i = 0; i < len; i++)
                    if((ch = is.read()) !=  -1)
                        b.append((char) ch);
            } else while ((ch = is.read()) != -1) {
                    len = is.available();
                    b.append((char) ch);
                }
        } finally {
            // Because this is in finally, the stream and connection are released even when a read
            // throws.
            if (is != null)
                is.close();
            
            c.close();
        }
        
        return b.toString();
    }
    
    /**
     * Sends params as a form-encoded POST body and returns the whole reply as chars. Any
     * exception, including a failed open or read, makes it return the literal "no connection",
     * which callers see as a reply that does not start with "OK;".
     */
    public static String HttpPostRequest(String connStr, String params) {
        String ret = null;
        HttpConnection httpConn = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            httpConn = (HttpConnection) Connector.open(connStr);
            httpConn.setRequestMethod(HttpConnection.POST);
            httpConn.setRequestProperty("User-Agent", "Profile/MIDP-1.0 Confirguration/CLDC-1.1");
            httpConn.setRequestProperty("Accept_Language", "en-US");
            //Content-Type is must to pass parameters in POST Request
            httpConn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            // The body must be written before the response stream is opened. params is turned into
            // bytes with the platform default encoding and is sent as given, without URL-encoding
            // here.
            os = httpConn.openOutputStream();
            os.write(params.getBytes());
            
            
            StringBuffer sb = new StringBuffer();
            is = httpConn.openDataInputStream();
            int chr;
            while ((chr = is.read()) != -1) {
                sb.append((char) chr);
            }
            
            ret = sb.toString();
        }
        catch (Exception ex) {
            return "no connection";
        }
        finally {
            // Cleanup also runs after the catch has returned "no connection"; close errors are
            // swallowed so they cannot replace the result.
            try {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
                if (httpConn != null)
                    httpConn.close();
            }
            catch (Exception ex) {}
        }
        
        return ret;
    }
    
    /**
     * Returns null when no usable ad comes back or its image fails. It returns a Banner with state
     * "displayed" when our ad should show. If our ad loses the random draw, the Banner gets state
     * "fullscreenad", or our=false with AdID -1. A Banner(null) with state "mysql_error" is
     * returned on a database error reply. A malformed "OK;" reply, with a non-number or fewer than
     * five fields, throws an unchecked exception out of this method.
     */
    public static Banner GetABanner(MIDlet midlet, int size, int AppID, String place, boolean FullScreenOnNoOurAd) // Adunk neki reklámot
    {
        Banner returnBanner = null; // visszaadott banner
        OurAdPackage adpg = null;
        
        
        
        
        String rmsdata = "";
        RecordStore rss;
        
        
        // Opening without create fails with RecordStoreException when no statistics exist yet;
        // rmsdata then stays empty and the request goes out with an empty RMS field.
        try {
            rss = RecordStore.openRecordStore("adstat", false);
                RecordManager rm = new RecordManager();
                rm.LoadAdStat(rss, ((MyMIDlet) midlet).commondata);
                
                Vector vec = ((MyMIDlet) midlet).commondata.adstat.vec;
                for (int i = 0; i < vec.size(); i++) {
                    AdStat.Stat stat = (AdStat.Stat) vec.elementAt(i);
                    // Each stat becomes "ID,seen,sent,clicked;", e.g. ID 7, seen 1, sent 0,
                    // clicked 0 gives "7,1,0,0;".
                    rmsdata += stat.ID + "," + stat.seen + "," + stat.sent + "," + stat.clicked + ";";
                }
            rss.closeRecordStore();
        } catch (RecordStoreException exxxx) {
        }
        
        
        String connString = "http://ads.example/apps/initialconnPOST.php";
        
        
        String params = "MyAppID=" + AppID + "&Size=" + size + "&RMS=" + rmsdata;
        params += "&Place=" + place;
        
        
        // On any network failure ret is "no connection", which matches neither branch below, so
        // the method returns null.
        String ret = HttpPostRequest(connString, params);
        
        if (ret != null) {
            if (ret.startsWith("OK;")) //     OK;p;AdID;AdImageURL;AdContentURL;Skipdefault
            {
                
                // Drops the "OK;" prefix; e.g. "OK;0.5;12;a.png;c;0" splits into p 0.5, AdID 12,
                // image a.png, content c and Skipdefault 0.
                String response = ret.substring(3);
                
                String splitted[] = StringFunctions.split(response, ";");
                
                adpg = new OurAdPackage(); // Készre a reklám
                
                double p = Double.parseDouble(splitted[0]);
                adpg.AdID = Integer.parseInt(splitted[1]);
                adpg.AdImageURL = splitted[2];
                adpg.AdContentURL = splitted[3];
                adpg.Skipdefault = Integer.parseInt(splitted[4]);
                
                adpg.banner = null;
                returnBanner = new Banner(adpg); // Ezt a reklámot elmentettük
                returnBanner.p = p;
                
                // Most letöltünk....
                try {
                    // The image path from the reply is appended to the ad server base. Any failure
                    // in download or decoding leaves banner null, so the result is dropped here
                    // and again in the check below.
                    String imageData = getImageDataFromUrl("http://ads.example/apps/" + adpg.AdImageURL);
                    // imageData.length() equals the byte array length, because ISO-8859-1 maps
                    // each char to exactly one byte.
                    adpg.banner = Image.createImage(imageData.getBytes("ISO-8859-1"), 0, imageData.length());
                } catch (Exception ex) {
                    returnBanner = null;
                }
                
                if (adpg.banner == null)
                    returnBanner = null; // nincs kép akkor nem jó
                else {
                    try {
                        // Every stat that was seen but not yet sent went out in this request's RMS
                        // field, so it is flagged sent=1 and saved to keep it from being reported
                        // twice. A missing store skips this silently.
                        rss = RecordStore.openRecordStore("adstat", false);
                            RecordManager rm = new RecordManager();
                            rm.LoadAdStat(rss, ((MyMIDlet) midlet).commondata);
                            
                            // the statistics were sent with this request, mark them as sent
                            Vector vec = ((MyMIDlet) midlet).commondata.adstat.vec;
                            for (int i = 0; i < vec.size(); i++) {
                                if (((AdStat.Stat) vec.elementAt(i)).seen == 1 && ((AdStat.Stat) vec.elementAt(i)).sent == 0)
                                    ((AdStat.Stat) vec.elementAt(i)).sent = 1;
                            }
                            
                            rm.SaveAdStat(rss, ((MyMIDlet) midlet).commondata);
                        rss.closeRecordStore();
                    } catch (RecordStoreException exxxx) {}
                    
                    // nextDouble lies in [0,1). With p 0.3 our ad shows about 30% of the time,
                    // with p of 1 or more it always shows.
                    Random ran = new Random();
                    // show our own ad with probability p
                    if (ran.nextDouble() <= p)
                    {
                        returnBanner.state = "displayed";
                        
                        try {
                            RecordStore rs = RecordStore.openRecordStore("adstat",
                                    false);
                                RecordManager rm = new RecordManager();
                                // Statistics are reloaded from the store and this view is recorded
                                // in memory before the search below.
                                rm.LoadAdStat(rs, ((MyMIDlet) midlet).commondata);
                                ((MyMIDlet) midlet).commondata.adstat.Seen(adpg.AdID);
                                
                                
                                Vector vec = ((MyMIDlet) midlet).commondata.adstat.vec;
                                String sendparam = "";
                                int IDtoSet = -1;
                                // Only the first entry for this AdID that is still unsent is
                                // reported. Its index is kept so that sent is set only after the
                                // server answers exactly "OK".
                                for (int i = 0; i < vec.size(); i++) {
                                    AdStat.Stat stat = (AdStat.Stat) vec.elementAt(i);
                                    if (stat.ID == adpg.AdID) {
                                        if (stat.sent == 0) {
                                            sendparam = "ID=" + adpg.AdID;
                                            IDtoSet = i;
                                            break;
                                        }
                                    }
                                }
                                
                                if (!sendparam.equals("")) {
                                    String returnval = HttpPostRequest("http://ads.example/apps/seenadPOST.php",
                                            sendparam);
                                    if (returnval.equals("OK"))
                                        if (IDtoSet != -1)
                                            ((AdStat.Stat) vec.elementAt(IDtoSet)).sent = 1;
                                }
                                
                                // Saved whether or not the report succeeded, so an unreported view
                                // keeps sent=0 and goes out in the RMS field of the next
                                // GetABanner request.
                                rm.SaveAdStat(rs, ((MyMIDlet) midlet).commondata);
                            
                            rs.closeRecordStore();
                            return returnBanner;
                        } catch (RecordStoreException ex) {
                            // Reached when the store cannot be opened or used. It is recreated
                            // with create=true, and the in-memory statistics are replaced by a
                            // fresh AdStat holding only this view, which is then reported and
                            // saved as above.
                            try {
                                RecordStore rs = RecordStore.openRecordStore("adstat",
                                        true);
                                    RecordManager rm = new RecordManager();
                                    ((MyMIDlet) midlet).commondata.adstat = new AdStat();
                                    ((MyMIDlet) midlet).commondata.adstat.Seen(adpg.AdID);
                                    
                                    Vector vec = ((MyMIDlet) midlet).commondata.adstat.vec;
                                    String sendparam = "";
                                    int IDtoSet = -1;
                                    for (int i = 0; i < vec.size(); i++) {
                                        AdStat.Stat stat = (AdStat.Stat) vec.elementAt(i);
                                        if (stat.ID == adpg.AdID)
                                            if (stat.sent == 0) {
                                                sendparam = "ID=" + adpg.AdID;
                                                IDtoSet = i;
                                                break;
                                            }
                                    }
                                    
                                    if (!sendparam.equals("")) {
                                        System.out.println("nemegyenlo");
                                        String returnval = HttpPostRequest("http://ads.example/apps/seenadPOST.php",
                                                sendparam);
                                        if (returnval.equals("OK"))
                                            if (IDtoSet != -1)
                                                ((AdStat.Stat) vec.elementAt(IDtoSet)).sent = 1;
                                    }
                                    
                                    rm.SaveAdStat(rs,
                                            ((MyMIDlet) midlet).commondata);
                                
                                rs.closeRecordStore();
                                return returnBanner;
                            } catch (RecordStoreException ex1) {}
                        }
                    } else {
                        // On a lost draw, the caller either asked for a full-screen ad in its
                        // place, or the banner becomes a non-own one with no image and AdID -1.
                        // ClickedBanner skips statistics for such a banner.
                        if (FullScreenOnNoOurAd) {
                            returnBanner.state = "fullscreenad";
                        }
                        else
                        {
                            returnBanner.adpg.banner = null;
                            returnBanner.adpg.AdID = -1; // legyen -1ertek az ID-ja
                            returnBanner.our = false;
                        }
                    }
                }
            } else if (ret.indexOf("Warning") != -1 && ret.indexOf("mysql_connect()") != -1) {
                // A reply that contains both "Warning" and "mysql_connect()" is taken as a server
                // database error and returned as a Banner without ad data.
                returnBanner = new Banner(null);
                returnBanner.state = "mysql_error";
            } else
                returnBanner = null;
        }
        
        // If the recreate path also fails, control falls through to here, and the banner is still
        // returned with state "displayed".
        return returnBanner;
    }
    
    /**
     * Reports a click to the server only for our own ads. It sends Clicked=0 when ClickedE gives 0
     * for this ad and 1 otherwise, and stores the click locally only if the reply starts with
     * "OK;". It then always asks the platform to open the content URL, and returns true unless an
     * unchecked exception escapes.
     */
    public static boolean ClickedBanner(MIDlet midlet, Banner banner) {
        boolean retb = false;
        
        
        
        try {
            if (banner.our) {
                // The store is opened without create, so a missing statistics store skips the
                // whole report, but the URL is still opened below.
                RecordStore rss = RecordStore.openRecordStore("adstat", false);
                RecordManager rm = new RecordManager();
                rm.LoadAdStat(rss, ((MyMIDlet) midlet).commondata);
                String params = "";
                String connString = "http://ads.example/apps/clickstatPOST.php";
                params += "AdID=" + banner.adpg.AdID + "&Clicked=";
                if (((MyMIDlet) midlet).commondata.adstat.ClickedE(banner.adpg.AdID) == 0)
                    params += 0;
                else
                    params += 1;
                params += "&Click=1";
                
                String ret = HttpPostRequest(connString, params);
                
                
                if (ret != null) {
                    if (ret.startsWith("OK;")) {
                        ((MyMIDlet) midlet).commondata.adstat.Clicked(banner.adpg.AdID);
                        
                        rm.SaveAdStat(rss, ((MyMIDlet) midlet).commondata);
                    }
                }
                rss.closeRecordStore();
                
            }
        } catch (RecordStoreException exxxx) {
            // hiba nem lehet kattintasat eltarolni
        }
            
            try {
                retb = true;
                // platformRequest returns true when the MIDlet must exit before the request can be
                // handled, and notifyDestroyed is called in that case. A
                // ConnectionNotFoundException is ignored, and retb stays true.
                if (midlet.platformRequest(banner.adpg.AdContentURL))
                    midlet.notifyDestroyed();
            } catch (ConnectionNotFoundException ex) {
                
            }
        
        return retb;
    }
    
    
}
