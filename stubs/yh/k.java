// Stand-in for an obfuscated internal part of a library that app.ads.bridge.MultiTaskDispatcher calls (no registry serves it in this form):
// the real-time remote-config client: f is its connection, g its listener, c its state, b its
// in-progress flag and e its stopped flag.
package yh;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

public abstract class k {
    public HttpURLConnection f;
    public l_2 g;
    public int c;
    public boolean b;
    public boolean e;
    public n_2 q;

    /** Whether a response code leaves the connection worth retrying. */
    public static boolean d(int code) {
        return code == 408 || code == 429 || code == 502 || code == 503 || code == 504;
    }

    /** The text of a stream, or an empty string when it cannot be read. */
    public static String f(InputStream stream) {
        if (stream == null) return "";
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    public abstract l_2 j(HttpURLConnection connection);

    public abstract void b(InputStream inputStream, InputStream errorStream);

    public abstract void k(Date date);

    public abstract void h();

    /** Tells the listeners of a failure that ends the connection. */
    public abstract void g(Exception error);
}
