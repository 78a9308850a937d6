package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A synchronization class that allows notifying multiple listeners for the
 * result of an asynchronous task.
 */
public final class ResultDispatcher<ResultType> {

    /**
     * A flag indicating that the result is being dispatched.
     */
    private boolean dispatching;

    /**
     * The callbacks registered from the caller threads.
     */
    private List<ResultCallback<ResultType>> listeners;

    /**
     * Constructs an empty result dispatcher.
     */
    public ResultDispatcher() {
        // Nothing is dispatching until the first listener asks for the work to start.
        dispatching = false;
        listeners = new ArrayList<ResultCallback<ResultType>>();
    }

    /**
     * Notifies registered listeners that the task failed.
     *
     * @param error the error that occured
     */
    public void notifyFailure(Exception error) {
        List<ResultCallback<ResultType>> callbacksCopy;
        synchronized (this) {
            // Make a copy because the original listeners list may be modified by calling addListener() multiple times during the notification
            callbacksCopy = new ArrayList<ResultCallback<ResultType>>(listeners);
            // Clearing the flag lets the next addListener start the work again.
            dispatching = false;
            listeners.clear();
        }
        for (ResultCallback<ResultType> callback : callbacksCopy) {
            callback.onFailure(error);
        }
    }

    /**
     * Notifies registered listeners that the result is available.
     *
     * @param result the result of the task
     */
    public void notifySuccess(ResultType result) {
        List<ResultCallback<ResultType>> callbacksCopy;
        synchronized (this) {

            // Make a copy because the original listeners list may be modified by calling addListener() multiple times during the notification
            callbacksCopy = new ArrayList<ResultCallback<ResultType>>(listeners);
            dispatching = false;
            listeners.clear();
        }
        for (ResultCallback<ResultType> callback : callbacksCopy) {
            callback.onResult(result);
        }
    }

    /**
     * Adds a listener and indicates whether the work must be started or not.
     *
     * @param callback the listener that should be called when the result is
     * available
     * @return a boolean indicating whether the work must be started
     */
    public synchronized boolean addListener(ResultCallback<ResultType> callback) {
        // A null callback still claims the work if no run is active.
        if (callback != null) {
            listeners.add(callback);
        }
        // Only the first caller after a notification gets true and must start the task.
        if (dispatching) {
            return false;
        }
        dispatching = true;

        return true;
    }

}
