package unnamed;

/**
 * An interface to be notified that the result of an asychronous ongoing task
 * has been received.
 *
 * @param <ResultType> the type that represents the result of the task
 */
public interface ResultCallback<ResultType> {

    /**
     * Called when the result is available.
     *
     * @param result the result of the task
     */
    void onResult(ResultType result);

    /**
     * Called when an error occurs during the execution of the task.
     *
     * @param error the error that occured
     */
    void onFailure(Exception error);
}
