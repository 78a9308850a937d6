/*
 * Keeps the Preferences values in plain fields, with no persistence or validation. Each setter
 * stores what the matching getter returns. The strings start as null and useConsumerTokens starts
 * as false until a setter is called.
 */
package unnamed;

public final class PreferencesImpl implements Preferences {
    private String distributionId;
    private String distributionKey;
    private String serverUrl;
    /**
     * Returned by usesConsumerTokens and written only by setUseConsumerTokens.
     */
    private boolean useConsumerTokens;

    public PreferencesImpl(ComponentProvider componentProvider) {
    }

    @Override
    public String getDistributionId() {
        return distributionId;
    }

    @Override
    public void setDistributionId(String value) {
        distributionId = value;
    }

    @Override
    public void setUseConsumerTokens(boolean useConsumerTokens) {
        this.useConsumerTokens = useConsumerTokens;
    }

    @Override
    public String getDistributionKey() {
        return distributionKey;
    }

    @Override
    public void setDistributionKey(String value) {
        distributionKey = value;
    }

    @Override
    public String getServerUrl() {
        return serverUrl;
    }

    @Override
    public void setServerUrl(String value) {
        serverUrl = value;
    }

    @Override
    public boolean usesConsumerTokens() {
        return useConsumerTokens;
    }
}
