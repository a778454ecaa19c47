// The HTTP library's response body stream over an open connection (Volley's HurlStack keeps it
// package-private), under the name app.net.ConfigSource makes it by: the connection's input
// stream, or its error stream for an error status, disconnected on close.
package com.android.volley.toolbox;

import java.net.HttpURLConnection;

public class e_2 extends HurlStack.UrlConnectionInputStream {
    public e_2(HttpURLConnection connection) {
        super(connection);
    }
}
