/*
 * Stand-in for the studio's ad server, which can't be had here: a small HTTP server that answers
 * what networking.NetworkManager and rallevel.OurAdScreenByPackage post, whatever host they name.
 * The game reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT).
 * Usage: java -cp target/classes adserver.AdServer [port] [p]   (p: chance of our own ad, default 1)
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

public class AdServer implements HttpHandler {

    public static final String IMAGE = "ads/stadium_ad.png";
    public static final String CONTENT = "http://apps.example/ads/stadium";

    public double p = 1.0;
    public int seen = 0, clicked = 0;
    public String lastSeen, lastClick;
    private HttpServer server;

    public int Start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
        return server.getAddress().getPort();
    }

    public void Stop() {
        server.stop(0);
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = Read(ex.getRequestBody());
        byte[] answer;
        if (path.endsWith("/initialconnPOST.php")) {
            answer = ("OK;" + p + ";7;" + IMAGE + ";" + CONTENT + ";0").getBytes("ISO-8859-1");
        } else if (path.endsWith("/seenadPOST.php")) {
            synchronized (this) { seen++; lastSeen = body; }
            answer = "OK".getBytes("ISO-8859-1");
        } else if (path.endsWith("/clickstatPOST.php")) {
            synchronized (this) { clicked++; lastClick = body; }
            answer = "OK;".getBytes("ISO-8859-1");
        } else if (path.endsWith("/" + IMAGE)) {
            answer = ReadAll(AdServer.class.getResourceAsStream("/adserver/stadium_ad.png"));
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(200, answer.length);
        OutputStream os = ex.getResponseBody();
        os.write(answer);
        os.close();
    }

    private static String Read(InputStream is) throws IOException {
        return new String(ReadAll(is), "ISO-8859-1");
    }

    private static byte[] ReadAll(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        AdServer ads = new AdServer();
        if (args.length > 1) {
            ads.p = Double.parseDouble(args[1]);
        }
        int port = ads.Start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("ad server stand-in on 127.0.0.1:" + port + ", p = " + ads.p);
    }
}
