package unnamed;

/**
 * A named preference with key, value and enabled flag.
 */
public interface Preferences {
    String getName();

    void setName(String name);

    void setEnabled(boolean value);

    String getValue();

    void setValue(String value);

    String getKey();

    void setKey(String key);

    boolean isEnabled();
}
