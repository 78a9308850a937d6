package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * A registry for storing a list of callbacks and correlating an Intent with a
 * callback to be called when the result of a request is received through
 * {@link #deliverResult(android.content.Intent, android.os.Bundle)} or
 * {@link #deliverError(android.content.Intent, java.lang.Exception)}.
 */
public final class CallbackRegistry {

        /**
         * A registry for storing callbacks that should be called upon receiving
         * the result for an intent.
         */
        private Map<Long, ResultCallback<Bundle>> pendingCallbacks = new HashMap<Long, ResultCallback<Bundle>>();

        /**
         * A pseudo random generator for generating request codes.
         */
        private Random random = new Random();

        /**
         * Consumes an Intent to retrieve the associated callback that should be
         * notified of its result.
         *
         * @param data an Intent to take the callback from
         * @return a callback that should be notified of the result, or
         * {@code null} if no callback was found for the provided intent
         */
        private ResultCallback<Bundle> takeCallback(Intent data) {
                if (data.getExtras() == null) {
                        return null;
                }
                // A missing key reads as 0, so 0 means there is no callback.
                long requestCode = data.getExtras().getLong("callbackCode");
                if (requestCode == 0) {
                        return null;
                }
                ResultCallback<Bundle> callback = pendingCallbacks.get(requestCode);
                if (callback != null) {
                        // The callback is removed once it is taken, so a second delivery for the
                        // same intent does nothing.
                        pendingCallbacks.remove(requestCode);
                }
                return callback;
        }

        /**
         * Starts an activity for the provided intent and register a callback
         * that will be notified when the result for that intent is delivered
         * through deliverResult() and deliverError().
         *
         * @param context a context used to start the activity
         * @param intent an intent to start
         * @param callback a callback that should be notified upon getting the
         * result for the intent
         */
        public void startWithCallback(Context context, Intent intent, ResultCallback<Bundle> callback) {
                // nextLong can return 0, which takeCallback treats as missing, or a code already
                // in use, which would replace the earlier callback.
                long requestCode = random.nextLong();
                intent.putExtra("callbackCode", requestCode);
                // The map is not synchronized, so registering and delivering are expected to
                // happen on one thread.
                pendingCallbacks.put(requestCode, callback);

                // A failure to start the activity takes the callback out again.
                try {
                        context.startActivity(intent);
                } catch (RuntimeException e) {
                        pendingCallbacks.remove(requestCode);
                        throw e;
                }
        }

        /**
         * Delivers a result to the callback corresponding to the
         * {@code resultIntent}.
         *
         * @param resultIntent the intent that started the activity from which
         * this result comes from
         * @param result the result to deliver to the callback
         */
        public void deliverResult(Intent resultIntent, Bundle result) {
                ResultCallback<Bundle> callback = takeCallback(resultIntent);
                if (callback != null) {
                        callback.onResult(result);
                }
        }

        /**
         * Delivers an error to the callback corresponding to the
         * {@code resultIntent}.
         *
         * @param resultIntent the intent that started the activity from which
         * this error occured
         * @param error the error to deliver to the callback
         */
        public void deliverError(Intent resultIntent, Exception error) {
                ResultCallback<Bundle> callback = takeCallback(resultIntent);
                if (callback != null) {
                        callback.onFailure(error);
                }
        }
}
