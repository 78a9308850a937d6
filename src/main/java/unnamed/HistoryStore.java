package unnamed;

import java.util.ArrayList;
import java.util.Date;

/**
 * Stores recorded times with clear, restore and save operations.
 */
public interface HistoryStore {
    void clear();

    void record(long time);

    void restore(ArrayList<Date> history);

    Long getLastRecorded();

    void save();
}
