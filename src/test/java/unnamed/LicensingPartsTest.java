/*
 * Tests the licensing library's pieces one at a time under Robolectric, each against a fresh
 * registry configured with a distribution id and key. The cases cover encrypted and plain storage,
 * an HTTP GET whose reply has no body, and the authenticate flag that sendXmlBody passes on. They
 * also cover multipart, XML and JSON parsing, the poller's handling of a refusing reply, and the
 * conversation screen's link routing and result delivery.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.dorbetra.lme.cl.android.v2.managers.conversation.ConversationActivity;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library's parts on their own, with plain input that no refusing licence server sends. */
@RunWith(RobolectricTestRunner.class)
public class LicensingPartsTest {

    private Application app;
    private ComponentRegistry registry;

    @Before
    public void setUp() throws Exception {
        // The registry keeps its index and file names in statics, which outlive a test's files.
        for (String name : new String[] {"entries", "indexFileName", "keyFileName"}) {
            Field field = FileRegistry.class.getDeclaredField(name);
            field.setAccessible(true);
            // set(null, ...) only works on static fields. setAccessible lets the test write the
            // fields whatever their declared access.
            field.set(null, null);
        }
        app = RuntimeEnvironment.getApplication();
        registry = new ComponentRegistry(app);
        registry.getConfig().setDistributionId("dist-id");
        registry.getConfig().setDistributionKey("dist-key");
    }

    @Test
    public void storageKeepsTheEncryptFlagItIsGiven() throws Exception {
        SecureStorage storage = registry.getDatabase();
        assertTrue(storage.putString("secret", "s3cret", true));
        String file = registry.getRegistry().getFileName("secret");
        // With the encrypt flag set, the file behind the key must not hold the plain text, while
        // getString must still return it decrypted.
        assertNotEquals("s3cret", new String(Files.readAllBytes(app.getFileStreamPath(file).toPath())));
        assertEquals("s3cret", storage.getString("secret"));

        // The same key is written first as a string and then as bytes, both unencrypted. Reading
        // it back must give the later value.
        assertTrue(storage.putString("plain", "a", false));
        assertTrue(storage.putBytes("plain", "b".getBytes(), false));
        assertEquals("b", storage.getString("plain"));
    }

    @Test
    public void requestsHonourTheirFlagsAndReadAnEmptyBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A response length of -1 sends no body, so execute must return the empty string for the
        // content.
        server.createContext("/", exchange -> exchange.sendResponseHeaders(200, -1));
        server.start();
        try {
            HttpRequest request = new ApacheHttpRequest(null);
            request.setMethod("GET");
            request.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/empty");
            assertEquals("", request.execute().getContent());
        } finally {
            server.stop(0);
        }

        List<Boolean> authenticated = new ArrayList<>();
        // The anonymous subclass records the authenticate argument instead of sending anything.
        // Called once with false as the last argument of sendXmlBody, the recorded flag is
        // expected to be false as well.
        new ServerClient(registry) {
            @Override
            public void executeAsync(RequestBuilder request, ResponseCallback callback, boolean authenticate) {
                authenticated.add(authenticate);
            }
        }.sendXmlBody("http://127.0.0.1/", new FormParams(), null, false);
        assertEquals(List.of(false), authenticated);
    }

    @Test
    public void parsersKeepEveryPartAndCertificate() throws Exception {
        MultipartResponse multipart = new MultipartResponse("multipart/mixed; boundary=b",
                "--b\r\nContent-Type: text/html\r\n\r\n<p/>\r\n--b--\r\n");
        assertEquals(1, multipart.getParts().size());
        assertEquals("text/html", multipart.getParts().get(0).getContentType());

        // The note element between the two certificate elements must not stop the parser from
        // collecting the second certificate.
        CertificateList list = (CertificateList) XmlUtils.parseString("<list><certificates>"
                + "<certificate><name>a</name></certificate><note>new</note>"
                + "<certificate><name>b</name></certificate></certificates></list>",
                new CertificateList.CertificateListParser());
        assertEquals(2, list.getCertificates().size());

        ProductCatalog catalog = ProductCatalog.fromJson(new JSONArray("[{\"sku\":\"coins\"}]"));
        // A product given only a sku is expected to be written back with no priceAmount key at
        // all, rather than with a default value.
        assertFalse(catalog.toJson().getJSONObject(0).has("priceAmount"));
    }

    @Test
    public void aReplyWithoutDataReleasesThePollGate() throws Exception {
        HistoryStore poller = registry.getPoller();
        // The field is declared on PollingScheduler, so it is read reflectively from that class on
        // the object that getPoller returns.
        Field gate = PollingScheduler.class.getDeclaredField("pollGate");
        gate.setAccessible(true);
        OneShotFlag pollGate = (OneShotFlag) gate.get(poller);
        // Taking the gate here holds it the way a running poll would.
        assertTrue(pollGate.tryAcquire()); // held, as by a poll under way
        ServerResponse reply = new ServerResponse();
        reply.addHeader("Content-Type", "application/xml");
        reply.setContent("<response><returnCode>403</returnCode><reason>Licence refused</reason></response>");
        // The reply has a 403 return code and a reason but no data element, and onResponse is
        // expected to return false for it.
        assertFalse(((ResponseCallback) poller).onResponse(reply));
        // Acquiring the gate a second time succeeds only if handling the reply released it.
        assertTrue(pollGate.tryAcquire()); // the next poll may start
    }

    @Test
    public void theConversationScreenKeepsOtherSitesOutAndTakesAnEmptyResult() {
        List<Bundle> results = new ArrayList<>();
        ConversationActivity.ConversationDelegate delegate =
                new ConversationActivity.ConversationDelegate(registry, app, null, true);
        Intent sub = new Intent("sub.step");
        delegate.startActivity(sub, new ResultCallback<Bundle>() {
            public void onResult(Bundle result) {
                results.add(result);
            }

            public void onFailure(Exception error) {
            }
        });
        // The page links to a second host, and the web view client is checked against both hosts
        // below.
        delegate.loadContent("http://conversation.test/flow", "<a href='http://other.test/'>x</a>", "text/html");
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class).create().get();

        // The web view is expected as the first child of the first child of the content view.
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A URL on the conversation's own host is left to the web view (false). Another host is
        // taken over (true) and handed to an activity started with that URL as its data.
        assertFalse(client.shouldOverrideUrlLoading(page, "http://conversation.test/next"));
        assertTrue(client.shouldOverrideUrlLoading(page, "http://other.test/"));
        assertEquals("http://other.test/", shadowOf(app).getNextStartedActivity().getDataString());

        // A RESULT_OK with no data for the sub-step intent is expected to reach the callback
        // exactly once, as a null bundle.
        shadowOf(screen).receiveResult(sub, Activity.RESULT_OK, null);
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }
}
