package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Polls the server for unread messages, schedules the next polls and keeps
 * track of the time until which messages were acknowledged.
 */
public class PollingScheduler implements ResponseCallback, HistoryStore {

    /**
     * Held for logging; nothing in this class reads it.
     */
    private static final String logTag = PollingScheduler.class.getName();

    /**
     * A lock to protect all functions that access the acknowledgedUntil and
     * acknowledgedLoaded fields.
     */
    private final Object ackLock = new Object();

    /**
     * Whether the polling task is currently running.
     */
    private final OneShotFlag pollGate = new OneShotFlag();

    /**
     * The time until which messages were acknowledged.
     */
    private Long acknowledgedUntil;

    /**
     * A flag indicating that the value stored in {@link #acknowledgedUntil} is
     * current.
     */
    private boolean acknowledgedLoaded;

    /**
     * A lock to protect all methods that access the custom polling periods.
     */
    private final Object periodLock = new Object();

    /**
     * A list of custom polling times that override the default polling period.
     */
    private ArrayList<Date> customPeriods;

    /**
     * A flag indicating that the value stored in {@link #customPeriods} is
     * current.
     */
    private boolean customPeriodsLoaded;

    /**
     * An executor used to run the scheduled polls.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    /**
     * A future wrapping a polling task.
     */
    private ScheduledFuture pollTask;

    /**
     * The provider of the components used by this scheduler.
     */
    private ComponentProvider services;

    /**
     * Dispatches the actions received in polling responses.
     */
    private ServiceDispatcher responseHandler;

    /**
     * A storage for polling data such as the acknowledgement time and the
     * custom polling periods.
     */
    private SecureStorage preferences;

    /**
     * A store for the rights object that defines the default polling delay.
     */
    private RightsObjectStore rightsObjectStore;

    /**
     * Constructs a polling scheduler.
     *
     * @param services a component provider that supplies the components used
     * for polling
     */
    public PollingScheduler(ComponentProvider services) {
        // Every collaborator is fetched once here, so later swaps in the provider are not seen,
        // except the dispatcher and notifier, which are fetched on each poll.
        this.services = services;
        responseHandler = services.getServiceDispatcher();
        preferences = services.getDatabase();
        rightsObjectStore = services.getTracker();
    }

    @Override
    public void clear() {
        // The gate is acquired only after the rights-object check passes, so an early return never
        // leaves it held. It is released only by onResponse or onError.
        if (!rightsObjectStore.hasRightsObject() || !pollGate.tryAcquire()) {
            // No rights object was established yet or the polling is already running, return immediately
            return;
        }
        ClientContext context = services.getDispatcher().getClientContext();
        // The acknowledgement time may be null, and the request then omits that tag.
        UnreadMessagesPollRequest request = new UnreadMessagesPollRequest(context, getAcknowledgedUntil());
        ServerApi serverApi = services.getNotifier();

        // The scheduler is its own callback, so the poll ends in onResponse or onError, and both
        // release the gate.
        serverApi.sendXmlBody(serverApi.encodeValue("cl/rs/messages/unread"), new XmlEntity(request), this, true);
    }

    /**
     * Saves the provided acknowledgement time.
     *
     * @param acknowledgedUntil the timestamp until which messages can be
     * acknowledged
     */
    @Override
    public void setAcknowledgedUntil(long acknowledgedUntil) {
        // The value is stored as 8 big-endian bytes, the layout getAcknowledgedUntil reads back. The
        // cached field is updated under the same lock.
        synchronized (ackLock) {
            byte[] timeToWrite = ByteBuffer.allocate(8).putLong(acknowledgedUntil).array();
            preferences.putBytes("polling.acknowledgeUntil", timeToWrite, true);
            this.acknowledgedUntil = acknowledgedUntil;
        }
    }

    @Override
    public void onError(Exception e) {
        // Release the polling flag
        pollGate.release();
    }

    @Override
    public void setCustomPeriods(ArrayList<Date> periods) {
        // Timing is measured from the moment the periods are restored.
        applyCustomPeriods(periods, new Date());
    }

    /**
     * Applies new custom polling periods and reschedules the polling tasks
     * accordingly.
     *
     * @param periods the new custom polling periods to apply
     * @param now the current time
     */
    protected void applyCustomPeriods(ArrayList<Date> periods, Date now) {
        synchronized (periodLock) {
            // The list is saved before the in-memory copy is replaced, and it is then scheduled
            // against at once.
            preferences.putObject("polling.customPeriods", periods, false);
            customPeriods = periods;
            customPeriodsLoaded = true;
            schedulePoll(now);
        }
    }

    /**
     * Cancels the scheduled poll, if any, and schedules the next one. Polls
     * right away when no poll was scheduled yet or when custom periods have
     * passed.
     *
     * @param now the current time.
     */
    protected void schedulePoll(Date now) {
        synchronized (periodLock) {
            // Each scheduled run goes through save, which calls schedulePoll again, so the chain
            // keeps itself going.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    save();
                }
            };
            boolean pollNow = false;
            // A null task means nothing was scheduled yet, so a poll runs immediately.
            if (pollTask == null) {
                // The scheduler wasn't running, poll at least once now
                pollNow = true;
            } else {
                // There is a scheduled polling task, cancel it
                pollTask.cancel(true);
            }

