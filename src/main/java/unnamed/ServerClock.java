package unnamed;

import java.io.IOException;
import java.util.Calendar;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Provides the current time, never earlier than the server time stored in
 * cache, and requests the current time from the server.
 */
public class ServerClock implements ResponseCallback, TimeSource {

    /**
     * Held for logging; nothing in this class reads it.
     */
    private static final String logTag = ServerClock.class.getName();

    /**
     * An asynchronous request to the licensing server is currently running.
     */
    private boolean requestPending;

    /**
     * A lock to control accesses to {@link #serverTime}.
     */
    private final Object serverTimeLock = new Object();

    /**
     * A lock that guards the start of server time requests.
     */
    private final Object requestLock = new Object();

    /**
     * The estimated time on the licensing server.
     */
    private Long serverTime;

    /**
     * The provider of the components used by this clock.
     */
    private ComponentProvider services;

    /**
     * A storage holding the cached server time.
     */
    private SecureStorage preferences;

    /**
     * Creates a new license timekeeper.
     *
     * @param services a source of components for the timekeeper
     */
    public ServerClock(ComponentProvider services) {
        // requestPending is read and written under requestLock in requestServerTime, but the
        // callbacks clear it without that lock.
        requestPending = false;
        this.services = services;
        preferences = services.getDatabase();
    }

    /**
     * Reads the server time from cache.
     *
     * @return the server time stored in cache, or {@code null} if none was
     * found
     */
    private Long readCachedServerTime() {
        Long cachedServerTime = null;
        try {
            String prefValue;
            synchronized (serverTimeLock) {
                // Returning null when the key is missing skips the parse and does not request the
                // time from the server.
                if (!preferences.contains("time.server_time")) {
                    return null;
                }
                prefValue = preferences.getString("time.server_time");
            }
            if (prefValue != null) {
                // A malformed value triggers a new server request, and the method still returns
                // null.
                cachedServerTime = Long.parseLong(prefValue);
            }
        } catch (NumberFormatException e) {
            // Request the server time again to have a valid clock value
            requestServerTime();
        } catch (Exception e) {
            // Request the server time again to have a valid clock value
            requestServerTime();
        }

        return cachedServerTime;
    }

    @Override
    public void reset() {
        RightsObject sro = services.getTracker().getRightsObject();
        // Defaults to a 1% chance per call. A rate of 0 never resynchronizes, and a rate of 1 or
        // more always does.
        double fr = 0.01;
        if (sro != null && sro.getPolicy() != null && sro.getPolicy().getServerTimeDownloadProbability() != null) {
            fr = sro.getPolicy().getServerTimeDownloadProbability().doubleValue();
        }
        boolean resynchronize = Math.random() < fr;
        if (resynchronize) {
            requestServerTime();
        }
    }

    @Override
    public void onError(Exception e) {
        requestPending = false;
    }

    @Override
    public boolean onResponse(ServerResponse response) {
        try {
            // The parser reads the text of the current start tag as a long.
            DataParser dataParser = new DataParser<Long>() {

                @Override
                public Long parse(XmlPullParser parser) throws IOException, XmlPullParserException, ParseException {
                    parser.require(XmlPullParser.START_TAG, null, null);
                    return Long.parseLong(parser.getText());
                }
            };
            GenericResponse.GenericResponseParser parser2 = new GenericResponse.GenericResponseParser(dataParser);
            GenericResponse<Long> payload = (GenericResponse<Long>) XmlUtils.parseString(response.getContent(), parser2);
            // The parsed time is not stored, so serverTime is unchanged.
            payload.getData();
        } catch (ParseException e) {
            // The server time couldn't be parsed
        }

        requestPending = false;
        return true;
    }

    @Override
    public long getElapsed() {
        // This null check sits outside the lock, so two threads may both read the cache.
        if (serverTime == null) {
            serverTime = readCachedServerTime();
        }

        long currentTime = Calendar.getInstance().getTimeInMillis();
        synchronized (serverTimeLock) {
            if (serverTime != null) {
                // The clock never reports a time earlier than the cached server time.
                currentTime = Math.max(currentTime, serverTime);
            }
        }

        return currentTime;
    }

    /**
     * Requests the current time from the license server.
     */
    public void requestServerTime() {
        // Only one request is in flight at a time. The flag is cleared in onResponse or onError.
        synchronized (requestLock) {
            if (requestPending) {
                return;
            }
            requestPending = true;
        }
        ServerApi serverApi = services.getNotifier();
        RequestBuilder builder = new RequestBuilder();
        builder.setUrl(serverApi.encodeValue("cl/rs/time/now"));
        serverApi.executeAsync(builder, this, true);
    }

}
