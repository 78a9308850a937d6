package unnamed;

/**
 * The distribution id, key and server URL, and whether consumer tokens are used.
 */
public interface Preferences {
    String getDistributionId();

    void setDistributionId(String distributionId);

    void setUseConsumerTokens(boolean useConsumerTokens);

    String getDistributionKey();

    void setDistributionKey(String distributionKey);

    String getServerUrl();

    void setServerUrl(String serverUrl);

    boolean usesConsumerTokens();
}
