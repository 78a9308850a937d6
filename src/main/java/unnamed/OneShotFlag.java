package unnamed;

/**
 * A flag that allows only a single caller to acquire it at a given time.
 */
public final class OneShotFlag {

    /**
     * Whether the flag was acquired.
     */
    private boolean acquired;

    /**
     * Constructs a new free flag.
     */
    public OneShotFlag() {
        acquired = false;
    }

    /**
     * Acquires this flag if it is free.
     *
     * @return whether this flag was acquired successfully
     */
    public synchronized boolean tryAcquire() {
        // A check-and-set under the object's lock, so exactly one caller wins.
        if (acquired) {
            return false;
        } else {
            acquired = true;
            return true;
        }
    }

    /**
     * Releases this flag.
     */
    public synchronized void release() {
        // Any caller can release the flag, not only the one that acquired it.
        acquired = false;
    }
}
