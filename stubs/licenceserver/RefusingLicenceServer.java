/* Stand-in for the licence server that the licensing library talks to: it refuses every request. */
package licenceserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The server named by LicenseManager.initWithParams' serverUrl. A licence server can't be had
 * here, so this one refuses every request: HTTP 403 with a response document that carries a
 * refusing return code and reason and no data. It listens on 127.0.0.1 at a free port and keeps
 * the requests it got.
 */
public final class RefusingLicenceServer {

    private static final byte[] REFUSAL = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<response><returnCode>403</returnCode><reason>Licence refused</reason></response>")
            .getBytes(StandardCharsets.UTF_8);

    private final HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();

    public RefusingLicenceServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
                bodies.add(body);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
            exchange.sendResponseHeaders(403, REFUSAL.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(REFUSAL);
            }
        });
        server.start();
    }

    /** The server's base URL, ending in a slash. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The request lines received so far, such as "POST /cl/rs/products/available". */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The request bodies received so far, in the order of getRequests. */
    public List<String> getBodies() {
        synchronized (requests) {
            return new ArrayList<>(bodies);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
