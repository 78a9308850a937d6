package unnamed;

/**
 * Plain holder of preference fields; the component provider is not used.
 */
public final class PreferencesImpl implements Preferences {
    private String name;
    private String value;
    private String key;
    private boolean enabled;

    /**
     * All fields start null or false until set.
     */
    public PreferencesImpl(ComponentProvider componentProvider) {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String value) {
        name = value;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setKey(String value) {
        key = value;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
