package unnamed;

/**
 * Tells listeners when the application comes back to the foreground or stays in the background.
 */
public interface AppStateMonitor {

    interface Listener {
        /**
         * False means the application stayed in the background.
         */
        void onStateChanged(boolean movedToForeground);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);
}
