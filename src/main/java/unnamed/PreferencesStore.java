package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the refresh and application state listeners. Listeners may remove themselves while they
 * are notified.
 */
public class PreferencesStore implements RefreshNotifier, AppStateMonitor {

    /**
     * Loops walk a snapshot, so a listener added or removed during a notification only counts from
     * the next one.
     */
    private final List<RefreshNotifier.Listener> refreshListeners = new CopyOnWriteArrayList<>();
    private final List<AppStateMonitor.Listener> stateListeners = new CopyOnWriteArrayList<>();

    @Override
    public void register(RefreshNotifier.Listener listener) {
        // There is no duplicate check, so a listener registered twice is called twice.
        refreshListeners.add(listener);
    }

    @Override
    public void notifyListeners() {
        for (RefreshNotifier.Listener listener : refreshListeners) {
            listener.refresh();
        }
    }

    /**
     * Stored data changed, so the listeners refresh what they computed from it.
     */
    public void invalidate() {
        notifyListeners();
    }

    @Override
    public void addListener(AppStateMonitor.Listener listener) {
        stateListeners.add(listener);
    }

    @Override
    public void removeListener(AppStateMonitor.Listener listener) {
        // Removes one matching entry only.
        stateListeners.remove(listener);
    }

    /**
     * @param movedToForeground true when the user came back to the application
     */
    public void notifyStateChanged(boolean movedToForeground) {
        for (AppStateMonitor.Listener listener : stateListeners) {
            listener.onStateChanged(movedToForeground);
        }
    }
}