            Date next;
            // computeNextPollTime returns now after dropping expired custom periods. The loop
            // repeats until it gets a later time, and each pass marks a poll as due.
            while (true) {
                // Compute the next poll time
                next = computeNextPollTime(now);
                if (next.after(now)) {
                    break;
                }
                // Some custom periods have passed, poll now
                pollNow = true;
            }

            if (pollNow) {
                // Poll now
                clear();
            }

            // Schedule the polling task
            pollTask = scheduler.schedule(runnable, next.getTime() - now.getTime(), TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public boolean onResponse(ServerResponse response) {
        String contentType = response.getHeader("Content-Type");

        boolean handled = false;
        ServerApi serverApi = services.getNotifier();

        // Every branch falls through to release the gate. Only a successfully parsed XML body
        // counts as handled.
        if (response.getContent() == null) {
            // No content was found in the response
        } else if (serverApi.isMultipart(response) || contentType == null || !contentType.contains("xml")) {
            // The response contained something different than plain LML actions
        } else {
            try {
                DataParser parser = new LmlData.LmlDataParser();
                GenericResponse.GenericResponseParser responseParser = new GenericResponse.GenericResponseParser(parser);
                // A reply without the expected data, or a dispatch that throws, ends here as well, so
                // the release below always runs.
                GenericResponse genericResponse = (GenericResponse) XmlUtils.parseString(response.getContent(), responseParser);
                responseHandler.dispatch(((LmlData) genericResponse.getData()).getActions(), new NoOpConversationDelegate());
                handled = true;

            } catch (ParseException | RuntimeException e) {
                // The response couldn't be parsed or dispatched and stays unhandled
            }
        }

        // Release the polling flag
        pollGate.release();

        return handled;
    }

    @Override
    public Long getAcknowledgedUntil() {
        synchronized (ackLock) {
            // A missing entry is retried on every call, because the loaded flag is only set after
            // a successful read.
            if (!acknowledgedLoaded) {
                byte[] lastAcknowledgeTime = preferences.getBytes("polling.acknowledgeUntil");
                if (lastAcknowledgeTime != null) {
                    try {
                        ByteBuffer buffer = ByteBuffer.allocate(8);
                        // Stored data longer than 8 bytes throws an overflow error, and the entry
                        // is then removed. Shorter data leaves getLong short of bytes.
                        buffer.put(lastAcknowledgeTime);
                        ((Buffer) buffer).flip();
                        acknowledgedUntil = buffer.getLong();
                        acknowledgedLoaded = true;
                    } catch (Exception e) {
                        // Remove the invalid entry
                        preferences.remove("polling.acknowledgeUntil");
                    }
                }
            }
            return acknowledgedUntil;

        }
    }

    /**
     * Computes the next time for which a message poll should be scheduled based
     * on the custom periods that were defined for the application, or the
     * default period defined in the rights object.
     *
     * @param now the current time
     * @return the next time for which a message poll should be scheduled, or
     * {@code now} when passed custom periods were removed
     */
    protected Date computeNextPollTime(Date now) {
        // This method can also be entered from schedulePoll while it already holds periodLock,
        // which is reentrant, so that is allowed.
        boolean customPeriodsHaveChanged = false;

        synchronized (periodLock) {
            if (!customPeriodsLoaded) {
                customPeriods = preferences.getObject("polling.customPeriods", ArrayList.class);
                customPeriodsLoaded = true;
            }

            if (customPeriods == null || customPeriods.isEmpty()) {
                // There are no custom polling periods scheduled, use the default period
                RightsObject sro = rightsObjectStore.getRightsObject();
                // Example: with no rights-object delay and now = 1000 ms, the next poll is at
                // 61000 ms.
                Long delay = 60000L; // Default period of one minute
                if (sro != null && sro.getPolicy() != null && sro.getPolicy().getMessagesDownloadInterval() != null) {
                    delay = sro.getPolicy().getMessagesDownloadInterval();
                }

                return new Date(now.getTime() + delay);
            } else {
                // Remove all periods that are before the provided time
                Iterator<Date> iterator = customPeriods.iterator();
                while (iterator.hasNext()) {
                    // A period equal to now counts as expired.
                    if (!iterator.next().after(now)) {
                        // The period has expired, remove it
                        iterator.remove();
                        customPeriodsHaveChanged = true;
                    }
                }

                // When the list changed, now is returned so the caller computes again from the
                // trimmed list.
                if (customPeriods.isEmpty()) {
                    // The list is empty, remove the entry in the store
                    preferences.remove("polling.customPeriods");
                } else if (customPeriodsHaveChanged) {
                    // There are still some custom periods in the list, but it was modified, store it again
                    preferences.putObject("polling.customPeriods", customPeriods, false);
                } else {
                    // Use the first custom period in the list that is after the provided time
                    return customPeriods.get(0);
                }
            }
        }
        return now;
    }

    @Override
    public void save() {
        schedulePoll(new Date());
    }

}
