package unnamed;

/**
 * Describes the public interface for a callback used in an asynchronous request.
 */
public interface ResponseCallback {
    /**
     * Invoked when the response from our request to the remote server is received.
     *
     * @param response the response from the server.
     */
    boolean onResponse(ServerResponse response);

    /**
     * Invoked when the communication with the remote server fails.
     *
     * @param error the exception that was thrown to indicate the failure.
     */
    void onError(Exception error);
}
