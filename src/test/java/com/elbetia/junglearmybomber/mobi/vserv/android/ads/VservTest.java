/*
 * Tests the vserv ad controller classes against a local HTTP server rather than a real ad network.
 * One test checks how VservController passes the refresh rate and zone to the VservAdController
 * built on it. The other drives VservAdControllerInterface: it appends an MD5 ad hash to notify
 * URLs, queues them as not loaded, and loads each queued URL once. It also checks that the skip
 * page is scheduled on the main looper.
 */
package com.elbetia.junglearmybomber.mobi.vserv.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VservTest {

    /**
     * The lowercase hex MD5 of "abc". It is the value expected after "&ah=" whenever the hash
     * argument is "abc".
     */
    private static final String MD5_OF_ABC = "900150983cd24fb0d6963f7d28e17f72";

    @Test
    public void refreshAndZone() {
        VservController vservController = new VservController();
        // The constructor stores itself in vservController.adController, which is how the setters
        // below reach this controller.
        VservAdController adController = new VservAdController(vservController);
        // A rate of 10 is expected to become 30, while 45 passes through unchanged and 0 stays 0,
        // which means refreshing is stopped.
        vservController.setRefresh(10);
        assertEquals(30, adController.refreshRate);
        vservController.setRefresh(45);
        assertEquals(45, adController.refreshRate);
        vservController.setRefresh(0);
        assertEquals(0, adController.refreshRate);
        vservController.setZone("zone7");
        assertEquals("zone7", adController.zoneId);
    }

    @Test
    public void pageInterfaceNotifiesAndRequestsSkipPage() throws Exception {
        // Port 0 lets the system pick a free port. Each request's URI is recorded and answered
        // with 204 and no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final List<String> requested = new CopyOnWriteArrayList<>();
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            VservAdController controller = new VservAdController(new VservController());
            VservAdControllerInterface page = new VservAdControllerInterface(controller);

            page.notify(base + "/first?z=1", "abc");
            // This URL already has a query, so the hash is expected to follow it as "&ah=".
            assertEquals("/first?z=1&ah=" + MD5_OF_ABC, requested.get(0));

            page.addNotifyUrlsToHashTable(base + "/plain");
            page.addNotifyUrlsToHashTable(base + "/hashed?z=1", "abc");
            assertEquals("false", controller.notifyUrls.get(base + "/plain"));
            // The table key is the URL with the hash appended, not the URL as passed. Both entries
            // start as "false", meaning not yet loaded.
            assertEquals("false", controller.notifyUrls.get(base + "/hashed?z=1&ah=" + MD5_OF_ABC));

            page.notifyOnce();
            assertTrue(controller.notifiedOnce);
            long deadline = System.currentTimeMillis() + 10000;
            // Loading may finish after notifyOnce returns, so the test polls every 5 ms until no
            // entry is "false" or ten seconds have passed.
            while (controller.notifyUrls.containsValue("false") && System.currentTimeMillis() < deadline) {
                Thread.sleep(5);
            }
            // The three requests are the first notify plus the two queued URLs.
            assertEquals(3, requested.size());
            assertTrue(requested.contains("/hashed?z=1&ah=" + MD5_OF_ABC));
            // A URL already loaded is not added again as "false".
            page.addNotifyUrlsToHashTable(base + "/plain");
            assertEquals("true", controller.notifyUrls.get(base + "/plain"));

            page.showSkipPage();
            // The skip page is expected as page 5. It is posted to the main-looper handler, not
            // run at once, so the runnable is still pending.
            assertEquals(5, controller.requestedPage);
            assertTrue(controller.handler.hasCallbacks(controller.pageRunnable));
        } finally {
            server.stop(0);
        }
    }
}
