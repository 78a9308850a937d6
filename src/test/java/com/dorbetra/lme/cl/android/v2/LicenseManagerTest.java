/*
 * Robolectric tests of the licensing library, with LicenseManager driven against a
 * RefusingLicenceServer. Before each test, setUp clears the library's static state by reflection
 * and starts a fresh server, which tearDown stops. Events reach the listener from background work
 * and posted tasks, so await polls the shared event list while it runs the main looper. Each test
 * checks the event types, the exception codes, and the request lines and bodies the server
 * recorded; the init helper uses up the first refused check so that a test starts with an empty
 * event list.
 */
package com.dorbetra.lme.cl.android.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import com.dorbetra.lme.cl.android.v2.events.AuthenticationFailedEvent;
import com.dorbetra.lme.cl.android.v2.events.EEventType;
import com.dorbetra.lme.cl.android.v2.events.Event;
import com.dorbetra.lme.cl.android.v2.events.InitializationFailedEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import licenceserver.RefusingLicenceServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.FileRegistry;

/** The library's jobs through LicenseManager, wired as it wires itself, against a licence server that refuses. */
@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {

    /**
     * The server records each request as its method, a space and its path, which is the form this
     * constant is compared against.
     */
    private static final String PRODUCTS = "POST /cl/rs/products/available";

    private RefusingLicenceServer server;
    private Application app;
    /**
     * The list is written from delivery threads while await reads it on the test thread, so it is
     * a concurrent list.
     */
    private final List<Event> events = new CopyOnWriteArrayList<>();
    /**
     * A single listener instance is kept so that registering it a second time can be detected as a
     * duplicate.
     */
    private final ILicensingListener listener = events::add;

    /**
     * Returns the same key that the tests pass to initWithParams.
     */
    public static class Licensed extends LicensedApplication {
        @Override
        public String getDistributionPassword() {
            return "dist-key";
        }

        /**
         * Calls attachBaseContext before onCreate, in the same order as the framework, so onCreate
         * sees a context.
         */
        void start(Context base) {
            attachBaseContext(base);
            onCreate();
        }
    }

    public static class LicensedScreen extends LicensedActivity {
        @Override
        public void onLicensingEvent(Event e) {
        }
    }

    @Before
    public void setUp() throws Exception {
        // The library keeps process state in statics, which outlive a test's application and files.
        setStatic(LicenseManager.class, "initialized", false);
        // Clears the factory and the listener set so a manager or listener left by an earlier test
        // does not count as already registered.
        setStatic(LicenseManager.class, "factory", null);
        setStatic(LicenseManager.class, "listeners", new HashSet<>());
        // The FileRegistry fields named here are nulled so no file state carries over into the
        // next test.
        for (String name : new String[] {"entries", "indexFileName", "keyFileName"}) {
            setStatic(FileRegistry.class, name, null);
        }
        server = new RefusingLicenceServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The fields are private, so setAccessible is needed; the null receiver works because the
     * fields are static.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * The condition is checked before any idling, so one that already holds returns at once.
     * Otherwise each round fails once 10 s have passed, then runs the tasks posted to the main
     * looper and sleeps 5 ms.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private List<EEventType> types() {
        List<EEventType> types = new ArrayList<>();
        for (Event e : events) {
            types.add(e.getType());
        }
        return types;
    }

    /** Initializes with no offline grace period and waits for the refused licence check. */
    private LicenseManager init(LicenseManager manager, boolean tokenOnConsumer) throws InterruptedException {
        // The extra arguments set a grace period of 0 and decide whether an authentication token
        // is required.
        manager.initWithParams("dist-id", "dist-key", server.getUrl(), 0, tokenOnConsumer);
        // Waiting for the first event means the products request has been refused and recorded
        // before events is cleared.
        await(() -> events.size() == 1);
        events.clear();
        return manager;
    }

    @Test
    public void listenersRegisterOnceAndHearNothingAfterUnregister() throws Exception {
        List<Event> other = new CopyOnWriteArrayList<>();
        LicenseManager first = LicenseManager.register(app, listener);
        LicenseManager second = LicenseManager.register(app, other::add);
        try {
            // The listener passed to first is passed again, so the duplicate is rejected even
            // though another listener registered in between.
            LicenseManager.register(app, listener);
            fail("registered twice");
        } catch (IllegalArgumentException expected) {
        }

        first.initWithParams("dist-id", "dist-key", server.getUrl());
        // One refused check is reported to every registered listener.
        await(() -> events.size() == 1 && other.size() == 1);

        second.unregister();
        // With no licence, getLicense starts another check; only first is still registered, so
        // other stays at one event.
        first.getLicense();
        await(() -> events.size() == 2);
        assertEquals(List.of(EEventType.InitializationFailed, EEventType.InitializationFailed), types());
        assertEquals(1, other.size());
    }

    @Test
    public void initWithParamsSendsTheProductsRequestAndReportsTheRefusal() throws Exception {
        LicenseManager manager = LicenseManager.register(app, listener);
        // Each row makes one argument null in turn, and each one is rejected.
        for (String[] args : new String[][] {{null, "k", "u"}, {"i", null, "u"}, {"i", "k", null}}) {
            try {
                manager.initWithParams(args[0], args[1], args[2]);
                fail("null accepted");
            } catch (IllegalArgumentException expected) {
            }
        }

        manager.initWithParams("dist-id", "dist-key", server.getUrl());
        await(() -> events.size() == 1);
        assertEquals(List.of(PRODUCTS), server.getRequests());
        // The distribution id travels in the XML body as a CDATA parameter named distribution.bid.
        assertTrue(server.getBodies().get(0).contains("<p n=\"distribution.bid\"><![CDATA[dist-id]]></p>"));
        InitializationFailedEvent failed = (InitializationFailedEvent) events.get(0);
        // A refusal of the products request is reported with the ConnectionError code.
        assertEquals(LicensingException.Code.ConnectionError, failed.getException().getCode());

        // Repeating the same parameters is accepted and sends nothing. Changing the key throws,
        // and the request count stays at one.
        manager.initWithParams("dist-id", "dist-key", server.getUrl());
        try {
            manager.initWithParams("dist-id", "other-key", server.getUrl());
            fail("changed parameters accepted");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(1, server.getRequests().size());
    }

    @Test
    public void licensedApplicationInitializesFromItsMetaData() throws Exception {
        try {
            // Without lme_distid and lme_serverurl in the application meta-data, start throws
            // IllegalStateException.
            new Licensed().start(app);
            fail("started without meta-data");
        } catch (IllegalStateException expected) {
        }

        Bundle metaData = new Bundle();
        metaData.putString("lme_distid", "dist-id");
        metaData.putString("lme_serverurl", server.getUrl());
        // Places the meta-data on the package info that Robolectric serves for the app, where the
        // library reads it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        // The test listener is registered so that the event from the check started by the licensed
        // application is captured.
        LicenseManager.register(app, listener);
        Licensed licensed = new Licensed();
        licensed.start(app);

        await(() -> events.size() == 1);
        assertEquals(List.of(PRODUCTS), server.getRequests());
        // It unregistered itself, so it may register again.
        LicenseManager.register(licensed).unregister();
    }

    @Test
    public void licensedActivityRegistersOnCreateAndUnregistersOnDestroy() {
        ActivityController<LicensedScreen> controller = Robolectric.buildActivity(LicensedScreen.class).create();
        try {
            // create() ran onCreate, so the activity is already registered and a second
            // registration throws.
            LicenseManager.register(controller.get());
            fail("not registered on create");
        } catch (IllegalArgumentException expected) {
        }
        controller.destroy();
        // After destroy the activity can register again, which shows that onDestroy unregistered
        // it; it is unregistered once more to leave no listener behind.
        LicenseManager.register(controller.get()).unregister();
    }

    @Test
    public void getLicenseReturnsTheComputedLicenseWithoutASession() throws Exception {
        LicenseManager manager = init(LicenseManager.register(app, listener), false);
        License license = manager.getLicense();
        assertNotNull(license);
        // With every check refused, the license is not valid but is marked as a trial.
        assertFalse(license.isValid());
        assertTrue(license.isTrial());
        assertFalse(manager.isAuthenticated());
        // Not licensed, so it checks the licence again.
        await(() -> events.size() == 1);
        assertEquals(List.of(PRODUCTS, PRODUCTS), server.getRequests());
    }

    @Test
    public void requestAuthenticationEndsInAuthenticationFailed() throws Exception {
        LicenseManager manager = init(LicenseManager.register(app, listener), false);
        try {
            // A token is rejected when initialization said that no token is needed.
            manager.requestAuthentication("token");
            fail("token accepted against the configuration");
        } catch (IllegalArgumentException expected) {
        }

        manager.requestAuthentication(null);
        await(() -> events.size() == 1);
        // The request at index 0 is the products check from init, so the authentication request is
        // at index 1 and carries forced=true.
        assertEquals("POST /cl/flowDispatcher.do?action=authenticateConsumer&forced=true", server.getRequests().get(1));
        AuthenticationFailedEvent failed = (AuthenticationFailedEvent) events.get(0);
        // The server is reachable and refuses, so the code is ServerError, unlike ConnectionError
        // when the server is stopped.
        assertEquals(LicensingException.Code.ServerError, failed.getException().getCode());
        assertFalse(manager.isAuthenticated());
    }

    @Test
    public void requestsWaitBehindTheLicenceCheck() throws Exception {
        LicenseManager manager = LicenseManager.register(app, listener);
        List<Runnable> requests = List.of(manager::requestInappCatalog, () -> manager.requestInappPurchase("sku"),
                manager::requestAppPurchase, manager::showServiceInformation);
        for (Runnable request : requests) {
            request.run();
        }
        // Even after the main looper is idled, the queued requests have sent nothing and raised no
        // event before init.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.getRequests().isEmpty());
        assertTrue(events.isEmpty());

        init(manager, false);
        for (Runnable request : requests) {
            int sent = server.getRequests().size();
            request.run();
            await(() -> events.size() == 1);
            assertEquals(List.of(EEventType.InitializationFailed), types());
            // Each request after init starts exactly one new products check, counted from the size
            // recorded before the request ran.
            assertEquals(List.of(PRODUCTS), server.getRequests().subList(sent, server.getRequests().size()));
            events.clear();
        }
    }

    @Test
    public void purchasedItemsAreEmptyAndSignoutSendsSignedOut() throws Exception {
        LicenseManager manager = init(LicenseManager.register(app, listener), false);
        assertEquals(Collections.emptySet(), manager.getPurchasedItems().listSkus());
        // Reading the purchased items also starts a check, whose event is awaited and cleared
        // before signout.
        await(() -> events.size() == 1);
        events.clear();

        manager.signout();
        // SignedOut is read without await, so signout has already delivered it as the first event
        // when it returns.
        assertEquals(EEventType.SignedOut, events.get(0).getType());
        assertTrue(types().contains(EEventType.LicenseUpdated));
    }

    @Test
    public void tokenRulesAndAnUnreachableServer() throws Exception {
        LicenseManager manager = init(LicenseManager.register(app, listener), true);
        try {
            // When initialization requires a token, a null token is rejected before anything is
            // sent.
            manager.requestAuthentication(null);
            fail("missing token accepted");
        } catch (IllegalArgumentException expected) {
        }

        server.stop();
        manager.requestAuthentication("token");
        await(() -> events.size() == 1);
        AuthenticationFailedEvent failed = (AuthenticationFailedEvent) events.get(0);
        assertEquals(LicensingException.Code.ConnectionError, failed.getException().getCode());
    }
}
