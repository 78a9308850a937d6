package unnamed;

import java.util.ArrayList;
import java.util.Date;

/**
 * The message poller: clear polls at once and save schedules the polls; it keeps the time until
 * which messages are acknowledged and the custom polling periods.
 */
public interface HistoryStore {
    void clear();

    void setAcknowledgedUntil(long time);

    void setCustomPeriods(ArrayList<Date> periods);

    Long getAcknowledgedUntil();

    void save();
}
