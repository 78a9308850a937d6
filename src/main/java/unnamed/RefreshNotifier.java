package unnamed;

/**
 * Tells registered listeners that stored licensing data changed.
 */
public interface RefreshNotifier {

    interface Listener {
        /**
         * Recompute anything derived from stored data. Called once per registration.
         */
        void refresh();
    }

    void register(Listener listener);

    void notifyListeners();
}
