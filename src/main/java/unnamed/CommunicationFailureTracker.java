/*
 * Counts communication failures and turns them into a denial message once a policy's limits are
 * passed. The failure state is a Properties map, stored as one object under a single storage key,
 * that holds the time of the first failure and a failure count, both as strings. recordFailure
 * sets the first-failure time once and increments the count; resetFailures removes both entries.
 * Each of these two methods then writes the whole map back to storage. checkFailureLimits only
 * reads the map, so it reflects whatever the last record or reset left. All methods share one
 * lazily loaded map that is cached in the instance.
 */
package unnamed;

import java.util.Properties;

public final class CommunicationFailureTracker {
  private static final String KEY_PROPERTIES = "policy.property";
  private static final String KEY_COMM_FIRST_FAILURE = "comm.firstFailure";
  private static final String KEY_COMM_NUMBER_OF_FAILURES = "comm.numberOfFailures";
  private final SecureStorage storage;
  private final Registry registry;
  private final TimeSource clock;
  private Properties properties;

  public CommunicationFailureTracker(ComponentProvider context) {
    storage = context.getDatabase();
    registry = context.getRegistry();
    clock = context.getResolver();
  }

  /**
   * Stored values are decimal strings, so text that is not an integer makes Integer.valueOf throw
   * NumberFormatException; a missing key yields the fallback.
   */
  private Integer getIntegerProperty(String key, Integer fallback) {
    String value = (String) getProperties().get(key);
    return value != null ? Integer.valueOf(value) : fallback;
  }

  private void removeProperty(String key) {
    getProperties().remove(key);
  }

  private void setProperty(String key, String value) {
    getProperties().put(key, value);
  }

  /**
   * Loads the map once, from storage when the registry reports the key and otherwise as an empty
   * map. Later calls reuse the cached instance, so every change goes to the same map that the
   * record and reset methods persist.
   */
  private Properties getProperties() {
    if (this.properties == null) {
      if (registry.hasEntry(KEY_PROPERTIES)) {
        this.properties = (Properties) storage.getObject(KEY_PROPERTIES, Properties.class);
      } else {
        this.properties = new Properties();
      }
    }
    return this.properties;
  }

  /**
   * Returns null when neither limit is exceeded, and also when a limit or its recorded value is
   * missing. Both comparisons are strict. With maxCommunicationsFailure 3, a count of 3 passes and
   * 4 fails. With firstFailure 1000, now 6000 and maxOfflineTime 5000, the gap of 5000 is not over
   * the limit.
   */
  protected String checkFailureLimits(Policy policy) {
    boolean maxOfflineTimeExceeded = false;
    boolean maxCommFailureExceeded = false;

    String errorMessage = null;
    Long maxOfflineTime = policy.getMaxOfflineTime();
    String firstFailureString = (String) getProperties().get(KEY_COMM_FIRST_FAILURE);
    Long firstFailure = (firstFailureString != null) ? Long.valueOf(firstFailureString) : null;
    Integer maxCommFailure = policy.getMaxCommunicationsFailure();
    Integer count = getIntegerProperty(KEY_COMM_NUMBER_OF_FAILURES, null);

    // The same clock stamps the first failure in recordFailure, so the subtraction compares values
    // in the same units.
    long now = clock.getElapsed();
    if (maxOfflineTime != null && firstFailure != null
      && (now - firstFailure) > maxOfflineTime) {
      maxOfflineTimeExceeded = true;
    }
    if (maxCommFailure != null && count != null
      && count > maxCommFailure) {
      maxCommFailureExceeded = true;
    }

    if (maxOfflineTimeExceeded && maxCommFailureExceeded) {
      errorMessage = "Communications failed because offline time "
        + (now - firstFailure)
        + " exceeds max " + maxOfflineTime
        + " and number of communications failures "
        + count + " exceeds max " + maxCommFailure;
    } else if (maxOfflineTimeExceeded) {
      errorMessage = "Offline time "
        + (now - firstFailure) + " exceeds max "
        + maxOfflineTime;
    } else if (maxCommFailureExceeded) {
      errorMessage = "Number of communications failures "
        + count + " exceeds max " + maxCommFailure;
    }

    return errorMessage;
  }

  /**
   * The first-failure time is written only when it is absent, so offline time counts from the
   * earliest failure since the last reset. With no stored count the fallback is 0, and the first
   * failure stores "1".
   */
  public void recordFailure() {
    Integer count = getIntegerProperty(KEY_COMM_NUMBER_OF_FAILURES, Integer.valueOf(0));

    if (!getProperties().containsKey(KEY_COMM_FIRST_FAILURE)) {
      setProperty(KEY_COMM_FIRST_FAILURE, Long.toString(clock.getElapsed()));
    }
    setProperty(KEY_COMM_NUMBER_OF_FAILURES, Integer.toString(1 + count));
    storage.putObject(KEY_PROPERTIES, getProperties(), false);
  }

  /**
   * Removing both keys turns off both limits in checkFailureLimits until the next recorded
   * failure.
   */
  public void resetFailures() {
    removeProperty(KEY_COMM_FIRST_FAILURE);
    removeProperty(KEY_COMM_NUMBER_OF_FAILURES);
    storage.putObject(KEY_PROPERTIES, getProperties(), false);
  }

}
